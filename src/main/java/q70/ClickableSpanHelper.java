/*
 * Wraps a text in a SpannableString that marks the characters from start to end with a colored
 * clickable span whose click handler does nothing.
 */
package q70;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.didi.pay.R;

import org.jetbrains.annotations.NotNull;

import w70.ColorClickableSpan;

public class ClickableSpanHelper {

    public static SpannableString createClickableSpan(Context context, String largerText, int start, int end) {
        // Returns null for a missing context, empty text, start after end, or end past the text
        // length.
        if (context == null || TextUtils.isEmpty(largerText) || start > end || largerText.length() < end) {
            return null;
        }
        SpannableString clickableString = new SpannableString(largerText);
        final int color = context.getResources().getColor(R.color.color_7F00FF);
        ColorClickableSpan clickableSpan = new ColorClickableSpan(color) {
            @Override
            public void onClick(@NotNull View widget) {

            }
        };
        // Inclusive-exclusive means text inserted at start joins the span, while text inserted at
        // end does not.
        clickableString.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return clickableString;
    }

}
