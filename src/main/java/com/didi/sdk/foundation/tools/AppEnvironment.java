package com.didi.sdk.foundation.tools;

import android.content.Context;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.DialogServiceManager;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.view.BaseRawActivity;

/** What the foundation tools need of the app: its context, the front screen, log and dialogs. */
public final class AppEnvironment {
    private static final String TAG = "AppEnvironment";

    private AppEnvironment() {
    }

    public static Context getAppContext() {
        return gl0.AppContext.getAppContext();
    }

    public static String getPackageName() {
        // Needs the application context to be set already.
        return getAppContext().getPackageName();
    }

    /** The screen in front, else the application context. */
    public static Context getTopContext() {
        Context top = BaseRawActivity.getTopActivity();
        // The fallback is not an Activity, so callers cannot assume one.
        return top != null ? top : getAppContext();
    }

    public static void logError(String msg) {
        AppLogger.getInstance().error(TAG, msg);
    }

    public static void logException(String msg, Throwable e) {
        AppLogger.getInstance().error(msg, e);
    }

    public static void showDialog(Context context, DialogServiceProvider.DialogInfo info) {
        // Shown with no callback for the dialog's result.
        DialogServiceManager.getInstance().showDialog(context, info, null);
    }
}
