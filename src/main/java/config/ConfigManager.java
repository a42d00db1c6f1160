package config;

import android.app.Activity;

import androidx.annotation.Nullable;

import b70.WatermarkConfig;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * The watermark module's settings, from the app's WatermarkConfig (set by Watermark.init) and the
 * module's toggle; null before init.
 */
public final class ConfigManager {
    /**
     * Volatile so that a config set on one thread is seen by readers on others.
     */
    private static volatile Config sConfig;

    private ConfigManager() {
    }

    @Nullable
    public static Config config() {
        return sConfig;
    }

    public static void setConfig(@Nullable WatermarkConfig app) {
        // Null clears the config, so config() returns null again.
        sConfig = app == null ? null : new Config(app);
    }

    public static final class Config {
        public final WatermarkConfig app;

        Config(WatermarkConfig app) {
            this.app = app;
        }

        /** Where the image is fetched: the app's API URL. */
        @Nullable
        public String imageUrl() {
            return app.getApiUrl();
        }

        @Nullable
        public String pageId(Activity activity) {
            return app.getPageName(activity);
        }

        /** Share of screenshot events to report, the toggle's "sampling_rate" parameter; all by default. */
        public Double samplingRate() {
            // Read from the toggle on each call, so server changes apply without a new init.
            return Apollo.getToggle(app.getApolloKey()).getExperiment().getParam("sampling_rate", 1.0d);
        }

        public boolean enabled() {
            // The toggle is checked on each call, not cached.
            return Apollo.getToggle(app.getApolloKey()).allow();
        }
    }
}
