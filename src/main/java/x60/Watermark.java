package x60;

import android.app.Application;
import android.provider.MediaStore;

import b70.WatermarkConfig;

import com.didiglobal.watermark.lifecycle.ScreenShotObserver;
import com.didiglobal.watermark.lifecycle.TopActivityLifecycleManager;
import com.didiglobal.watermark.view.WatermarkViewManager;

import config.ConfigManager;

/**
 * The watermark module: init takes the app's config, follows the top Activity, watches new
 * screenshots (images added to the media store) and fetches the watermark.
 */
public final class Watermark {
    private static ScreenShotObserver sObserver;

    private Watermark() {
    }

    public static synchronized void init(WatermarkConfig config) {
        // The config is set first, so the refresh below sees it.
        ConfigManager.setConfig(config);
        Application app = config.getApplication();
        TopActivityLifecycleManager.register(app);
        // The screenshot observer is registered once; a second init only sets the config and
        // refreshes.
        if (sObserver == null) {
            sObserver = new ScreenShotObserver();
            // true also watches child URIs, so each newly added image is reported.
            app.getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, sObserver);
        }
        setup();
    }

    /** Fetches the watermark again (after sign-in or a city change); nothing before init. */
    public static void setup() {
        WatermarkViewManager.refresh();
    }
}
