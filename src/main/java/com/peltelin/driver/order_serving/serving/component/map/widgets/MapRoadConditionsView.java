/*
 * Draws a vertical pill-shaped progress track with a car icon that climbs it as progress goes from
 * 0 to 1. onLayout does all the sizing: it works out the geometry, allocates two off-screen
 * bitmaps, paints the shadowed outline into one and the coloured blocks into the other. onDraw
 * then layers the outline, the blocks, a passed-colour rectangle and the car. setCarPercent and
 * reset move both the car and the top edge of the passed rectangle, and they redraw only while the
 * view is visible. destroy clears the validity flags, so onDraw draws nothing afterwards.
 */
package com.peltelin.driver.order_serving.serving.component.map.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.peltelin.driver.R;

public class MapRoadConditionsView extends View implements IMapRoadConditionsView {
    public static final String TAG = "lcyMRCView";
    public Paint paint;
    /**
     * shadowRadius and shadowRadiusCeil are the floor and ceiling of the same dimension. Their sum
     * is the inset between the view edge and the colour blocks; for 10.5 px they are 10 and 11, so
     * the inset is 21.
     */
    public int shadowRadius;
    public int shadowRadiusCeil;
    public Bitmap outBitmap;
    public Bitmap carStrongBitmap;
    public Bitmap carWeakBitmap;
    public Bitmap colorBlocksBitmap;
    public int viewWidth;
    public int viewHeight;
    /**
     * Indexed 0 to 4; drawColorBlocks reads only index 1, which fills the upper block.
     */
    public int[] levelColors;
    public int passedDayColor, passedNightColor, passedColor;
    public int edgeDayColor, edgeNightColor, edgeColor;
    public int shadowDayColor, shadowNightColor, shadowColor;

    /**
     * outerRadius is half the shadow rectangle's width, so its ends become semicircles;
     * innerRadius is the corner radius of the colour blocks.
     */
    public float outerRadius;
    public float innerRadius;

    public RectF viewBounds;
    public RectF firstBlockRect;
    public RectF secondColorRect;
    public RectF shadowRect;
    public RectF carBaseRect;

    public Canvas colorBlocksCanvas;
    public Canvas outCanvas;

    /**
     * Both flags must be true before onDraw paints anything.
     */
    public boolean colorBlockValid;
    public boolean viewSizeValid;

    public float colorBlocksX;
    public float colorBlocksY;
    public float carBaseTop;
    public float carLeft;

    /**
     * carBeginY is the car's top at 0 percent, and carTravelRange is how far it rises by 100
     * percent.
     */
    public float carBeginY;
    public float carTop;
    public float carTravelRange;
    public float blockSplitY;

    /**
     * Always kept in the range 0 to 1 by resetCarPosition.
     */
    public float carPercent;

    public boolean grayCar = false;

    public boolean LOG_ON = false;

    public MapRoadConditionsView(Context context) {
        this(context, null);
    }

    public MapRoadConditionsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapRoadConditionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        log("init()");

        paint = new Paint();
        shadowRadius = (int) Math.floor(getResources().getDimension(R.dimen._10));
        shadowRadiusCeil = (int) Math.ceil(getResources().getDimension(R.dimen._10));

        levelColors = new int[5];
        levelColors[0] = getResources().getColor(R.color.hh_main_road_contitions_unknow);
        levelColors[1] = getResources().getColor(R.color.hh_main_road_contitions_fast);
        levelColors[2] = getResources().getColor(R.color.hh_main_road_contitions_slow);
        levelColors[3] = getResources().getColor(R.color.hh_main_road_contitions_jam);
        levelColors[4] = getResources().getColor(R.color.hh_main_road_contitions_jamer);

        passedDayColor = getResources().getColor(R.color.hh_main_road_contitions_passed_day);
        passedNightColor = getResources().getColor(R.color.hh_main_road_contitions_passed_night);
        passedColor = passedDayColor;

