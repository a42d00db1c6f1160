package com.peltelin.driver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.didi.sdk.business.api.AppLogger;

/** Routes app links (scheme://path) to the app's own screen that declares them. */
public final class AppRouter {
    private static final AppRouter INSTANCE = new AppRouter();

    private AppRouter() {
    }

    public static AppRouter getInstance() {
        return INSTANCE;
    }

    private static Intent intentFor(Context context, Uri uri) {
        // setPackage limits matches to this app's own screens. NEW_TASK is needed because the
        // start comes from the application context.
        return new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public boolean canNavigate(Uri uri) {
        Context context = gl0.AppContext.getAppContext();
        // A null uri gives false. Otherwise true only if some screen in this app declares the
        // link.
        return uri != null && context.getPackageManager().resolveActivity(intentFor(context, uri), 0) != null;
    }

    /** Opens the screen for the link; a link no screen declares is logged. */
    public void navigate(Uri uri) {
        // Checked first, since startActivity throws for a link that no screen handles.
        if (!canNavigate(uri)) {
            AppLogger.getInstance().warn("AppRouter", "no page for " + uri);
            return;
        }
        Context context = gl0.AppContext.getAppContext();
        context.startActivity(intentFor(context, uri));
    }
}
