package dn;

import android.graphics.Typeface;
import android.widget.TextView;

/** Styles a dialog button: background, bold text or not, and its elevation in dp. */
public final class ButtonStyle {
    private ButtonStyle() {
    }

    public static void applyStyle(TextView button, int backgroundRes, boolean bold, int elevationDp) {
        button.setBackgroundResource(backgroundRes);
        button.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        // Converted to px without rounding: 2 dp at density 3 gives 6 px.
        button.setElevation(elevationDp * button.getResources().getDisplayMetrics().density);
    }
}
