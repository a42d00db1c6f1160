/*
 * Keeps the set of map markers that draws one passenger: avatar, direction arrow, tip markers, a
 * background circle scaled by distance and two pulsing circles. createMarkers must run before
 * updateMarkers, which uses the avatar and circle markers without null checks. Each updateMarkers
 * call with a new target starts one ValueAnimator that slides every marker from the avatar's
 * current position to the target while easing the background circle's scale. When that animation
 * ends or is cancelled and the passenger is near, the pulsing AnimatorSet is started again. The
 * near threshold is a static field that every constructor call overwrites, so all instances share
 * the last value.
 */
package h9;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.nav.sdk.R;

import java.util.ArrayList;
import java.util.List;

import n8.MapLogger;
import n8.MarkerFactory;

public class PassengerMarkerSet {
    public static final String TAG = "PassengerMarkerSet";

    /**
     * Holds the wall-clock millis of the last createMarkers or updateMarkers call; 0 after
     * resetLastUpdateTime or removeAllMarkers.
     */
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String id;
    // 乘客头像
    public Marker avatarMarker;
    // 箭头
    public Marker arrowMarker;
    public Marker sharedPosTipMarker;
    // 延迟点
    public Marker delayedPosTipMarker;
    // 背景圆，随距离缩放
    public Marker moving_bg_circle;
    // 快速扩散的圆
    public Marker shining_circle_fast;
    // 慢速扩散的圆
    public Marker shining_circle_slow;

    /**
     * Null whenever no moving animation is held, because stopMovingAnim clears it after
     * cancelling.
     */
    public ValueAnimator movingAnimator;

    /**
     * True when the last reported distance was at most CIRCLE_MIN_DISTANCE; computeScale and the
     * moving animation's end callbacks read this field rather than a distance argument.
     */
    public boolean isNear;

    public double curDistance;

    // 最近一次更新的目标位置
    public LatLng latLng;

    public long lastUpdateTime = 0;

    public TimeInterpolator movingInterpolator = new LinearInterpolator();
    /**
     * In seconds; startMovingAnim multiplies it by 1000 for the animator duration.
     */
    public final int movingAnimDuration;
    /**
     * Static and reassigned by every constructor, so the last constructed instance sets the
     * threshold for all of them.
     */
    public static int CIRCLE_MIN_DISTANCE = 200;
    public static final int MAX_DISTANCE = 1000;
    public final float minScale = 0;
    public final float maxScale = 1;
    public List<Animator> shiningAnimators;
    public AnimatorSet shiningAnimatorSet;
    public int colorIndex;

    public static final float nearScale = 0.1056f;
    public static final int SCALE_BASE = 33;
    public static final int SCALE_RANGE = 250;
    /**
     * The slope for the initial CIRCLE_MIN_DISTANCE of 200; computeScale uses the slope of the
     * current CIRCLE_MIN_DISTANCE, so scales still reach 1 only at MAX_DISTANCE.
     */
    public static final double SCALE_SLOPE = (SCALE_RANGE - SCALE_BASE) / (double)(MAX_DISTANCE - CIRCLE_MIN_DISTANCE);
    /**
     * Scale of the background circle as last applied; each moving animation starts from this
     * value, so a new target picked mid-animation continues from the current size.
     */
    public float curCircleScale = 1f;
    public boolean isNight;
    public static TimeInterpolator SHINING_ANIM_TIME_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    public static final float ANIM_CIRCLE_MAX_SCALE = 2.515f;
    public static final float ANIM_CIRCLE_MIN_SCALE = 0.8f;

