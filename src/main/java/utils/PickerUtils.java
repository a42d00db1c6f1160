package utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/** Whether the device has an image picker that takes ACTION_PICK directly. */
public final class PickerUtils {
    private PickerUtils() {
    }

    public static boolean supportsDirectPick(Activity activity) {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // resolveActivity gives null when no installed activity handles the pick intent.
        return pick.resolveActivity(activity.getPackageManager()) != null;
    }
}
