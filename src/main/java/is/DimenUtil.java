package is;

import android.content.Context;

/** Density conversion. */
public final class DimenUtil {

    private DimenUtil() {
    }

    /** dp to whole pixels, rounded. */
    public static int dp(Context context, float dp) {
        // E.g. 10 dp at density 2.75 gives 27.5, rounded to 28 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