    /**
     * Requires createMarkers first, since the avatar and all three circles are used without null
     * checks. Circles hidden by hideAllCircles become visible again here, and isNear is recomputed
     * before the position check, so a changed distance with an unchanged position still changes
     * the near state without starting an animation.
     */
    public void updateMarkers(int zIndex, @NonNull LatLng latLng, double distance) {
        this.lastUpdateTime = System.currentTimeMillis();
        this.curDistance = distance;
        // Inclusive boundary: with the default 200, a distance of exactly 200 counts as near.
        this.isNear = distance<= CIRCLE_MIN_DISTANCE;
        avatarMarker.setZIndex(zIndex);
        if (sharedPosTipMarker != null) {
            sharedPosTipMarker.setZIndex(zIndex);
        }
        if (arrowMarker != null) {
            arrowMarker.setZIndex(zIndex - 1);
        }
        if (!moving_bg_circle.isVisible()) {
            moving_bg_circle.setVisible(true);
        }
        if (!shining_circle_fast.isVisible()) {
            shining_circle_fast.setVisible(true);
        }
        if (!shining_circle_slow.isVisible()) {
            shining_circle_slow.setVisible(true);
        }

        // The arrow and circles sit one z level below the avatar so the avatar draws on top.
        moving_bg_circle.setZIndex(zIndex - 1);
        shining_circle_fast.setZIndex(zIndex - 1);
        shining_circle_slow.setZIndex(zIndex - 1);
        // Only a new target position starts an animation; repeated identical updates just refresh
        // time, distance and z order.
        if (!latLng.equals(this.latLng)) {
            MapLogger.log(TAG, "updateMarkers#id#" + id + ", 和之前的不一样则更新 latLng:" + latLng);
            this.latLng = latLng;
            // Pulsing is kept only while near; leaving the near range stops it here, and the
            // moving animation's end callback restarts it only if still near.
            if (!isNear) {
                stopShiningAnim();
            }
            startMovingAnim(latLng, curCircleScale, computeScale(distance));
        } else {
            MapLogger.log(TAG, "updateMarkers#id#" + id + ", 和之前的一样则不更新 latLng:" + latLng);
        }
    }

    // 靠近时使用固定缩放，否则按距离线性增大，最大为 1
    public final float computeScale(double distance) {
        // For example, distance 1200 returns 1 and any near distance returns 0.1056, whatever
        // scale the linear formula would give.
        if (isNear) {
            return nearScale;
        }
        if (distance >= MAX_DISTANCE) {
            return 1;
        }
        // Linear map from CIRCLE_MIN_DISTANCE to MAX_DISTANCE onto SCALE_BASE..SCALE_RANGE,
        // divided by SCALE_RANGE and rounded to 3 decimals. With the default 200 and 1000,
        // the slope is 217/800 = 0.27125; distance 600 gives (33 + 400 * 0.27125) / 250 = 141.5
        // / 250 = 0.566. At exactly CIRCLE_MIN_DISTANCE the result would be 33/250 = 0.132, but
        // that case is caught by isNear first.
        double slope = (SCALE_RANGE - SCALE_BASE) / (double) (MAX_DISTANCE - CIRCLE_MIN_DISTANCE);
        return Math.round((float) ((SCALE_BASE + ((distance - CIRCLE_MIN_DISTANCE) *  slope)) / SCALE_RANGE) * 1000f) / 1000f;
    }
    /**
     * The two pulsing circles start at ANIM_CIRCLE_MIN_SCALE, the same value their scale animation
     * starts from, so the first pulse does not jump.
     */
    public void createMarkers(@NonNull MarkerFactory markerFactory, int bodyResId, int arrowResId, int zIndex,
                            @NonNull LatLng latLng, double distance ) {
        MapLogger.log(TAG, "createMarkers#id#" + id + ", latLng:" + latLng);
        this.lastUpdateTime = System.currentTimeMillis();
        this.curDistance = distance;
        this.latLng = latLng;
        isNear = distance <= CIRCLE_MIN_DISTANCE;
        avatarMarker = markerFactory.addMarker(bodyResId, latLng, 0, 0.5f, 0.5f, zIndex);
        arrowMarker = markerFactory.addMarker(arrowResId, latLng, 0, 0.5f, 0.5f, zIndex - 1);

        moving_bg_circle = markerFactory.addMarker(R.drawable.maprouter_passenger_bg_circle, latLng, 0, 0.5f, 0.5f, zIndex - 1);
        shining_circle_fast = markerFactory.addMarker(R.drawable.maprouter_passenger_anim_circle, latLng, 0, 0.5f, 0.5f, zIndex - 1);
        shining_circle_fast.setScale(new PointF(ANIM_CIRCLE_MIN_SCALE, ANIM_CIRCLE_MIN_SCALE));
        shining_circle_slow = markerFactory.addMarker(R.drawable.maprouter_passenger_anim_circle, latLng, 0, 0.5f, 0.5f, zIndex - 1);
        shining_circle_slow.setScale(new PointF(ANIM_CIRCLE_MIN_SCALE, ANIM_CIRCLE_MIN_SCALE));
        // curCircleScale starts at 1, so at distance 1000 or more the computed scale 1 equals it
        // and setMovingCircleScale makes no setScale call.
        setMovingCircleScale(computeScale(distance));
        // Pulsing starts at creation only when the first distance is within the near threshold.
        if (isNear) {
            startShiningAnim();
        }
    }

