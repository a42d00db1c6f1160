/*
 * Holds shared dialog settings: an Android context, a DialogConfig, and Activity and Locale
 * providers. getInstance lazily creates one object; initContext stores the context and copies two
 * resource colors into the current config.
 */
package kv;

import android.content.Context;

import com.didi.sdk.base.privatelib.R;

import java.util.Locale;

public class DialogSettings {
    public Context context;
    public DialogConfig config = new DialogConfig();
    /**
     * Public and writable, so getInstance returns whatever was last stored here.
     */
    public static DialogSettings instance;
    public ActivityProvider activityProvider;
    public LocaleProvider localeProvider;

    public static DialogSettings getInstance() {
        if (instance == null) {
            instance = new DialogSettings();
        }
        return instance;
    }

    public void setConfig(DialogConfig config) {
        this.config = config;
    }

    public DialogConfig getConfig() {
        return config;
    }

    public void initContext(Context context) {
        this.context = context;
        // Writes into the config held now; a config set afterward through setConfig does not
        // receive these colors.
        config.setTextColor(context.getResources().getColor(R.color.common_dialog_recommend_option_txt_color));
        config.setHighlightColor(context.getResources().getColor(R.color.orange));
    }

    public ActivityProvider getActivityProvider() {
        return activityProvider;
    }

    public LocaleProvider getLocaleProvider() {
        // With no provider set, each call returns a new anonymous provider that reads
        // Locale.getDefault() when getLocale runs.
        return localeProvider == null ? new LocaleProvider() {
            @Override public Locale getLocale() {
                return Locale.getDefault();
            }
        } : localeProvider;
    }

    public void setLocaleProvider(LocaleProvider localeProvider) {
        this.localeProvider = localeProvider;
    }

    public void setActivityProvider(ActivityProvider activityProvider) {
        this.activityProvider = activityProvider;
    }
}
