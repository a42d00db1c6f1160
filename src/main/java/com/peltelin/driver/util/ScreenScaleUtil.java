/*
 * Scales Android views, dimensions and text sizes to the current screen from a design canvas of
 * 1080 by 1800 pixels in portrait, or 1800 by 1080 in landscape. It also wraps common margin,
 * padding, size and dp/sp conversions. The static block fills the shared static fields widthScale,
 * heightScale, uniformScale, density and rotation once, when the class loads, and every scaling
 * method reads those fields afterwards. The tree walkers scaleViewTree and scaleViewTreeDeep
 * handle a view and then each child, depth first. Each node goes through layout-size, padding,
 * margin and text-size scaling. Scaling multiplies the view's current values, so running it twice
 * over the same views compounds the factors.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.peltelin.driver.app.HHDriverApplication;

public final class ScreenScaleUtil {
    /**
     * Short side of the design canvas in pixels; computeScales writes the same 1080 and 1800 as
     * literals instead of reading these constants.
     */
    public static final int DESIGN_SHORT_SIDE = 1080;
    public static final String LOG_TAG = "hundredtwentyninedoxcjo";
    public static final float ROUNDING_OFFSET = 0.5F;
    public static final String STRICT_MODE_TAG = "strict_mode";
    public static final int DESIGN_LONG_SIDE = 1800;
    /**
     * Set once at class load by computeRotation and kept until computeRotation runs again, so
     * getRotation can lag behind a later device rotation.
     */
    public static int rotation = 0;
    /**
     * Captured at class load; dpToPx and pxToDp read the current DisplayMetrics rather than this
     * field.
     */
    public static float density = 1.0F;
    /**
     * Screen-to-design ratios written by computeScales; if the screen size read as 0 they stay 0,
     * and the scaled getters and applyDesigned methods then produce 0.
     */
    public static float widthScale;
    public static float heightScale;
    public static float uniformScale;
    /**
     * Cache for getStatusBarHeight, where 0 means not read yet.
     */
    public static int statusBarHeight;

    /**
     * Returns false and changes nothing when the params are not MarginLayoutParams, including null
     * params, since instanceof is false for null. Fields are edited in place, and setLayoutParams
     * is then called again so the view requests a new layout. The single-side setters below follow
     * the same steps.
     */
    public static boolean setMargins(View marginView, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        ViewGroup.LayoutParams lp;
        try {
            lp = marginView.getLayoutParams();
        } catch (ClassCastException e) {
            return false;
        }
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            return false;
        }
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
        mlp.leftMargin = leftMargin;
        mlp.topMargin = topMargin;
        mlp.rightMargin = rightMargin;
        mlp.bottomMargin = bottomMargin;
        marginView.setLayoutParams(mlp);
        return true;
    }

    public static boolean setMarginLeft(View marginView, int leftMargin) {
        ViewGroup.LayoutParams lp;
        try {
            lp = marginView.getLayoutParams();
        } catch (ClassCastException e) {
            return false;
        }
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            return false;
        }
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
        mlp.leftMargin = leftMargin;
        marginView.setLayoutParams(mlp);
        return true;
    }

    public static boolean setMarginTop(View marginView, int topMargin) {
        ViewGroup.LayoutParams lp;
        try {
            lp = marginView.getLayoutParams();
        } catch (ClassCastException e) {
            return false;
        }
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            return false;
        }
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
        mlp.topMargin = topMargin;
        marginView.setLayoutParams(mlp);
        return true;
    }

    public static boolean setMarginRight(View marginView, int rightMargin) {
        ViewGroup.LayoutParams lp;
        try {
            lp = marginView.getLayoutParams();
        } catch (ClassCastException e) {
            return false;
        }
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            return false;
        }
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
        mlp.rightMargin = rightMargin;
        marginView.setLayoutParams(mlp);
        return true;
    }

    public static boolean setMarginBottom(View marginView, int bottomMargin) {
        ViewGroup.LayoutParams lp;
        try {
            lp = marginView.getLayoutParams();
        } catch (ClassCastException e) {
            return false;
        }
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            return false;
        }
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
        mlp.bottomMargin = bottomMargin;
        marginView.setLayoutParams(mlp);
        return true;
    }

    public static boolean setPaddingRaw(View paddingView, int left, int top, int right, int bottom) {
        if (paddingView == null) {
            return false;
        }
        paddingView.setPadding(left, top, right, bottom);
        return true;
    }

    /**
     * Width in pixels from the application's DisplayMetrics, or 0 when they are null;
     * computeScales treats 0 as unknown and skips.
     */
    public static int getScreenWidth() {
        DisplayMetrics dm = HHDriverApplication.getInstance().getResources().getDisplayMetrics();
        if (dm == null) {
            return 0;
        }
        return dm.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = HHDriverApplication.getInstance().getResources().getDisplayMetrics();
        if (dm == null) {
            return 0;
        }
        return dm.heightPixels;
    }

    /**
     * Formats as width*height, e.g. "1080*2340".
     */
    public static String getScreenSizeString() {
        int screenWidth = getScreenWidth();
        int screenHeight = getScreenHeight();
        return screenWidth + "*" + screenHeight;
    }

    public static float getScaledDensity() {
        DisplayMetrics dm = HHDriverApplication.getInstance().getResources().getDisplayMetrics();
        if (dm == null) {
            return 1.0F;
        }
        return dm.scaledDensity;
    }

    /**
     * Rounds half up for non-negative input: 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, cast to
     * 28. Negative input is truncated toward zero after adding 0.5, so -10dp gives -27.
     */
    public static int dpToPx(float dpValue) {
        float density = HHDriverApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5F);
    }

    /**
     * Truncates instead of rounding, so a round trip through dpToPx can lose one: 3dp at density
     * 2.75 gives 8px, and 8px back gives 2.9, returned as 2.
     */
    public static int pxToDp(float pxValue) {
        float density = HHDriverApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (pxValue / density);
    }

    /**
     * scaledDensity includes the user's font scale; rounding works as in dpToPx.
     */
    public static int spToPx(float spValue) {
        float scaledDensity = HHDriverApplication.getInstance().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scaledDensity + 0.5F);
    }

    public static boolean isLandscape() {
        Configuration config = HHDriverApplication.getInstance().getResources().getConfiguration();
        // 2 is Configuration.ORIENTATION_LANDSCAPE; square and undefined orientations count as not
        // landscape.
        return config.orientation == 2;
    }

    public static int getRotation() {
        return rotation;
    }

    public static boolean isPointInView(View view, MotionEvent event) {
        if (view == null) {
            return false;
        }
        // The hit rect is in the parent's coordinates, while getX and getY are relative to the
        // view that received the event, so the two match when the event came to this view's
        // parent. Coordinates are truncated to int, and the event must not be null.
        Rect viewRect = new Rect();
        view.getHitRect(viewRect);
        Rect pointRect = new Rect();
        pointRect.left = (int) event.getX();
        pointRect.right = (int) event.getX();
        pointRect.top = (int) event.getY();
        pointRect.bottom = (int) event.getY();
        // Rect.intersects compares strictly, so the zero-size point rect hits only when the point
        // lies strictly inside the view; a touch exactly on an edge returns false.
        return viewRect.intersects(pointRect.left, pointRect.top, pointRect.right, pointRect.bottom);
    }

    /**
     * Returns the requested layout width, not the measured one, so it can be -1 (MATCH_PARENT) or
     * -2 (WRAP_CONTENT). It is 0 when the view has no params, and the view must not be null.
     */
    public static int getViewWidth(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return 0;
        }
        return params.width;
    }

    public static int getViewHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return 0;
        }
        return params.height;
    }

    /**
     * getDimension converts the resource to pixels with the current display metrics and keeps the
     * fraction.
     */
    public static float getRawDimension(int dimenResId) {
        return HHDriverApplication.getInstance().getResources().getDimension(dimenResId);
    }

    /**
     * The view's own layout params are used. Only a view without layout params borrows its
     * parent's params object, which then becomes shared between parent and child. The view must
     * not be null.
     */
    public static boolean applySize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = ((View) view.getParent()).getLayoutParams();
        }
        if (lp == null) {
            return false;
        }
        // Values are written as given, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) work as well as
        // pixel sizes.
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
        return true;
    }

    /**
     * Same lookup and parent fallback as applySize, but only the width changes; the view must not
     * be null.
     */
    public static boolean applyWidth(View view, int width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = ((View) view.getParent()).getLayoutParams();
        }
        if (lp == null) {
            return false;
        }
        lp.width = width;
        view.setLayoutParams(lp);
        return true;
    }

    public static boolean applyHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = ((View) view.getParent()).getLayoutParams();
        }
        if (lp == null) {
            return false;
        }
        lp.height = height;
        view.setLayoutParams(lp);
        return true;
    }

    public static float getUniformScale() {
        return uniformScale;
    }

    /**
     * setPadding always takes all four sides, so the other three are read back first to keep them;
     * the three methods below follow the same pattern.
     */
    public static boolean applyPaddingTop(View view, int paddingTop) {
        if (view == null) {
            return false;
        }
        view.setPadding(view.getPaddingLeft(), paddingTop, view.getPaddingRight(), view.getPaddingBottom());
        return true;
    }

    public static boolean applyPaddingBottom(View view, int paddingBottom) {
        if (view == null) {
            return false;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), paddingBottom);
        return true;
    }

    public static boolean applyPaddingLeft(View view, int paddingLeft) {
        if (view == null) {
            return false;
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        return true;
    }

    public static boolean applyPaddingRight(View view, int paddingRight) {
        if (view == null) {
            return false;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), paddingRight, view.getPaddingBottom());
        return true;
    }

    /**
     * Both resources are resolved to pixels before any params are touched, so an unknown id throws
     * Resources.NotFoundException and leaves the view unchanged.
     */
    public static boolean applyDesignedSize(View view, int widthDimenResId, int heightDimenResId) {
        float designedWidth = HHDriverApplication.getInstance().getResources().getDimension(widthDimenResId);
        float designedHeight = HHDriverApplication.getInstance().getResources().getDimension(heightDimenResId);

        ViewGroup.LayoutParams lp = view.getLayoutParams();

        // For a view without layout params, the parent's layout params are changed and then set
        // on the view itself. A null or detached parent throws here.
        if (lp == null) {
            lp = ((View) view.getParent()).getLayoutParams();
        }

        if (lp == null) {
            return false;
        }

        // Height is multiplied by widthScale too, which keeps the designed aspect ratio: a 100 by
        // 50 px design with widthScale 1.3 becomes 130 by 65. Both results are truncated to int.
        lp.width = (int) (designedWidth * widthScale);
        lp.height = (int) (designedHeight * widthScale);
        view.setLayoutParams(lp);
        return true;
    }

    public static boolean applyDesignedWidth(View view, int widthDimenResId) {
        float designedWidth = HHDriverApplication.getInstance().getResources().getDimension(widthDimenResId);

        ViewGroup.LayoutParams lp = view.getLayoutParams();

        if (lp == null) {
            lp = ((View) view.getParent()).getLayoutParams();
        }

        if (lp == null) {
            return false;
        }

        lp.width = (int) (designedWidth * widthScale);
        view.setLayoutParams(lp);
        return true;
    }

    public static boolean applyDesignedHeight(View view, int heightDimenResId) {
        if (view == null) {
            return false;
        }

        float designedHeight = HHDriverApplication.getInstance().getResources().getDimension(heightDimenResId);

        ViewGroup.LayoutParams lp = view.getLayoutParams();

        if (lp == null) {
            lp = ((View) view.getParent()).getLayoutParams();
        }

        if (lp == null) {
            return false;
        }

        // Only the height is set, and it is scaled by heightScale, unlike applyDesignedSize, which
        // uses widthScale for both sides.
        lp.height = (int) (designedHeight * heightScale);
        view.setLayoutParams(lp);
        return true;
    }

    /**
     * Resource pixels times widthScale with the fraction kept, e.g. 48 px with widthScale 0.6667
     * gives 32.0.
     */
    public static float getWidthScaledDimension(int dimenResId) {
        float designedValue = HHDriverApplication.getInstance().getResources().getDimension(dimenResId);
        return designedValue * widthScale;
    }

    public static float getHeightScaledDimension(int heightDimenResId) {
        float designedValue = HHDriverApplication.getInstance().getResources().getDimension(heightDimenResId);
        return designedValue * heightScale;
    }

    /**
     * Shared by the three scaleDimensionBy methods below, which differ only in which static ratio
     * they pass.
     */
    public static float getRatioScaledDimension(int dimenResId, float ratio) {
        return getRawDimension(dimenResId) * ratio;
    }

    public static float scaleDimensionByWidth(int dimenResId) {
        return getRatioScaledDimension(dimenResId, widthScale);
    }

    public static float scaleDimensionByHeight(int dimenResId) {
        return getRatioScaledDimension(dimenResId, heightScale);
    }

    public static float scaleDimensionByUniform(int dimenResId) {
        return getRatioScaledDimension(dimenResId, uniformScale);
    }

    /**
     * Truncates toward zero: 100 px with uniformScale 0.6667 gives 66.
     */
    public static int scaleByUniform(int pixelValue) {
        return (int) (pixelValue * uniformScale);
    }

    /**
     * Because 0 also means not read yet, a missing platform resource makes every call repeat the
     * lookup and return 0.
     */
    public static int getStatusBarHeight() {
        if (statusBarHeight != 0) {
            return statusBarHeight;
        }
        int resourceId = HHDriverApplication.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the name is not found, so only a real id is read.
        if (resourceId > 0) {
            statusBarHeight = HHDriverApplication.getInstance().getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static int getVisibleFrameTop(Activity activity) {
        Rect frameRect = new Rect();
        // The visible display frame is in screen coordinates; only its top edge is returned, and
        // the activity's window must exist.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frameRect);
        return frameRect.top;
    }

    public static boolean applyDesignedTextSize(TextView textView, int textSizeDimenResId) {
        if (textView == null) {
            return false;
        }
        float designedTextSize = HHDriverApplication.getInstance().getResources().getDimension(textSizeDimenResId);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel value from getDimension is applied
        // without another font-scale step. The size follows widthScale, not uniformScale.
        textView.setTextSize(0, designedTextSize * widthScale);
        return true;
    }

    /**
     * Multiplies the current margins and truncates each, so calls compound: a left margin of 30
     * with widthRatio 1.3 becomes 39, and a second call makes it 50. Horizontal margins take
     * widthRatio and vertical margins take heightRatio; views without MarginLayoutParams are left
     * alone.
     */
    public static void scaleMargins(View view, float widthRatio, float heightRatio) {
        ViewGroup.LayoutParams lp;
        try {
            lp = view.getLayoutParams();
        } catch (ClassCastException e) {
            return;
        }
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
        int leftMargin = (int) (mlp.leftMargin * widthRatio);
        int topMargin = (int) (mlp.topMargin * heightRatio);
        int rightMargin = (int) (mlp.rightMargin * widthRatio);
        int bottomMargin = (int) (mlp.bottomMargin * heightRatio);
        mlp.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        view.setLayoutParams(mlp);
    }

    public static boolean scalePaddingDefault(View paddingView) {
        return scalePadding(paddingView, widthScale, heightScale);
    }

    /**
     * Compounds on the current padding just as scaleMargins does on margins; left and right use
     * widthRatio, top and bottom use heightRatio.
     */
    public static boolean scalePadding(View view, float widthRatio, float heightRatio) {
        if (view == null) {
            return false;
        }
        int left = (int) (view.getPaddingLeft() * widthRatio);
        int top = (int) (view.getPaddingTop() * heightRatio);
        int right = (int) (view.getPaddingRight() * widthRatio);
        int bottom = (int) (view.getPaddingBottom() * heightRatio);
        view.setPadding(left, top, right, bottom);
        return true;
    }

    public static boolean scaleViewDefault(View view) {
        return scaleViewWithRatios(view, widthScale, heightScale);
    }

    /**
     * This and scaleViewWidthUniform go through scaleView, so only the layout size follows the
     * named ratios, while scaleViewDefault above passes the same ratios to everything.
     */
    public static boolean scaleViewByWidth(View view) {
        return scaleView(view, widthScale, widthScale);
    }

    public static boolean scaleViewWidthUniform(View view) {
        return scaleView(view, widthScale, uniformScale);
    }

    /**
     * One pair of ratios drives size, padding and margins; text size always uses uniformScale,
     * whatever ratios are passed.
     */
    public static boolean scaleViewWithRatios(View view, float widthRatio, float heightRatio) {
        if (view == null) {
            return false;
        }
        scaleLayoutSize(view, widthRatio, heightRatio);
        scalePadding(view, widthRatio, heightRatio);
        scaleMargins(view, widthRatio, heightRatio);
        if (view instanceof TextView) {
            scaleTextSize((TextView) view);
        }
        return true;
    }

    // Layout size uses the given ratios; padding and margins always use the default width/height scales
    public static boolean scaleView(View view, float widthRatio, float heightRatio) {
        if (view == null) {
            return false;
        }
        scaleLayoutSize(view, widthRatio, heightRatio);
        scalePaddingDefault(view);
        scaleMarginsDefault(view);
        if (view instanceof TextView) {
            scaleTextSize((TextView) view);
        }
        return true;
    }

    public static boolean scaleTextSize(TextView textView) {
        if (textView == null) {
            return false;
        }
        // getTextSize returns pixels and unit 0 sets pixels, so the size is multiplied in place
        // and compounds: 42 px with uniformScale 1.2 becomes 50.4, then 60.48.
        textView.setTextSize(0, textView.getTextSize() * uniformScale);
        return true;
    }

    /**
     * Any tag whose String.valueOf equals strict_mode matches, not only a String tag; the view
     * must not be null.
     */
    public static boolean hasStrictModeTag(View view) {
        Object tag = view.getTag();
        if (tag == null) {
            return false;
        }
        return STRICT_MODE_TAG.equals(String.valueOf(tag));
    }

    /**
     * The root goes through scaleView, then each child recurses through this same method, so every
     * descendant is checked for the strict-mode tag on its own. A tagged view switches its whole
     * subtree to scaleViewTreeDeep with uniformScale on both axes, and the ratios passed in no
     * longer apply below it. The recursive calls' return values are not used.
     */
    public static boolean scaleViewTree(View rootView, float widthRatio, float heightRatio) {
        if (rootView == null) {
            return false;
        }
        if (hasStrictModeTag(rootView)) {
            return scaleViewTreeDeep(rootView, uniformScale, uniformScale);
        }
        scaleView(rootView, widthRatio, heightRatio);
        if (!(rootView instanceof ViewGroup)) {
            return true;
        }
        ViewGroup group = (ViewGroup) rootView;
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            scaleViewTree(group.getChildAt(i), widthRatio, heightRatio);
        }
        return true;
    }

    /**
     * Checks no tags, and at every depth it scales padding and margins with the same ratios as the
     * size.
     */
    public static boolean scaleViewTreeDeep(View rootView, float widthRatio, float heightRatio) {
        if (rootView == null) {
            return false;
        }
        scaleViewWithRatios(rootView, widthRatio, heightRatio);
        if (!(rootView instanceof ViewGroup)) {
            return true;
        }
        ViewGroup group = (ViewGroup) rootView;
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            scaleViewTreeDeep(group.getChildAt(i), widthRatio, heightRatio);
        }
        return true;
    }

    public static boolean scaleViewTreeByHeight(View rootView) {
        return scaleViewTree(rootView, heightScale, heightScale);
    }

    public static boolean scaleViewTreeUniform(View rootView) {
        return scaleViewTree(rootView, uniformScale, uniformScale);
    }

    public static boolean scaleViewTreeDefault(View rootView) {
        return scaleViewTree(rootView, widthScale, heightScale);
    }

    /**
     * Each child goes through scaleViewTreeUniform and so gets its own tag check; the parent's own
     * size, padding and margins stay as they are.
     */
    public static boolean scaleChildrenUniform(View parentView) {
        if (parentView == null) {
            return false;
        }
        if (!(parentView instanceof ViewGroup)) {
            return true;
        }
        ViewGroup group = (ViewGroup) parentView;
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            scaleViewTreeUniform(group.getChildAt(i));
        }
        return true;
    }

    // MATCH_PARENT and WRAP_CONTENT are left untouched
    public static boolean scaleLayoutSize(View view, float widthRatio, float heightRatio) {
        if (view == null) {
            return false;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            int lpWidth = lp.width;
            int lpHeight = lp.height;
            // A scaled result of 1 or less keeps the old value: width 2 with ratio 0.4 truncates
            // to 0 and stays 2, and a width of 0 stays 0 for any ratio.
            if (lpWidth != -1 && lpWidth != -2) {
                int scaledWidth = (int) (lpWidth * widthRatio);
                if (scaledWidth > 1) {
                    lp.width = scaledWidth;
                }
            }
            if (lpHeight != -1 && lpHeight != -2) {
                int scaledHeight = (int) (lpHeight * heightRatio);
                if (scaledHeight > 1) {
                    lp.height = scaledHeight;
                }
            }
            // Called even when neither side changed, so every view that has params requests a
            // layout.
            view.setLayoutParams(lp);
        }
        return true;
    }

    public static void scaleMarginsDefault(View view) {
        scaleMargins(view, widthScale, heightScale);
    }

    public static void computeScales() {
        int screenWidth = getScreenWidth();
        int screenHeight = getScreenHeight();
        // When either side reads 0, all three scales keep their previous values, which are 0 on
        // the first run.
        if (screenWidth == 0 || screenHeight == 0) {
            return;
        }
        // Design height: 1800 in portrait, 1080 in landscape
        int designHeight = 1080;
        if (screenWidth <= screenHeight) {
            designHeight = 1800;
        }
        // Design width: 1080 in portrait, 1800 in landscape
        int designWidth = 1080;
        if (screenWidth > screenHeight) {
            designWidth = 1800;
        }
        // A 1080 by 2340 portrait screen gives widthScale 1080/1080 = 1.0 and heightScale
        // 2340/1800 = 1.3. The same screen in landscape, 2340 by 1080, gives widthScale 2340/1800
        // = 1.3 and heightScale 1080/1080 = 1.0.
        widthScale = (float) screenWidth / designWidth;
        heightScale = (float) screenHeight / designHeight;
        // Screens at least as tall as the design ratio scale uniformly by width, others by height
        if (((float) screenHeight / (float) screenWidth) >= 1.6666666F) {
            // For that portrait screen, 2340 / 1080 = 2.17 passes, so uniformScale is 1.0.
            // Landscape screens, whose height is below their width, always fail this test and take
            // heightScale.
            uniformScale = widthScale;
        } else {
            uniformScale = heightScale;
        }
    }

    public static void computeDensity() {
        DisplayMetrics dm = HHDriverApplication.getInstance().getResources().getDisplayMetrics();
        if (dm == null) {
            return;
        }
        density = dm.density;
    }

    public static void computeRotation() {
        // "window" is Context.WINDOW_SERVICE; getRotation returns 0 to 3, matching the Surface
        // rotation constants.
        Display display = ((WindowManager) HHDriverApplication.getInstance().getSystemService("window")).getDefaultDisplay();
        rotation = display.getRotation();
    }

    static {
        // Runs the first time the class is used. Each step calls HHDriverApplication.getInstance()
        // and uses the result without a null check, so the class must not be touched before that
        // call returns the application.
        computeScales();
        computeDensity();
        computeRotation();
    }
}