    /**
     * Reuses an existing delayed-position marker by moving it and updating its z index, so
     * repeated calls never add a second one.
     */
    public void createDelayedPosTipMarker(@NonNull MarkerFactory markerFactory, int zIndex, @NonNull LatLng latLng) {
        MapLogger.log(TAG, "createDelayedPosTipMarker  id:" + id + ", delayedPosTipMarker:" + (delayedPosTipMarker != null) + ", latLng:" + latLng);
        if (delayedPosTipMarker != null) {
            delayedPosTipMarker.setPosition(latLng);
            delayedPosTipMarker.setZIndex(zIndex);
        } else {
            delayedPosTipMarker = markerFactory.addMarker(R.drawable.maprouter_psger_loc_delayed, latLng, 0, 0.5f, -1.1f, zIndex);
        }
    }

    /**
     * Calls setVisible only when the requested state differs from the current one.
     */
    public void setArrowVisible(boolean visible) {
        if (arrowMarker != null) {
            if(visible && !arrowMarker.isVisible()) {
                arrowMarker.setVisible(true);
            }
            if(!visible && arrowMarker.isVisible()) {
                arrowMarker.setVisible(false);
            }
        }
    }

    public void setArrowRotation(float arg) {
        // Negative angles are ignored and leave the arrow's current rotation.
        if (arrowMarker != null && arg >= 0) {
            arrowMarker.setRotation(arg);
        }
    }

    /**
     * Duration mapping: above 2 it is reduced by one (5 becomes 4 seconds), exactly 2 becomes 1,
     * and 1 or less is kept as given, including 0 or negative values.
     */
    public PassengerMarkerSet(String id, int movingAnimDuration, int circleMinDis) {
        this.id = id;
        if (movingAnimDuration > 2) {
            this.movingAnimDuration = movingAnimDuration - 1;
        } else {
            if (movingAnimDuration > 1) {
                this.movingAnimDuration = 1;
            } else {
                this.movingAnimDuration = movingAnimDuration;
            }
        }
        CIRCLE_MIN_DISTANCE = circleMinDis;
        MapLogger.log(TAG, "create PassengerMarkerSet,id:" + id + ", MOVING_ANIM_DURATION:" + this.movingAnimDuration+", CIRCLE_MIN_DIS:" + CIRCLE_MIN_DISTANCE);
    }

    /**
     * Stops any running moving animation first, so at most one drives the markers at a time.
     */
    public final void startMovingAnim(final LatLng toPosition, final float fromScale,final float toScale) {
        stopMovingAnim();
        MapLogger.log(TAG, "startMovingAnim, to:" + toPosition + ", fs:" + fromScale + ", ts:" + toScale);
        // The start is read from the avatar's live position, so a target change mid-animation
        // continues from where the marker is drawn rather than jumping back to the old target.
        final LatLng startPosition = avatarMarker.getPosition();
        movingAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        movingAnimator.setDuration(movingAnimDuration * 1000);
        movingAnimator.setInterpolator(movingInterpolator);
        // The same listener object is registered below both as update listener and as lifecycle
        // listener.
        MovingAnimListener listener = new MovingAnimListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (Float) animation.getAnimatedValue();
                // Clamps the animated fraction to 0..1 so position and scale never pass either
                // endpoint, even with an overshooting interpolator.
                if (v < 0) {
                    v = 0;
                }
                if (v > 1) {
                    v = 1f;
                }
                // Stops updating once removeAllMarkers has nulled the markers while the animation
                // is still running.
                if (avatarMarker == null || moving_bg_circle == null
                ||  shining_circle_fast == null || shining_circle_slow == null) {
                    return;
                }
                LatLng latLng = interpolateLatLng(PassengerMarkerSet.this, startPosition, toPosition, v);
                avatarMarker.setPosition(latLng);
                if (sharedPosTipMarker != null) {
                    sharedPosTipMarker.setPosition(latLng);
                }
                if (arrowMarker != null) {
                    arrowMarker.setPosition(latLng);
                }
                moving_bg_circle.setPosition(latLng);
                shining_circle_fast.setPosition(latLng);
                shining_circle_slow.setPosition(latLng);
                // Linear blend of the scales, e.g. fromScale 0.2, toScale 0.566 and v 0.5 give
                // 0.383.
                curCircleScale = fromScale + (toScale - fromScale) * v;
                moving_bg_circle.setScale(new PointF(curCircleScale, curCircleScale));
            }

