package w70;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/** A clickable span drawn in one colour, without underline. */
public abstract class ColorClickableSpan extends ClickableSpan {
    private final int mColor;

    public ColorClickableSpan(int color) {
        mColor = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Overrides the theme's link colour and underline; subclasses still supply onClick.
        ds.setColor(mColor);
        ds.setUnderlineText(false);
    }
}
