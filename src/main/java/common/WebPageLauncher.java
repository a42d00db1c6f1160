package common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Opens a web page of the check flow in the browser. */
public final class WebPageLauncher {
    private WebPageLauncher() {
    }

    public static void open(Activity activity, String url) {
        // Throws ActivityNotFoundException when no app handles the URL.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