        edgeDayColor = getResources().getColor(R.color.hh_main_road_contitions_edge_day);
        edgeNightColor = getResources().getColor(R.color.hh_main_road_contitions_edge_night);
        edgeColor = edgeDayColor;

        shadowDayColor = getResources().getColor(R.color.hh_main_road_contitions_shadow_day);
        shadowNightColor = getResources().getColor(R.color.hh_main_road_contitions_shadow_night);
        shadowColor = shadowDayColor;

        carStrongBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hh_main_road_contitions_car_strong);
        carWeakBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hh_main_road_contitions_car_weak);

        viewBounds = new RectF();
        firstBlockRect = new RectF();
        secondColorRect = new RectF();
        shadowRect = new RectF();
        carBaseRect = new RectF();
        //消费所有触摸事件，防止点击穿透
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    public final void clearState() {
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The size fields update on every layout, but geometry and bitmaps are rebuilt only when
        // changed is true.
        viewWidth = right - left;
        viewHeight = bottom - top;
        if (changed) {
            if (viewWidth <= 0 || viewHeight <= 0) {
                viewSizeValid = false;
                return;
            }
            viewSizeValid = true;
            // endDX is the inset summed over both sides: 2*(floor+ceil). With radii 10 and 10 in a
            // 100x400 view it is 40, giving a 60x360 content area.
            int endDX = 2 * shadowRadius;
            endDX += 2 * shadowRadiusCeil;

            int contentWidth =  viewWidth- endDX;
            int contentHeight = viewHeight- endDX;
            if (contentWidth <= 0 || contentHeight <= 0) {
                viewSizeValid = false;
                return;
            }
            viewSizeValid = true;

            // Continuing the example: outerRadius = (100-20)/2 = 40 and innerRadius = 40-10 = 30.
            outerRadius = (viewWidth - 2 * shadowRadius) / 2.0f;
            innerRadius = outerRadius - shadowRadiusCeil;

            viewBounds.set(0, 0, contentWidth, contentHeight);
            // The split sits just under two inner radii above the bottom: 360 - 60*0.935 = 303.9,
            // so the lower block overlaps the first block's rounded end.
            blockSplitY = viewBounds.bottom - (innerRadius + innerRadius) * 0.935f;
            // The first block stops innerRadius above the content bottom (330 in the example), so
            // the lower block covers its bottom.
            firstBlockRect.set(viewBounds.left, viewBounds.top, viewBounds.right, viewBounds.bottom - innerRadius);
            secondColorRect.set(viewBounds.left, blockSplitY, viewBounds.right, viewBounds.bottom);
            shadowRect.set(shadowRadius, shadowRadius, viewWidth - shadowRadius, viewHeight - shadowRadius);

            // The blocks bitmap is drawn at the inset of 20, so the content area sits centred
            // inside the shadow margin.
            colorBlocksX = colorBlocksY = shadowRadius + shadowRadiusCeil;
            // carBaseTop = 400 - 20 - 60 = 320. carBaseRect spans x 20 to 80 with its bottom at
            // 350; resetCarPosition below overwrites its top.
            carBaseTop = viewHeight - (shadowRadius + shadowRadiusCeil) - innerRadius - innerRadius;
            carBaseRect.set(colorBlocksX, (carBaseRect.top != 0) ? carBaseRect.top : carBaseTop, viewWidth - shadowRadius - shadowRadiusCeil, viewHeight - shadowRadius - shadowRadiusCeil - innerRadius);

            // The old bitmaps have the previous size, so they are recycled before new ones are
            // made at the current size.
            if (colorBlocksBitmap != null && !colorBlocksBitmap.isRecycled()) {
                colorBlocksBitmap.recycle();
            }
            colorBlocksBitmap = Bitmap.createBitmap(contentWidth, contentHeight, Bitmap.Config.ARGB_8888);
            colorBlocksCanvas = new Canvas(colorBlocksBitmap);

            if (outBitmap != null && !outBitmap.isRecycled()) {
                outBitmap.recycle();
            }
            outBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            outCanvas = new Canvas(outBitmap);
            drawShadow();

            // The car is centred horizontally; the strong bitmap's size is also used when the weak
            // one is drawn.
            carLeft = (viewWidth - carStrongBitmap.getWidth()) / 2.0f;
            // The car's top is set so that its bottom hangs one-eighth of its height below
            // shadowRect.bottom. For a 48 px car: 380 - 42 = 338, so the bottom is at 386.
            float carRelativeYInBitmap = carStrongBitmap.getHeight() * 0.125f;
            carBeginY = shadowRect.bottom - (carStrongBitmap.getHeight() - carRelativeYInBitmap);
            // This is the straight part of the pill, where the caps are removed: (380-20) - 80 =
            // 280.
            carTravelRange = (shadowRect.bottom - shadowRect.top) - outerRadius - outerRadius;
            if (carTop == 0) {
                carTop = carBeginY;
            }
            // Reapplies the stored percent against the new geometry, which sets carTop and
            // carBaseRect.top.
            resetCarPosition(carPercent);

            // The new colorBlocksBitmap is empty: paint the blocks into it so onDraw has them.
            drawColorBlocks();
            log("onLayout width # " + viewWidth + ", height # " + viewHeight
                    + ", rxout # " + outerRadius + ", rxin = " + innerRadius
                    + ", carStrongBitmap = " + carStrongBitmap.getWidth() + ", " + carStrongBitmap.getHeight()
                    + ", carLeft = " + carLeft
                    + ", carPositionBegin = " + carBeginY);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        log("onDraw isViewSizeValid " + viewSizeValid + ", isColorBlockValid " + colorBlockValid);

        // Skips drawing until a valid layout has filled both bitmaps, and after destroy.
        if (!viewSizeValid || !colorBlockValid) {
            return;
        }
        if (outBitmap == null || colorBlocksBitmap == null) {
            logError("onDraw outRectBitmap " + outBitmap + ", colorBlocksBitmap " + colorBlocksBitmap);
            return;
        }
        // drawShadow and drawColorBlocks leave colour and antialias state on the shared paint, so
        // it is reset before compositing.
        paint.reset();
        paint.setAntiAlias(true);

        // The order matters: outline, then blocks over it, then the passed rectangle, then the
        // car, so each later layer covers the earlier ones.
        canvas.drawBitmap(outBitmap, 0, 0, paint);

        canvas.drawBitmap(colorBlocksBitmap, colorBlocksX, colorBlocksY, paint);

        paint.setColor(passedColor);
        canvas.drawRect(carBaseRect, paint);

        drawCar(canvas);
    }

    public final void drawCar(Canvas canvas) {
        // setCarGray toggles which icon is drawn; both icons share the same position.
        if (grayCar) {
            canvas.drawBitmap(carWeakBitmap, carLeft, carTop, paint);
        } else {
            canvas.drawBitmap(carStrongBitmap, carLeft, carTop, paint);
        }
    }

    public final void drawColorBlocks() {
        if (colorBlocksCanvas == null || paint == null) {
            return;
        }
        // Stays false while the bitmap is being repainted, and is set true only when the repaint
        // completes.
        colorBlockValid = false;

        // Drawing the paint with CLEAR wipes every pixel of the blocks bitmap to transparent
        // before the blocks are redrawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        colorBlocksCanvas.drawColor(Color.TRANSPARENT);
        colorBlocksCanvas.drawPaint(paint);
        paint.setXfermode(null);

        paint.setAntiAlias(true);
        paint.setColor(levelColors[1]);
        colorBlocksCanvas.drawRoundRect(firstBlockRect, innerRadius, innerRadius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        paint.setXfermode(null);
        // The passed-colour block covers the first block from blockSplitY to the bottom, using
        // normal blending.
        paint.setColor(passedColor);
        colorBlocksCanvas.drawRoundRect(secondColorRect, innerRadius, innerRadius, paint);

        colorBlockValid = true;
    }

    public final void drawShadow() {
        // Returns early before any bitmap exists and after destroy has nulled paint.
        if (outCanvas == null || paint == null) {
            return;
        }
        paint.setAntiAlias(true);

        // Wipes outBitmap first so the outline is not drawn over an earlier one.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        outCanvas.drawPaint(paint);
        paint.setXfermode(null);

        paint.setColor(edgeColor);
        // The shadow blur radius equals the inset of shadowRect, so the blur fits inside the
        // bitmap.
        paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        outCanvas.drawRoundRect(shadowRect, outerRadius, outerRadius, paint);
        // Removed so that later drawing with the shared paint gets no shadow.
        paint.clearShadowLayer();
    }

    @Override
    public void destroy() {
        log("destroy()");

        // With both flags false, onDraw returns at once.
        viewSizeValid = false;
        colorBlockValid = false;

        if (colorBlocksBitmap != null) {
            colorBlocksBitmap.recycle();
            colorBlocksBitmap = null;
        }
        if (carStrongBitmap != null) {
            carStrongBitmap.recycle();
            carStrongBitmap = null;
        }

        if (carWeakBitmap != null) {
            carWeakBitmap.recycle();
            carWeakBitmap = null;
        }

        if (outBitmap != null) {
            outBitmap.recycle();
            outBitmap = null;
        }

        // With paint null, drawShadow and drawColorBlocks return without drawing.
        paint = null;
    }

    @Override
    public boolean isViewVisible() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void setLayoutHeight(int newHeight) {
        // The view must sit in a RelativeLayout, or the cast throws.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)getLayoutParams();
        if (lp.height == newHeight) {
            return;
        }
        // Passing 0 clears the ABOVE anchor, so the explicit height is what sets the size.
        lp.addRule(RelativeLayout.ABOVE, 0);
        lp.height = newHeight;
        setLayoutParams(lp);
        // Reapplies the current percent and redraws if visible; a full rebuild of the geometry
        // waits for the next onLayout.
        setCarPercent(carPercent);
    }

    @Override
    public int getActuallyHeight() {
        return getHeight();
    }


    @Override
    public void reset() {
        // Puts the car back at carBeginY, but does not redraw.
        resetCarPosition(0);
    }

    @Override
    public void setCarGray(boolean bGray) {
        grayCar = bGray;
        // The car icon changes on the next draw; a hidden view is not invalidated.
        invalidateIfVisible();
    }

    public final void invalidateIfVisible() {
        if (isViewVisible()) {
            invalidate();
        }
    }

    @Override
    public void setCarPercent(float carPercent) {
        resetCarPosition(carPercent);
        invalidateIfVisible();
    }

    /**
     * Clamps the percent to the range 0 to 1 and moves the car and the passed rectangle's top by
     * the same amount. For example, 0.5 gives carTop = 338 - 140 = 198 and top = 320 - 140 = 180,
     * while 1.5 is treated as 1.
     */
    public final void resetCarPosition(final float percent) {
        log("resetCarPosition,percent:" + percent);
        float fixPercent = percent;

        if (percent > 1.0f) {
            fixPercent = 1.0f;
        }

        if (percent < 0.0f) {
            fixPercent = 0.0f;
        }

        carPercent = fixPercent;

        carTop = carBeginY - carTravelRange * fixPercent;
        if (carBaseRect != null) {
            carBaseRect.top = carBaseTop - carTravelRange * fixPercent;
        }
    }

    @Override
    public void show() {
        log("show()");
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        log("hide()");
        // GONE also removes the view from layout, so it takes no space while hidden.
        setVisibility(GONE);
    }

    public final void log(String message) {
    }

    public final void logError(String message) {
    }

    @Override
    public Context getAppContext() {
        // Returns the application context rather than the view's own context.
        return getContext().getApplicationContext();
    }
}
