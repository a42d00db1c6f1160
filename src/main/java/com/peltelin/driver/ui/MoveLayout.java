/*
 * Makes a LinearLayout draggable by raw screen touch coordinates and treats a short, nearly still
 * tap as a click. While draggable, every touch goes to handleTouch. A press caches sizes and
 * records the start point. Each move shifts the view by the finger's delta, clamped to the screen.
 * Release goes to handleRelease, which either fires the stored click listener or animates the view
 * back to the left edge.
 */
package com.peltelin.driver.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.peltelin.driver.util.ScreenScaleUtil;

/**
 * 可拖拽的布局, 拖拽到显示边界 向左靠边
 */
public class MoveLayout extends LinearLayout {
    /**
     * Raw finger positions: down* is where the press began, and last* is the previous event, the
     * base of each move delta. start* is the view's own x/y at the press, restored on a click.
     */
    public float downX = 0, downY = 0, lastX = 0, lastY = 0, startX = 0, startY = 0;
    public long downTime = 0;
    public static final float clickDistanceThreshold = 20;
    public static final long clickTimeThreshold = 250;
    public static final long animationDuration = 100;
    public static final float touchSlop = 20;
    public int viewHeight, viewWidth, screenWidth, screenHeight, statusBarHeight;
    public boolean draggable = true;
    /**
     * Stored because handleTouch consumes events without calling super, so the framework's own
     * click handling never runs while draggable; tryClick calls this listener instead.
     */
    public View.OnClickListener clickListener;

    public MoveLayout(Context context) {
        super(context);
    }

    public MoveLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!draggable) {
            return super.onTouchEvent(event);
        }
        return handleTouch(event);
    }

    public final boolean handleTouch(MotionEvent event) {
        float mx, my;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Sizes are read lazily at a press, once the view has been laid out; after both
                // are positive they are not read again.
                if (viewHeight <= 0 || viewWidth <= 0) {
                    viewHeight = getHeight();
                    viewWidth = getWidth();
                    DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
                    screenWidth = displayMetrics.widthPixels;
                    screenHeight = displayMetrics.heightPixels;
                    statusBarHeight = ScreenScaleUtil.getStatusBarHeight();
                    // A negative value is clamped to zero so the bottom limit never reaches past
                    // the screen height.
                    if (statusBarHeight < 0) statusBarHeight = 0;
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                downX = lastX;
                downY = lastY;
                startX = getX();
                startY = getY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                mx = event.getRawX();
                my = event.getRawY();
                // lastX/lastY still hold the previous event here, so they must be used before they
                // are overwritten below.
                moveView(mx, my);
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                float mmx = event.getRawX();
                float mmy = event.getRawY();
                handleRelease(mmx, mmy);
                break;
        }
        return true;
    }

    public final void handleRelease(float mx, float my) {
        if (!tryClick(mx, my)) {
            resetPosition();
        }
    }

    // 移动距离和按下时长都很小时视为点击, 恢复到按下时的位置
    public final boolean tryClick(float mx, float my) {
        float distanceX = mx - downX;
        float distanceY = my - downY;
        // Example: a release 15 px right and 10 px down after 180 ms is a click, while 25 px on
        // either axis or 300 ms is not. Only the release point is compared, not the path in
        // between.
        float elapsedTime = System.currentTimeMillis() - downTime;
        if (Math.abs(distanceX) > clickDistanceThreshold ||
                Math.abs(distanceY) > clickDistanceThreshold ||
                Math.abs(elapsedTime) > clickTimeThreshold) {
            return false;
        }
        setX(startX);
        setY(startY);
        if (clickListener != null) {
            clickListener.onClick(this);
        }
        return true;
    }

    public final void resetPosition() {
        // Only x animates, to 0; y stays where the drag left it, and a view already at the left
        // edge is not animated.
        if (getX() > 0) {
            ValueAnimator animation = ObjectAnimator.ofFloat(this, "x", getX(), 0);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setDuration(animationDuration);
            animation.start();
        }
    }

    public final void moveView(float mx, float my) {
        float deltaX = mx - lastX;
        float deltaY = my - lastY;
        float x = getX() + deltaX;
        float y = getY() + deltaY;

        // Example: on a 1080×1920 screen with a 60 px status bar and a 200×200 view, x 950 becomes
        // 880, y 1700 becomes 1660, and negatives become 0.
        if (x < 0) {
            x = 0;
        }
        if (x + viewWidth > screenWidth) {
            x = screenWidth - viewWidth;
        }

        if (y < 0) {
            y = 0;
        }
        if (y + viewHeight > screenHeight - statusBarHeight) {
            y = screenHeight - viewHeight - statusBarHeight;
        }
        this.setX(x);
        this.setY(y);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        super.setOnClickListener(l);
        this.clickListener = l;
    }
}
