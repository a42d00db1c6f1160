/*
 * Scales Android view sizes, padding, margins and text to the current screen, measured against a
 * 1080x1800 base design. A static initializer computes widthScale, heightScale and densityScale
 * once from the system display metrics, and every scaling helper reads these shared statics, so
 * results depend on what initScale last stored. The tree walkers scaleTree and scaleTreeAllParts
 * recurse depth-first through ViewGroups and call per-view helpers that edit LayoutParams, padding
 * and margins in place. Nothing marks a view as already scaled, so each pass multiplies the
 * current values again. The remaining methods set sizes and margins directly, read dimens
 * multiplied by a scale, and convert between dp, sp and px.
 */
package com.didi.sdk.tools.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.peltelin.driver.util.SystemServiceUtil;

public final class ViewScaleUtils {
    /**
     * Ratio of the screen's shorter side to 1080. initScale sets it, and it stays 0 while no call
     * has seen nonzero screen dimensions.
     */
    public static float widthScale;
    /**
     * 0x708 is 1800 px and 0x438 below is 1080 px, the long and short sides of the base design.
     */
    public static final int BASE_LONG_SIDE = 0x708;
    public static final int BASE_SHORT_SIDE = 0x438;
    public static final String TAG = "c";

    /** -1 until getDisplayRotation first queries the display. */
    public static int cachedRotation = -1;
    /**
     * initScale picks widthScale on relatively tall screens and heightScale otherwise. Text sizes
     * always use this value, whatever scales are passed to the view helpers.
     */
    public static float densityScale;
    public static float heightScale;
    public static final float ROUNDING_OFFSET = 0.5f;
    public static final String strictModeTag = "strict_mode";
    /**
     * Stays 1.0 unless initDensity finds display metrics.
     */
    public static float systemDensity = 1.0f;

    static {
        // initScale runs before initDensity, and both run before any outside call to a helper
        // here, so the scale fields are already set when first read.
        initScale();
        initDensity();
    }

    /**
     * Computes the scale factors of the screen against a 1080x1800 design,
     * swapping the base sides in landscape.
     */
    public static void initScale() {
        int screenWidth = getScreenWidth();
        int screenHeight = getScreenHeight();
        // With a zero dimension, the scales keep their earlier values, which are 0 until a call
        // succeeds.
        if (screenWidth != 0 && screenHeight != 0) {
            // In landscape (width greater than height) the base sides swap. The screen's longer
            // side is therefore always divided by 1800 and its shorter side by 1080.
            int baseLongSide = BASE_SHORT_SIDE;
            if (screenWidth <= screenHeight) {
                baseLongSide = BASE_LONG_SIDE;
            }
            int baseShortSide = screenWidth <= screenHeight ? BASE_SHORT_SIDE : BASE_LONG_SIDE;

            // Portrait 1080x2340 gives widthScale 1080/1080 = 1.0 and heightScale 2340/1800 = 1.3.
            widthScale = screenWidth / (float) baseShortSide;
            heightScale = screenHeight / (float) baseLongSide;
            // 1.6666666 is 1800/1080. At or above it the screen is relatively taller than the
            // base, so width governs. With 1080x2340 the ratio is about 2.17, so densityScale =
            // widthScale = 1.0. In landscape the ratio is below 1, so heightScale is always
            // chosen.
            densityScale = (screenHeight / (float) screenWidth >= 1.6666666f) ? widthScale : heightScale;
        }
    }

