/*
 * Builds a relative path from an icon name, a small or large directory and a fixed suffix, and
 * returns the Bitmap that BitmapCache gives for that path.
 */
package n8;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * loader for loading turn icons for navigation route guidance
 *
 */
public final class TurnIconLoader {
    public static final String LOG_TAG = "TurnIcon ";
    public static final String PATH_LARGE = "didi_nav_sdk/directions_large/";
    public static final String PATH_SMALL = "didi_nav_sdk/directions_small/";
    public static final String SUFFIX = "@3x.png";

    /**
     * Shared across calls and cleared before each use, so a single loader is not meant for
     * concurrent callers.
     */
    public final StringBuilder pathBuilder = new StringBuilder(50);
    public final BitmapCache cache;

    public TurnIconLoader(Context context) {
        cache = new BitmapCache(context);
    }

    public Bitmap getNormalTurnIcon(String iconName) {
        NavLog.log(LOG_TAG, "getNormalTurnIcon " + iconName);
        pathBuilder.setLength(0);
        pathBuilder.append(PATH_SMALL).append(iconName).append(SUFFIX);
        return cache.get(pathBuilder.toString());
    }

    public Bitmap getBigTurnIcon(String iconName) {
        NavLog.log(LOG_TAG, "getBigTurnIcon " + iconName);
        pathBuilder.setLength(0);
        pathBuilder.append(PATH_LARGE).append(iconName).append(SUFFIX);
        return cache.get(pathBuilder.toString());
    }

}
