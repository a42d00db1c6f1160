/*
 * Draws a spinner: a filled disc, a gradient ring of the same radius and a small dot on that ring,
 * all rotated together about the view's centre. The constructor sets the colours, sizes and
 * paints. onMeasure fixes the centre, the ring bounds and the sweep gradient. start and stop only
 * flip running and request a redraw. While running, each onDraw calls updateAngle, which advances
 * the angle and schedules the next frame, so the loop keeps itself going until stop is seen.
 */
package com.peltelin.driver.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.peltelin.driver.util.ScreenScaleUtil;

/**
 * 刷新时的加载动画
 */
public class RefreshLoadingView extends ImageView {
    public static final int DEFAULT_STROKE_DP = 1;
    public static final int DEFAULT_INNER_RADIUS_DP = 1;
    public static final String COLOR_PRIMARY = "#ff8D2A";
    public static final int START_ANGLE = -90;
    public static final int LOADING_PERIOD_MS = 500; // 旋转周期
    public static final String COLOR_START = "#ff8D2A";
    public static final String COLOR_END = "#ffDFC6";
    public static final int BALL_RADIUS_DP = 9;
    public static final int ANIMATION_INTERVAL_MS = 20;
    public static final int FULL_CIRCLE = 360;
    public static final String COLOR_SECONDARY = "#ffDFC6";
    /**
     * -1 until onMeasure sees a positive size; onDraw draws nothing while either is not positive.
     */
    public int centerX = -1; // 中点坐标
    public int centerY = -1;
    /**
     * Canvas rotation is clockwise, so -90 carries the dot, drawn on the ring's right side, to the
     * top.
     */
    public float currentAngle = -90.0f; // 当前角度
    public boolean running = false; // 是否在运行

    public SweepGradient sweepGradient;
    public Paint ballPaint, arcStrokePaint, endBallPaint;
    public RectF arcRect;
    public int ballColor, ballRadius, strokeWidth, gradientStartColor,
            gradientEndColor, viewWidth = -1, viewHeight = -1, endBallRadius, endBallColor;
    public float rotationSpeed;


    public RefreshLoadingView(Context context) {
        this(context, null);
    }

    public RefreshLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 启动动画
     */
    public void start() {
        running = true;
        postInvalidate();
    }

    /**
     * 停止动画
     */
    public void stop() {
        running = false;
        postInvalidate();
    }

    public final void initPaints() {
        gradientStartColor = Color.parseColor(COLOR_START);
        gradientEndColor = Color.parseColor(COLOR_END);
        ballColor = Color.parseColor(COLOR_END);
        endBallColor = Color.parseColor(COLOR_PRIMARY);
        ballRadius = ScreenScaleUtil.dpToPx(BALL_RADIUS_DP);
        strokeWidth = ScreenScaleUtil.dpToPx(DEFAULT_STROKE_DP);
        endBallRadius = ScreenScaleUtil.dpToPx(DEFAULT_INNER_RADIUS_DP);
        ballPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ballPaint.setColor(ballColor);
        ballPaint.setStrokeWidth(0);

        endBallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        endBallPaint.setColor(endBallColor);

        arcRect = new RectF();
        // 每帧旋转的角度
        rotationSpeed = 14.4F;
        arcStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before a positive measure this return also skips updateAngle, so no frame is scheduled
        // from here.
        if (centerX <= 0 || centerY <= 0) return;
        canvas.save();
        // Rotating the canvas, not the coordinates, turns the disc, ring, gradient and dot as one.
        canvas.rotate(currentAngle, centerX, centerY);
        // 绘制底部圆形
        canvas.drawCircle(centerX, centerY, ballRadius, ballPaint);
        // 绘制弧线
        canvas.drawArc(arcRect, 0, FULL_CIRCLE, false, arcStrokePaint);
        // 绘制小球
        canvas.drawCircle(centerX + ballRadius, centerY, endBallRadius, endBallPaint);
        canvas.restore();
        updateAngle();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        if (viewWidth > 0 && viewHeight > 0) {
            centerX = viewWidth / 2;
            centerY = viewHeight / 2;

            // 创建渐变效果
            sweepGradient = new SweepGradient(centerX, centerY,
                    new int[]{gradientEndColor, gradientStartColor},
                    null);
            // With null positions the two colours spread evenly clockwise from angle 0, the dot's
            // side, so the ring's gradient seam sits under the dot.
            arcStrokePaint.setShader(sweepGradient);
            arcStrokePaint.setStyle(Paint.Style.STROKE);
            arcStrokePaint.setStrokeWidth(strokeWidth);

            // 更新圆弧的矩形区域
            arcRect.set(centerX - ballRadius, centerY - ballRadius,
                    centerX + ballRadius, centerY + ballRadius);
        }
    }

    public final void updateAngle() {
        if (running) {
            // Java's % keeps the sign, so the angle stays within -360 to 360. For example, 356.4 +
            // 14.4 = 370.8 wraps to 10.8.
            currentAngle = (currentAngle + rotationSpeed) % FULL_CIRCLE;
            // Scheduled only while running; after stop, the redraw it posts draws one last frame
            // and the chain ends.
            postInvalidateDelayed(ANIMATION_INTERVAL_MS);
        }
    }
}