    /**
     * Scales this one view and not its children. Layout size, padding and margins use the given
     * factors, while text size always uses densityScale.
     */
    public static boolean scaleViewAllParts(View view, float scaleWidth, float scaleHeight) {
        if (view == null) return false;
        scaleLayoutParams(view, scaleWidth, scaleHeight);
        scalePadding(view, scaleWidth, scaleHeight);
        scaleMargins(view, scaleWidth, scaleHeight);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            scaleTextSize(textView);
        }
        return true;
    }

    public static boolean scaleTextSize(TextView textView) {
        if (textView == null) return false;
        // getTextSize returns pixels, so the unit is set to px to keep the framework from applying
        // density again. Each call multiplies once more, e.g. 30 px at 1.3 becomes 39 px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * densityScale);
        return true;
    }

    public static boolean scaleLayoutParams(View view, float scaleWidth, float scaleHeight) {
        if (view == null) return false;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            int width = params.width;
            int height = params.height;

            // MATCH_PARENT and WRAP_CONTENT are negative sentinels and are kept unscaled, since
            // multiplying them would turn them into a meaningless size.
            if (width != ViewGroup.LayoutParams.MATCH_PARENT && width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                int newWidth = (int) (width * scaleWidth);
                // Results of 1 or less are dropped and the old size is kept. For example, width 1
                // at 0.9 truncates to 0, so it stays 1; a 0 scale therefore leaves sizes
                // untouched.
                if (newWidth > 1) params.width = newWidth;
            }
            if (height != ViewGroup.LayoutParams.MATCH_PARENT && height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                int newHeight = (int) (height * scaleHeight);
                if (newHeight > 1) params.height = newHeight;
            }
            // Setting the params again makes the view request a new layout with the changed size.
            view.setLayoutParams(params);
        }
        return true;
    }

    public static boolean scalePadding(View view, float scaleWidth, float scaleHeight) {
        if (view == null) return false;
        // Horizontal sides use scaleWidth and vertical sides use scaleHeight, each truncated
        // toward zero, e.g. padding 15 at 1.3 gives 19.5 and then 19.
        int left = (int) (view.getPaddingLeft() * scaleWidth);
        int top = (int) (view.getPaddingTop() * scaleHeight);
        int right = (int) (view.getPaddingRight() * scaleWidth);
        int bottom = (int) (view.getPaddingBottom() * scaleHeight);
        view.setPadding(left, top, right, bottom);
        return true;
    }

    public static boolean setHeightFromDimen(View view, int dimenId) {
        if (view == null) return false;
        // getDimension returns pixels already converted from the resource's unit for this device;
        // that value is then multiplied by heightScale.
        float dp = view.getContext().getResources().getDimension(dimenId);
        // A view without layout params takes its parent's instead of its own; a view with no
        // parent then throws on the parent lookup.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) params = ((View) view.getParent()).getLayoutParams();
        if (params == null) return false;
        // Truncated to int, e.g. 48 px at heightScale 1.3 gives 62.4 and sets 62.
        params.height = (int) (dp * heightScale);
        view.setLayoutParams(params);
        return true;
    }

    /**
     * Both width and height use widthScale, so the two dimens keep their ratio. Unlike
     * setHeightFromDimen, a null view throws here instead of returning false.
     */
    public static boolean setDimenSize(View view, int widthDimenId, int heightDimenId) {
        float width = view.getContext().getResources().getDimension(widthDimenId);
        float height = view.getContext().getResources().getDimension(heightDimenId);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) params = ((View) view.getParent()).getLayoutParams();
        if (params == null) return false;
        params.width = (int) (width * widthScale);
        params.height = (int) (height * widthScale);
        view.setLayoutParams(params);
        return true;
    }

    /**
     * Sizes are applied in pixels exactly as given, with no scaling. When the view has no params,
     * the parent's params object is edited and then set on the view as well.
     */
    public static boolean setLayoutSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) params = ((View) view.getParent()).getLayoutParams();
        if (params == null) return false;
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
        return true;
    }

    public static boolean setLayoutHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) params = ((View) view.getParent()).getLayoutParams();
        if (params == null) return false;
        params.height = height;
        view.setLayoutParams(params);
        return true;
    }

    public static boolean setLayoutWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) params = ((View) view.getParent()).getLayoutParams();
        if (params == null) return false;
        params.width = width;
        view.setLayoutParams(params);
        return true;
    }

    public static boolean setLayoutWidthFromDimen(View view, int dimenId) {
        float dp = view.getContext().getResources().getDimension(dimenId);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) params = ((View) view.getParent()).getLayoutParams();
        if (params == null) return false;
        params.width = (int) (dp * widthScale);
        view.setLayoutParams(params);
        return true;
    }

    /**
     * Returns the raw value, which may be the negative MATCH_PARENT or WRAP_CONTENT sentinel, or 0
     * when no params are set.
     */
    public static int getLayoutWidth(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params == null ? 0 : params.width;
    }

    public static int getLayoutHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params == null ? 0 : params.height;
    }

    /**
     * Padding values are applied in pixels with no scaling.
     */
    public static boolean setPaddingAll(View view, int left, int top, int right, int bottom) {
        if (view == null) return false;
        view.setPadding(left, top, right, bottom);
        return true;
    }

    /**
     * Each single-side setter rereads the other three paddings so that only one side changes.
     */
    public static boolean setPaddingLeft(View view, int left) {
        if (view == null) return false;
        view.setPadding(left, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        return true;
    }

    public static boolean setPaddingTop(View view, int top) {
        if (view == null) return false;
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
        return true;
    }

    public static boolean setPaddingRight(View view, int right) {
        if (view == null) return false;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), right, view.getPaddingBottom());
        return true;
    }

    public static boolean setPaddingBottom(View view, int bottom) {
        if (view == null) return false;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
        return true;
    }

    public static void scaleMargins(View view, float scaleWidth, float scaleHeight) {
        // view must be non-null; unlike scalePadding, there is no null check here.
        ViewGroup.LayoutParams baseParams = view.getLayoutParams();
        ViewGroup.MarginLayoutParams params;
        try {
            // A null reference casts without error and is handled by the null check below. Params
            // that are not MarginLayoutParams end the method without changes.
            params = (ViewGroup.MarginLayoutParams) baseParams;
        } catch (ClassCastException ignored) {
            return;
        }
        if (params == null) return;
        int left = (int) (params.leftMargin * scaleWidth);
        int top = (int) (params.topMargin * scaleHeight);
        int right = (int) (params.rightMargin * scaleWidth);
        int bottom = (int) (params.bottomMargin * scaleHeight);
        // Horizontal margins use scaleWidth and vertical margins use scaleHeight, each truncated
        // toward zero.
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    public static void scaleMarginsByScales(View view) {
        scaleMargins(view, widthScale, heightScale);
    }

    public static boolean setLeftMargin(View view, int leftMargin) {
        try {
            // Params that are not MarginLayoutParams make the cast throw, and the setter returns
            // false; a null view throws NullPointerException, which is not caught.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (params == null) return false;
            params.leftMargin = leftMargin;
            view.setLayoutParams(params);
            return true;
        } catch (ClassCastException exception) {
            return false;
        }
    }

    public static boolean setRightMargin(View view, int rightMargin) {
        try {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (params == null) return false;
            params.rightMargin = rightMargin;
            view.setLayoutParams(params);
            return true;
        } catch (ClassCastException exception) {
            return false;
        }
    }

    public static boolean setTopMargin(View view, int topMargin) {
        try {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (params == null) return false;
            params.topMargin = topMargin;
            view.setLayoutParams(params);
            return true;
        } catch (ClassCastException exception) {
            return false;
        }
    }

    public static boolean setBottomMargin(View view, int bottomMargin) {
        try {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (params == null) return false;
            params.bottomMargin = bottomMargin;
            view.setLayoutParams(params);
            return true;
        } catch (ClassCastException exception) {
            return false;
        }
    }

    public static boolean setMargins(View view, int left, int top, int right, int bottom) {
        try {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (params == null) return false;
            params.leftMargin = left;
            params.topMargin = top;
            params.rightMargin = right;
            params.bottomMargin = bottom;
            view.setLayoutParams(params);
            return true;
        } catch (ClassCastException exception) {
            return false;
        }
    }

    /**
     * Only layout size uses the passed factors. Padding and margins always use widthScale and
     * heightScale, and text uses densityScale, which is how this differs from scaleViewAllParts.
     */
    public static boolean scaleViewFull(View view, float scaleWidth, float scaleHeight) {
        if (view == null) return false;
        scaleLayoutParams(view, scaleWidth, scaleHeight);
        scalePaddingByWidthHeightScales(view);
        scaleMarginsByScales(view);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            scaleTextSize(textView);
        }
        return true;
    }

    /**
     * Layout size gets the same factor on both axes, but padding and margins still follow
     * widthScale and heightScale through scaleViewFull.
     */
    public static boolean scaleByWidth(View view) {
        return scaleViewFull(view, widthScale, widthScale);
    }

    public static boolean scaleViewByWidthHeight(View view) {
        return scaleViewFull(view, widthScale, heightScale);
    }

    public static boolean scaleViewWidthDensity(View view) {
        return scaleViewFull(view, widthScale, densityScale);
    }

    public static boolean scalePaddingByWidthHeightScales(View view) {
        return scalePadding(view, widthScale, heightScale);
    }

    /**
     * Leaves the view itself unscaled and scales each child subtree through scaleTreeByDensity. A
     * view that is not a ViewGroup returns true with nothing changed.
     */
    public static boolean scaleChildrenByDensity(View view) {
        if (view == null) return false;
        if (!(view instanceof ViewGroup)) return true;
        ViewGroup group = (ViewGroup) view;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) scaleTreeByDensity(group.getChildAt(i));
        return true;
    }

    /**
     * Applies scaleViewAllParts to this view and then to each descendant depth-first, with no
     * strict-mode tag check.
     */
    public static boolean scaleTreeAllParts(View view, float scaleWidth, float scaleHeight) {
        if (view == null) return false;
        scaleViewAllParts(view, scaleWidth, scaleHeight);
        if (!(view instanceof ViewGroup)) return true;
        ViewGroup group = (ViewGroup) view;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) scaleTreeAllParts(group.getChildAt(i), scaleWidth, scaleHeight);
        return true;
    }

    /** Only queries the display while the cached rotation is -1. */
    public static int getDisplayRotation(Context context) {
        // Display rotation values run from 0 to 3, so once set the cache is never -1 again, and
        // later calls return the first value read.
        if (cachedRotation == -1) {
            Object manager = SystemServiceUtil.getSystemService(context, "window");
            cachedRotation = ((WindowManager) manager).getDefaultDisplay().getRotation();
        }
        return cachedRotation;
    }

    public static boolean isLandscape() {
        // Reads the system resources rather than a Context, so no Context is needed.
        Configuration config = Resources.getSystem().getConfiguration();
        return config.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getScreenWidth() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Returns 0 when metrics are missing, which makes initScale skip its update.
        return metrics == null ? 0 : metrics.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics == null ? 0 : metrics.heightPixels;
    }

    public static String getScreenSizeString() {
        return getScreenWidth() + "*" + getScreenHeight();
    }

    public static int getCachedRotation() {
        return cachedRotation;
    }

    /**
     * Truncates, e.g. 25 at densityScale 1.3 gives 32.5 and returns 32.
     */
    public static int scaleByDensity(int value) {
        return (int) (value * densityScale);
    }

    public static float getDensity() {
        return densityScale;
    }

    public static float getScaledDensity() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics == null ? 1.0f : metrics.scaledDensity;
    }

    public static float getDensityScaledDimen(Context context, int dimenId) {
        return getScaledDimen(context, dimenId, densityScale);
    }

    public static int spToPx(float sp) {
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Adding 0.5 before the int cast rounds positive input to the nearest value, e.g. 10 sp at
        // scaledDensity 2.75 gives 27.5 + 0.5 = 28. Unlike the getters above, there is no fallback
        // when metrics are null.
        return (int) (sp * metrics.scaledDensity + 0.5f);
    }

    public static int dpToPx(float dp) {
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) (dp * metrics.density + 0.5f);
    }

    public static int pxToDp(float px) {
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // There is no rounding offset here, so the result truncates: 28 px at density 2.75 gives
        // about 10.18 and returns 10.
        return (int) (px / metrics.density);
    }

    /**
     * Called from the static initializer after initScale; systemDensity keeps 1.0 when metrics are
     * missing.
     */
    public static void initDensity() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        if (metrics == null) return;
        systemDensity = metrics.density;
    }

    /** Views tagged with "strict_mode" are scaled uniformly, including all their children. */
    public static boolean scaleTree(View view, float scaleWidth, float scaleHeight) {
        if (view == null) return false;
        // A tagged view switches its whole subtree to scaleTreeAllParts with densityScale on both
        // axes, so tags on its descendants are not checked. Padding and margins there also use
        // densityScale instead of widthScale and heightScale.
        if (hasStrictModeTag(view)) {
            float density = densityScale;
            return scaleTreeAllParts(view, density, density);
        } else {
            scaleViewFull(view, scaleWidth, scaleHeight);
            if (!(view instanceof ViewGroup)) return true;
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            // Each child is checked for the tag on its own, so a tagged subtree under an untagged
            // parent is scaled uniformly while its siblings keep the passed factors.
            for (int i = 0; i < count; i++) scaleTree(group.getChildAt(i), scaleWidth, scaleHeight);
            return true;
        }
    }

    public static boolean scaleTreeByDensity(View view) {
        return scaleTree(view, densityScale, densityScale);
    }

    public static boolean scaleTreeByHeight(View view) {
        return scaleTree(view, heightScale, heightScale);
    }

    public static boolean scaleTreeWithScales(View view) {
        return scaleTree(view, widthScale, heightScale);
    }

    public static boolean hasStrictModeTag(View view) {
        // String.valueOf means any tag object whose toString is "strict_mode" matches; view must
        // be non-null.
        Object tag = view.getTag();
        if (tag == null) return false;
        String tagString = String.valueOf(tag);
        return strictModeTag.equals(tagString);
    }

    public static boolean setTextSizeDimen(TextView view, int dimenId) {
        if (view == null) return false;
        // getDimension already yields pixels, so the px unit keeps the framework from scaling
        // again once widthScale has been applied.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getContext().getResources().getDimension(dimenId) * widthScale);
        return true;
    }

    public static float getRawDimen(Context context, int dimenId) {
        return context.getResources().getDimension(dimenId);
    }

    public static float getScaledDimen(Context context, int dimenId, float scale) {
        return getRawDimen(context, dimenId) * scale;
    }

    public static float getWidthScaledDimen(Context context, int dimenId) {
        return getScaledDimen(context, dimenId, widthScale);
    }

    /**
     * Gives the same value as getWidthScaledDimen, computed inline.
     */
    public static float getWidthScaledDimenPx(Context context, int dimenId) {
        return context.getResources().getDimension(dimenId) * widthScale;
    }

    /**
     * Gives the same value as getHeightScaledDimen, computed inline.
     */
    public static float getHeightScaledDimenRaw(Context context, int dimenId) {
        return context.getResources().getDimension(dimenId) * heightScale;
    }

    public static float getHeightScaledDimen(Context context, int dimenId) {
        return getScaledDimen(context, dimenId, heightScale);
    }

    /**
     * getHitRect gives the view's bounds in its parent's coordinates, so the event's x and y must
     * be in those coordinates for the test to match.
     */
    public static boolean isTouchInside(View view, MotionEvent event) {
        if (view == null) return false;
        Rect hit = new Rect();
        view.getHitRect(hit);
        Rect rect = new Rect();
        int x = (int) event.getX();
        int y = (int) event.getY();
        rect.left = x;
        rect.right = x;
        rect.top = y;
        rect.bottom = y;
        // Rect.intersects uses strict comparisons, so the zero-size point rectangle counts only
        // when strictly inside. With bounds 0..100, x = 50 is inside, while x = 0 or x = 100 is
        // not.
        return hit.intersects(rect.left, rect.top, rect.right, rect.bottom);
    }
}