            @Override
            public void onAnimationEnd() {
                if (isNear(PassengerMarkerSet.this)) {
                    restartShining(PassengerMarkerSet.this);

                }
            }

            @Override
            public void onAnimationCancel() {
                if (isNear(PassengerMarkerSet.this)) {
                    restartShining(PassengerMarkerSet.this);
                }
            }
        };
        movingAnimator.addUpdateListener(listener);
        movingAnimator.addListener(listener);
        movingAnimator.start();
    }

    /**
     * The animator is cancelled before its listeners are removed and the field is nulled, so a
     * later call does nothing.
     */
    public final void stopMovingAnim() {
        if (movingAnimator != null) {
            MapLogger.log(TAG, "do stopMovinggAnim");
            movingAnimator.cancel();
            movingAnimator.removeAllUpdateListeners();
            movingAnimator.removeAllListeners();
            movingAnimator = null;
        }
    }

    public static void restartShining(PassengerMarkerSet passengerMarkerSet) {
        passengerMarkerSet.startShiningAnim();
    }

    public final void startShiningAnim() {
        // A running pulse is left untouched; otherwise any stopped set is cleared and four
        // infinite animators are rebuilt.
        if (shiningAnimatorSet == null ||  !shiningAnimatorSet.isRunning()) {
            stopShiningAnim();
            MapLogger.log(TAG, "startShiningAnim");
            shiningAnimators = new ArrayList<Animator>();
            shiningAnimators.add(createFadeAnimator(0,
                    shining_circle_fast));
            shiningAnimators.add(createShiningCircleAnimator(0,
                    shining_circle_fast));
            // The slow circle starts SHINING_SLOW_ANIM_DELAYTIME (1300 ms) after the fast one,
            // within each 2800 ms cycle, so the two rings pulse out of phase.
            shiningAnimators.add(createFadeAnimator(SHINING_SLOW_ANIM_DELAYTIME,
                    shining_circle_slow));
            shiningAnimators.add(createShiningCircleAnimator(SHINING_SLOW_ANIM_DELAYTIME,
                    shining_circle_slow));
            shiningAnimatorSet = new AnimatorSet();
            shiningAnimatorSet.playTogether(shiningAnimators);
            shiningAnimatorSet.start();
        }
    }

    public void removeDelayedPosTipMarker() {
        MapLogger.log(TAG, "removeDelayedPosTipMarker" + " id:" + id);
        if (delayedPosTipMarker != null) {
            delayedPosTipMarker.remove();
            delayedPosTipMarker = null;
        }
    }

    /**
     * Skips the marker update when the scale is unchanged, and does nothing before createMarkers
     * has made the circle.
     */
    public final void setMovingCircleScale(float arg) {
        if (moving_bg_circle != null && arg != curCircleScale){
            curCircleScale = arg;
            moving_bg_circle.setScale(new PointF(curCircleScale, curCircleScale));
        }
    }

    public static LatLng interpolateLatLng(PassengerMarkerSet passengerMarkerSet, LatLng p1, LatLng p2, float r) {
        return passengerMarkerSet.interpolate(p1, p2, r);
    }

    /**
     * Fades the marker's alpha from 1 to 0 over SHINING_ANIM_DURATION, repeating without end until
     * stopShiningAnim cancels the set.
     */
    public final ValueAnimator createFadeAnimator(int startDelay, final Marker marker) {
        ValueAnimator alphaAinimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        alphaAinimator.setDuration(SHINING_ANIM_DURATION);
        alphaAinimator.setStartDelay(startDelay);
        alphaAinimator.setInterpolator(SHINING_ANIM_TIME_INTERPOLATOR);
        alphaAinimator.addUpdateListener(new MarkerUpdateListener(marker) {
            @Override
            public void onAnimationUpdate(ValueAnimator imator) {
                Marker marker = getMarker();
                if (marker != null) {
                    marker.setAlpha((Float) imator.getAnimatedValue());
                }
            }
        });
        alphaAinimator.setRepeatCount(ValueAnimator.INFINITE);
        return alphaAinimator;
    }

    /**
     * Grows the marker from 0.8 to ANIM_CIRCLE_MAX_SCALE over the same duration and interpolator
     * as the fade, so size and alpha stay in step.
     */
    public final ValueAnimator createShiningCircleAnimator(int startDelay, final Marker marker) {
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, ANIM_CIRCLE_MAX_SCALE);
        scaleAnimator.setDuration(SHINING_ANIM_DURATION);
        scaleAnimator.setStartDelay(startDelay);
        scaleAnimator.setInterpolator(SHINING_ANIM_TIME_INTERPOLATOR);
        scaleAnimator.addUpdateListener(new MarkerUpdateListener(marker) {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Marker marker = getMarker();
                if (marker != null) {
                    float value = (Float) animation.getAnimatedValue();
                    marker.setScale(new PointF(value, value));
                }
            }
        });
        scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        return scaleAnimator;
    }

    public static int SHINING_ANIM_DURATION = 2800;
    public static int SHINING_SLOW_ANIM_DELAYTIME = 1300;

    public static boolean isNear(PassengerMarkerSet passengerMarkerSet) {
        return passengerMarkerSet.isNear;
    }

    /**
     * Plain linear interpolation of latitude and longitude, e.g. offset 0.5 gives the midpoint of
     * the two coordinates.
     */
    public final LatLng interpolate(@NonNull LatLng start, @NonNull LatLng end, float offset) {
        LatLng latLng = new LatLng(0, 0);
        latLng.latitude =  (start.latitude + (end.latitude - start.latitude) * offset);
        latLng.longitude = (start.longitude + (end.longitude - start.longitude) * offset);
        return latLng;
    }

    /**
     * Listeners are removed from each child animator before the set is cancelled, and both pulsing
     * circles are set back to scale 0.8 so a later start begins from the same size.
     */
    public final void stopShiningAnim() {
        if (shiningAnimators != null) {
            for (Animator animator : shiningAnimators) {
                animator.removeAllListeners();
                if (animator instanceof ValueAnimator) {
                    ((ValueAnimator) animator).removeAllUpdateListeners();
                }
            }
            shiningAnimators.clear();
            shiningAnimators = null;
        }
        if (shiningAnimatorSet != null) {
            MapLogger.log(TAG, "do stopShiningAnim");
            shiningAnimatorSet.removeAllListeners();
            shiningAnimatorSet.cancel();
            shiningAnimatorSet = null;
        }
        if (shining_circle_fast != null) {
            shining_circle_fast.setScale(new PointF(0.8f, 0.8f));
        }
        if (shining_circle_slow != null) {
            shining_circle_slow.setScale(new PointF(0.8f, 0.8f));
        }
    }


    /**
     * Each marker field is nulled after removal, so a second call only logs; the animations are
     * stopped first so their callbacks do not touch removed markers.
     */
    public void removeAllMarkers() {
        MapLogger.log(TAG, "removeAllMarkers-id:" + id);
        resetLastUpdateTime();
        stopMovingAnim();
        stopShiningAnim();
        if (avatarMarker != null) {
            avatarMarker.remove();
            avatarMarker = null;
        }
        if (sharedPosTipMarker != null) {
            sharedPosTipMarker.remove();
            sharedPosTipMarker = null;
        }
        removeArrowMarker();
        removeDelayedPosTipMarker();
        if (moving_bg_circle != null) {
            moving_bg_circle.remove();
            moving_bg_circle = null;
        }
        if (shining_circle_fast != null) {
            shining_circle_fast.remove();
            shining_circle_fast = null;
        }
        if (shining_circle_slow != null) {
            shining_circle_slow.remove();
            shining_circle_slow = null;
        }
    }

    public void resetLastUpdateTime(){
        this.lastUpdateTime = 0;
    }

    /**
     * Only hides the circles; the avatar and arrow stay, and the next updateMarkers makes the
     * circles visible again.
     */
    public void hideAllCircles() {
        stopShiningAnim();
        if (moving_bg_circle != null) {
            moving_bg_circle.setVisible(false);
        }
        if (shining_circle_fast != null) {
            shining_circle_fast.setVisible(false);
        }
        if (shining_circle_slow != null) {
            shining_circle_slow.setVisible(false);
        }
    }
    public final void removeArrowMarker() {
        if (arrowMarker != null) {
            arrowMarker.remove();
            arrowMarker = null;
        }

    }
}
