package ct;

import android.content.Context;

/** dp to px with the display's density. */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        // Rounded to the nearest pixel: 1.5 dp at density 3 gives 5 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
