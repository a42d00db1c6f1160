/*
 * Turns loosely formatted color strings into Android color ints and builds gradient, filled
 * rectangle, filled circle and rounded outline drawables from them. Each String-taking factory
 * parses through parseColorOr, which calls parseColorOrNull, which calls extractHexColor, and
 * falls back to a fixed default color when the text holds no usable hex code. The int-taking
 * factories can be called directly with an already resolved color. No state is kept, and every
 * call builds a new drawable.
 */
package common;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.peltelin.driver.util.ScreenScaleUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DrawableUtils {

    /**
     * Fallback for the single-color drawables and parseThemeColor, while the two gradient defaults
     * below replace a missing start or end color independently.
     */
    public static final int DEFAULT_THEME_COLOR = 0xFFFF7E33;
    public static final int DEFAULT_GRADIENT_START_COLOR = 0xFFFF5303;
    public static final int DEFAULT_GRADIENT_END_COLOR = 0xFFFF9143;

    public static Drawable gradientDrawableFor(String primary, String secondary) {
        // Each side falls back on its own, so "#112233" with unreadable text gives a gradient from
        // 0xFF112233 to DEFAULT_GRADIENT_END_COLOR.
        return gradientDrawable(parseColorOr(primary, DEFAULT_GRADIENT_START_COLOR), parseColorOr(secondary, DEFAULT_GRADIENT_END_COLOR));
    }

    public static Drawable rectDrawableFor(String colorStr) {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
        shapeDrawable.getPaint().setColor(parseColorOr(colorStr, DEFAULT_THEME_COLOR));
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);

        // Wrapping the shape in a LayerDrawable lets it be inset 2 px on every side, since
        // setLayerInset takes pixels, not dp.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] { shapeDrawable });
        int pad = 2;
        layerDrawable.setLayerInset(0, pad, pad, pad, pad);
        return layerDrawable;
    }

    public static Drawable circleDrawableFor(String colorStr) {
        return circleDrawable(parseColorOr(colorStr, DEFAULT_THEME_COLOR));
    }

    public static Drawable roundedStrokeDrawableFor(String colorStr) {
        return roundedStrokeDrawable(parseColorOr(colorStr, DEFAULT_THEME_COLOR));
    }

    public static Drawable gradientDrawable(@ColorInt int primary, @ColorInt int secondary) {
        GradientDrawable grad = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] { primary, secondary });
        grad.setCornerRadius(ScreenScaleUtil.dpToPx(7.0F));
        grad.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return grad;
    }

    public static Drawable circleDrawable(@ColorInt int primary) {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.getPaint().setColor(primary);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] { shapeDrawable });
        // The circle gets a wider 5 px inset on every side than the rectangle's 2 px.
        int pad = 5;
        layerDrawable.setLayerInset(0, pad, pad, pad, pad);
        return layerDrawable;
    }

    public static Drawable roundedStrokeDrawable(@ColorInt int color) {
        GradientDrawable grad = new GradientDrawable();
        grad.setCornerRadius(ScreenScaleUtil.dpToPx(7.0F));
        // Only a stroke is set with no fill color, so the inside stays transparent and just the 1
        // dp rounded outline is drawn.
        grad.setStroke(ScreenScaleUtil.dpToPx(1.0F), color);
        return grad;
    }

    @ColorInt
    public static int parseColorOr(String color, @ColorInt int orColor) {
        Integer parsed = parseColorOrNull(color);
        return parsed != null ? parsed : orColor;
    }

    @Nullable
    public static Integer parseColorOrNull(String str) {
        // Color.parseColor throws on text it cannot read, and catching Throwable turns any such
        // failure into null so parseColorOr uses its fallback.
        try {
            String color = extractHexColor(str);
            if (color != null) {
                return Color.parseColor(color);
            }
        } catch (Throwable t) {
        }

        return null;
    }

    public static String extractHexColor(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        // Spaces are removed first, so "# FF 7E 33" becomes "#FF7E33" and still matches.
        str = str.replaceAll(" ", "");
        // Finds the first '#' followed by 6 to 8 hex digits, taking as many digits as possible, so
        // "#80FF7E33" matches all nine characters.
        Pattern pattern = Pattern.compile("#[a-fA-F0-9]{6,8}", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(str);
        if (matcher.find()) {
            String result = matcher.group();
            // The length counts the '#', so 7 means #RRGGBB, which is returned unchanged.
            if (result.length() == 7) {
                return result;
            }
            // #AARRGGBB: keep only the RGB part
            if (result.length() == 9) {
                // "#80FF7E33" becomes "#FF7E33", so the result is always opaque; a match with 7
                // digits (length 8) fits neither branch and yields null.
                return "#" + result.substring(result.length() - 6);
            }
        }

        return null;
    }

    @ColorInt
    public static int parseThemeColor(String str) {
        // Same as parseColorOr with DEFAULT_THEME_COLOR as the fallback.
        return parseColorOr(str, DEFAULT_THEME_COLOR);
    }
}
