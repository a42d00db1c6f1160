/*
 * Static helpers for a navigation screen. They estimate distances between coordinates, validate
 * coordinates, read the current location, and turn durations, distances and arrival times into
 * value and unit strings. They also throttle repeated calls, process bitmaps and views, and cache
 * the screen size. Value formatters and unit pickers are paired and share cut-offs (60 minutes,
 * 120, 1000 metres), so a caller formats a number and its unit separately. getScreenWidth and
 * getScreenHeight fill screenWidth and screenHeight lazily through updateScreenSize. The throttle
 * timestamps are single static fields shared by every caller in the process.
 */
package pelverio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.ImageView;

import com.didi.hawaii.utils.DisplayUtils;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.R;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import device.DeviceInfo;
import speech.SpeechItem;

public final class UtilsFunction {
    /**
     * Equal to Math.PI; used by distanceMeters to turn degrees into radians.
     */
    public static final double PI = 3.141592653589793;
    public static final String tag = "UtilsFunction";
    public static final String kilometerUnit = "公里";
    public static final String meterUnit = "米";
    public static final String minuteUnit = "分";
    public static final String minuteWord = "分钟";
    public static final String hourUnit = "小时";
    /**
     * Cached screen size in pixels, stored portrait-first (width never larger than height after
     * updateScreenSize); 0 means not yet read.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Shared formatter using the default locale and time zone; formatArrivalTime writes the clock
     * part of its result with it.
     */
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Timestamps are SystemClock.elapsedRealtime values, so wall-clock changes do not affect the
     * throttles; each pair of fields is shared by all callers of its method.
     */
    public static long lastThrottleTime;
    public static long lastRepeatArg;
    public static long lastLongThrottleTime;
    public static long lastShortThrottleTime;

    /**
     * Flat-earth approximation: longitude and latitude differences in radians are scaled by a
     * radius b, with the east-west part shrunk by cos(latitude), then combined by Pythagoras. b is
     * linear in lat1, 6378137 at latitude 0 and 6356725 at 90. Example: lat1 = lat2 - 0.01 at the
     * equator gives 0.01*PI/180*6378137 ≈ 1113 m.
     */
    public static double distanceMeters(double lon1, double lat1, double lon2, double lat2) {
        double a = (lat1*PI) / (180);
        double b = 6356725 + ((90 - lat1) * 21412) / (90);
        double x = ((lon2*PI) / (180) - (lon1*PI) / (180)) * (b * Math.cos(a));
        double y = ((lat2*PI) / (180) - (lat1*PI) / (180)) * b;
        return Math.sqrt((x * x) + (y * y));
    }

    /**
     * Rounds to the nearest minute: 89 s gives 1 (remainder 29), 90 s gives 2 (remainder 30).
     * Negative input and Integer.MAX_VALUE, used as a no-value marker, give 0.
     */
    public static int secondsToMinutes(long sec) {
        if (sec < 0 || sec == Integer.MAX_VALUE) {
            sec = 0;
        }
        int m = (int)sec/60;
        int reminder = (int)(sec%60);
        if (reminder >= 30) {
            m++;
        }
        return m;
    }

    /**
     * Subtracts 20dp then 56dp from the screen width and divides by the item width, adding 0.5
     * before truncating. Example: 1080 px wide at density 3 leaves 1080-60-168 = 852; items of 200
     * px give 4.26+0.5 → 4.
     */
    public static int calcItemCount(Context context, float itemPxWidth) {
        int screenWidth =getScreenWidth(context);
        int width =(screenWidth - DisplayUtils.dip2px(context, 20f));
        // 56dp of the width is reserved; the items that fit the rest, rounded to the nearest.
        return (int) ((width - DisplayUtils.dip2px(context, 56f)) / itemPxWidth + 0.5f);
    }

    /**
     * NavConfig picks the path; both paths return null rather than a stale or unusable fix.
     */
    public static LatLng getCurrentLocation(Context context) {
        LatLng currentLocation;
        if (NavConfig.useNewLocation()) {
            currentLocation = getLocationFromBusinessHelper(context);
        } else {
            currentLocation = getCurrentLocationOld(context);
        }
        return currentLocation;
    }

    /**
     * Relies on DIDILocation.isEffective through toLatLng, unlike the helper path, which judges a
     * fix by its age.
     */
    public static LatLng getCurrentLocationOld(Context context){
        DIDILocation location = DIDILocationManager.getInstance(context).getLastLocation();
        NavLog.info(tag, "getCurrentLocationOld location:" + location);
        return toLatLng(location);
    }

    public static LatLng toLatLng(DIDILocation location) {
        if (location != null && location.isEffective()) {
            return new LatLng(location.getLatitude(), location.getLongitude());
        }
        return null;
    }

    /**
     * A fix counts only if its local time is within getLocationValidSeconds seconds of now. Either
     * outcome is recorded per provider in LocationCache before returning, so the cache sees
     * rejected fixes as well as accepted ones.
     */
    public static LatLng getLocationFromBusinessHelper(Context context) {
        DIDILocation location = DIDILocBusinessHelper.getInstance().getLastLocation(0);
        if (location != null) {
            if (System.currentTimeMillis() - location.getLocalTime() <= NavConfig.getLocationValidSeconds() * 1000) {
                LocationCache.recordLocationEffect(location.getProvider(), "true");
                NavLog.info(tag,"getCurrentLocationNew location is effect:"+location);
                return new LatLng(location.getLatitude(), location.getLongitude());
            } else {
                NavLog.info(tag,"getCurrentLocationNew location is not effect:"+location);
                LocationCache.recordLocationEffect(location.getProvider(),"false");
            }
        }
        return null;
    }

    /**
     * Does not consult isEffective; instead rejects coordinates that are out of range or near
     * (0,0) as judged by isValidCoordinate.
     */
    public static LatLng getLastKnownLatLng(Context context) {
        DIDILocation location = DIDILocationManager.getInstance(context).getLastLocation();
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (!isInvalidLatLng(latLng)) {
                return latLng;
            }
        }
        return null;
    }

    /**
     * Argument order matters: distanceMeters takes longitude before latitude, so each LatLng is
     * unpacked in that order here.
     */
    public static double distanceBetween(LatLng lat1, LatLng lat2) {
        return distanceMeters(lat1.longitude, lat1.latitude, lat2.longitude, lat2.latitude);
    }

    /**
     * Same formula as distanceMeters, written with Math.toRadians; the radius again depends only
     * on the first point's latitude.
     */
    public static double approxDistance(LatLng lat1, LatLng lat2) {
        double x1 = Math.toRadians(lat1.latitude);
        double y1 = Math.toRadians(lat1.longitude);

        double x2 = Math.toRadians(lat2.latitude);
        double y2 = Math.toRadians(lat2.longitude);

        double y = (90 - lat1.latitude) * 21412 / 90.0 + 6356725;

        double ex = (y2 - y1) * (y * Math.cos(x1));
        double ey = (x2 - x1) * y;
        return Math.sqrt(ex * ex + ey * ey);
    }

    /**
     * (0,0) is treated as the no-fix value and rejected, using DoubleUtils.approxEquals.
     * isValidLatLng applies the same rules with an exact Double.compare instead.
     */
    public static boolean isValidCoordinate(double latitude, double longitude) {
        if (DoubleUtils.approxEquals(latitude, 0)
                && DoubleUtils.approxEquals(longitude, 0)) {
            return false;
        }
        if (longitude > 180 || latitude > 90 || longitude < -180 || latitude < -90) {
            return false;
        }
        return true;
    }

    /**
     * Expects a non-null LatLng; hasValidLatLng adds the null check.
     */
    public static boolean isValidLatLng(LatLng latLng){
        if (Double.compare(latLng.latitude, 0) == 0 && Double.compare(latLng.longitude, 0) == 0) {
            return false;
        }
        if (latLng.longitude > 180 || latLng.latitude > 90 || latLng.longitude < -180 || latLng.latitude < -90) {
            return false;
        }
        return true;
    }

    public static boolean hasValidLatLng(LatLng latLng) {
        return latLng != null && isValidLatLng(latLng);
    }

    public static boolean isInvalidLatLng(LatLng latLng) {
        return latLng == null || !isValidCoordinate(latLng.latitude, latLng.longitude);
    }

    /**
     * Compares width/height below 0.54; the cached size is portrait-first, so this is the short
     * side over the long side. 1080x2340 gives 0.46 (true); 1080x1920 gives 0.5625 (false). An
     * unread size of 0 gives false.
     */
    public static boolean isLongPhone(Context context){
        int w = getScreenWidth(context);
        int h = getScreenHeight(context);

        if (w <= 0 || h <= 0) {
            return false;
        }

        float s = (float) w * 1.0f / h;
        NavLog.info(tag,"isLongPhone:w:"+w+", h:"+h+", s:"+s+"|"+0.54);
        return s < 0.54f;
    }

    /**
     * Returns {label, HH:mm of now plus srcTmInterval minutes}. The label gains a suffix when the
     * time falls after today's 23:59:59. If it is also past tomorrow's 23:59:59, the suffix is
     * that day's weekday name, picked by Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is
     * Saturday. Example: at 22:00, 180 minutes lands at 01:00 and gets the next-day word; 3000
     * minutes gets a weekday.
     */
    public static String[] formatArrivalTime(String srcStr, int srcTmInterval){
        String[] strInfo = new String[2];
        strInfo[0] = srcStr;
        Calendar srcTm = Calendar.getInstance();
        srcTm.add(Calendar.MINUTE, srcTmInterval);
        strInfo[1] = timeFormat.format(srcTm.getTime());

        //如果跨天的话
        Calendar endDay = Calendar.getInstance();
        endDay.set(Calendar.SECOND, 59);
        endDay.set(Calendar.MINUTE, 59);
        endDay.set(Calendar.HOUR_OF_DAY, 23);

        //先判断是否当天
        if(srcTm.after(endDay)){
            // Moves the boundary to the end of tomorrow for the second test.
            endDay.add(Calendar.DAY_OF_YEAR, 1);
            if(srcTm.after(endDay)){
                int wDay = srcTm.get(Calendar.DAY_OF_WEEK);
                switch (wDay){
                    case 2:
                        strInfo[0] = strInfo[0] +"周一";
                        break;
                    case 3:
                        strInfo[0] = strInfo[0] +"周二";
                        break;
                    case 4:
                        strInfo[0] = strInfo[0] +"周三";
                        break;
                    case 5:
                        strInfo[0] = strInfo[0] +"周四";
                        break;
                    case 6:
                        strInfo[0] = strInfo[0] +"周五";
                        break;
                    case 7:
                        strInfo[0] = strInfo[0] +"周六";
                        break;
                    case 1:
                        strInfo[0] = strInfo[0] +"周日";
                        break;
                }
            }else{
                strInfo[0] = strInfo[0] +"明天";
            }
        }
        return strInfo;
    }

    public static String[] getEstimatedTimeLabels(int minutes) {
        return formatArrivalTime("预计", minutes);
    }

    /**
     * Exactly 60 counts as minutes; only values above 60 switch to hours. When expend is set and
     * the context is null, the minuteWord default is kept. Resource strings are used whenever a
     * context exists, and the constants are fallbacks.
     */
    public static String getTimeUnit(Context context, int minute, boolean expend) {
        String unitStr = minuteWord;
        if(minute > 60){
            if (expend) {
                if (context != null) {
                    unitStr = context.getString(R.string.nav_common_minute);
                }
            } else {
                unitStr = (context==null? hourUnit: context.getString(R.string.nav_common_hour));
            }
        }else{
            unitStr = (context==null?minuteWord:context.getString(R.string.nav_common_minute));
        }
        return unitStr;
    }

    /**
     * Like getTimeUnit, but with unExpend set and minutes above 60 it picks the short minute form
     * (nav_common_minute_single or minuteUnit).
     */
    public static String getTimeUnitSingle(Context context, int minute, boolean unExpend) {
        String unitStr;
        if(minute > 60){
            if (unExpend) {
                unitStr = (context==null? minuteUnit: context.getString(R.string.nav_common_minute_single));
            } else {
                unitStr = (context==null? hourUnit: context.getString(R.string.nav_common_hour));
            }
        }else{
            unitStr = (context==null?minuteWord:context.getString(R.string.nav_common_minute));
        }
        return unitStr;
    }

    /**
     * Gives the number that goes with getTimeUnit's unit. Above 60 it gives either whole hours or
     * leftover minutes, e.g. 135 gives "2" or "15". Values from 1 to 60 are shown as they are, and
     * anything below 1 is shown as "1".
     */
    public static String formatDurationPart(int minute, boolean takeRemainderMinutes) {
        String result;
        if (minute > 60) {
            if (takeRemainderMinutes) {
                result = String.valueOf(minute % 60);
            } else {
                result = String.valueOf(minute / 60);
            }
        } else if (minute >= 1) {
            result = String.valueOf(minute);
        } else {
            result = "1";
        }
        return result;
    }

    /**
     * Up to 120 the input is returned as is, with anything at or below 0 raised to 1. Above that
     * it is divided by 60 and shown with at most one decimal. Adding 3, half of one tenth-step of
     * 6, before truncating rounds to the nearest tenth. Example: 150 → 153/60 = 2.55 → 25 → "2.5";
     * 177 → 3.0 → "3".
     */
    public static String formatDurationValue(int secs) {
        if (secs <= 120) {
            if (secs <= 0) {
                secs = 1;
            }
            return String.valueOf(secs);
        }

        float hours = (float) (secs + 3) / 60;
        int hoursInt = (int) (10 * hours);
        int lastNum = hoursInt % 10;
        if (lastNum > 0) {
            return hoursInt / 10 + "." + lastNum;
        } else {
            return String.valueOf(hoursInt / 10);
        }
    }

    /**
     * Uses the same 120 cut-off as formatDurationValue, so passing one value to both gives a
     * matching number and unit.
     */
    public static String getDurationUnit(int minutes) {
        if (minutes <= 120) {
            return "分钟";
        }
        return "小时";
    }

    /**
     * Uses the same 1000 split as formatDistance.
     */
    public static String formatDistanceUnit(int metersValue) {
        if (metersValue < 1000) {
            return meterUnit;
        }
        return kilometerUnit;
    }

    /**
     * Below 1000 the metres are shown whole. From 1000 up the value is truncated, not rounded, to
     * one decimal of thousands: 1234 → "1.2", 1999 → "1.9", 2050 → "2". At 100 thousand or more
     * the decimal is dropped: 123456 → "123". Negative values and Integer.MAX_VALUE become "0".
     */
    public static String formatDistance(int distance) {
        String retStr;

        if (distance < 0 || distance == Integer.MAX_VALUE) {
            distance = 0;
        }
        if(distance < 1000){
            retStr = String.valueOf(distance);
        }else{
            int tmp = (int) (distance / 100) % 10;
            if(tmp==0){
                retStr = ""+(int)(distance / 100) / 10;
            }else{
                int intValue = (int)(distance / 100) / 10;
                if (intValue >= 100) {
                    retStr = "" + intValue;
                } else {
                    retStr = intValue + "." + tmp;
                }
            }
        }
        return retStr;
    }

    /**
     * Shares the id 0 with isRepeatedViewCall on a null view, so the two throttle each other.
     */
    public static boolean isRepeatedCall() {
        return isRepeated(0);
    }

    public static boolean isRepeatedViewCall(View view) {
        int argId = 0;
        if (view != null) {
            argId = view.hashCode();
        }
        return isRepeated(argId);
    }

    /**
     * A call with a different id than the last one resets the window and passes. A call with the
     * same id passes only if more than 1000 ms have gone since the last passing call, because
     * blocked calls do not move lastThrottleTime. Example with id 5: t=0 passes, t=600 is blocked,
     * t=1100 passes. View ids come from hashCode.
     */
    public static boolean isRepeated(int argId) {
        long now = SystemClock.elapsedRealtime();
        if (lastRepeatArg != argId) {
            lastRepeatArg = argId;
            lastThrottleTime = now;
            return false;
        }
        if (now - lastThrottleTime > 1000) {
            lastThrottleTime = now;
            return false;
        }
        return true;
    }

    /**
     * Returns true, meaning throttled, within 2000 ms of the last call that passed; only a passing
     * call restarts the window.
     */
    public static boolean isThrottledShort() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastShortThrottleTime > 2000) {
            lastShortThrottleTime = now;
            return false;
        }
        return true;
    }

    /**
     * Same scheme as isThrottledShort with an 8000 ms window and its own timestamp.
     */
    public static boolean isThrottledLong() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastLongThrottleTime > 8000) {
            lastLongThrottleTime = now;
            return false;
        }
        return true;
    }

    /**
     * The background is detached before the bitmap is recycled, so the view never draws a recycled
     * bitmap. Backgrounds that are not BitmapDrawables are left alone.
     */
    static public void recycleBackgroundBitmap(ImageView view) {
        if (view == null) {
            return;
        }
        Drawable d = view.getBackground();
        if (d != null && d instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) d;
            view.setBackgroundDrawable(null);
            Bitmap b = bd.getBitmap();
            if (b != null && !b.isRecycled()) {
                b.recycle();
            }
        }
    }

    static public BitmapDrawable getBackgroundBitmapDrawable(ImageView view) {
        if (view == null) {
            return null;
        }
        Drawable d = view.getBackground();
        if (d != null && d instanceof BitmapDrawable) {
            return (BitmapDrawable) d;
        }
        return null;
    }

    /**
     * Does nothing but log unless the remote toggle allows it. When it does, the view is relaid
     * out and redrawn at once. If the experiment's delayTimeInMills is above 0, the same is
     * repeated once after that delay, but only if the view is still attached to a window at that
     * time.
     */
    public static void forceInvalidate(final View view) {
        if (view != null) {
            IToggle toggle = Apollo.getToggle("gray_map_navi_fix_view_not_show");
            boolean isApolloOpen = toggle != null && toggle.allow();
            // The param defaults to 0 when absent, which disables the delayed pass.
            final long delayTimeInMills = isApolloOpen ? toggle.getExperiment().getParam("delayTimeInMills", 0) : 0L;
            NavLog.info(tag, "forceInvalidate view=" + view + " isApolloOpen=" + isApolloOpen + " delayTimeInMills=" + delayTimeInMills);
            if (isApolloOpen) {
                view.requestLayout();
                view.invalidate();
                if (delayTimeInMills > 0) {
                    view.postDelayed(new Runnable() {
                        public void run() {
                            if (view == null) {
                                NavLog.error(UtilsFunction.tag, "forceInvalidate post delay VIEW IS NULL!!!");
                            } else if (!view.isAttachedToWindow()) {
                                NavLog.error(UtilsFunction.tag, "forceInvalidate post delay but view is not attached");
                            } else {
                                view.requestLayout();
                                view.invalidate();
                            }
                        }
                    }, delayTimeInMills);
                }
            }
            return;
        }
        NavLog.error(tag, "forceInvalidate BUT VIEW IS NULL!!!");
    }

    public static SpeechItem createStartNaviSpeech() {
        return new SpeechItem(0, " ", "navi/nav_start.wav", "");
    }

    public static SpeechItem createSpeechItem(String text) {
        return new SpeechItem(text);
    }

    /**
     * Truncates rather than rounds: 197dp at density 2.75 is 541.75 → 541.
     */
    public static int dpToPxInt(Context context, int dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp);
    }

    /**
     * Draws an opaque rounded rectangle as a mask. SRC_IN then keeps the source pixels only where
     * the mask is, so the corners become transparent. The input is left untouched, and the result
     * is a new ARGB_4444 bitmap, with 4 bits per channel.
     */
    public static Bitmap roundCorners(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);

        final int color = 0xff000000;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * Same masking as roundCorners with the bottom edge squared off.
     */
    public static Bitmap roundTopCorners(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);

        final int color = 0xff000000;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // Fills the bottom band over the rounded bottom corners, so only the top two stay round.
        canvas.drawRect(new Rect(0, bitmap.getHeight() - pixels, bitmap.getWidth(), bitmap.getHeight()), paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * The bitmap is the cached screen width, the short side, by 197dp, and the drawable is
     * stretched to fill it.
     */
    public static Bitmap createDrawableBitmap(Context context, Drawable drawable) {
        int width = getScreenWidth(context);
        int height = dpToPxInt(context,197);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns {minutes, seconds}: 125 → {2, 5}. Zero or negative input gives {0, 1}, so callers
     * never show a zero time.
     */
    public static int[] splitMinutesAndSeconds(int arrivalDisance) {
        //num 0:分钟  num 1：秒数
        int[] num = new int[2];
        if (arrivalDisance <= 0) {
            num[1] = 1;
        } else {
            num[0] = arrivalDisance/60;
            num[1] = arrivalDisance % 60;
        }
        return num;
    }

    /**
     * Activities on API 31 and later use the maximum window bounds, and older ones use the
     * display's real metrics. Other contexts fall back to resource display metrics and keep the
     * previous values if those are null. Width and height are then swapped if needed, so the cache
     * is portrait-first whatever the current orientation.
     */
    public static void updateScreenSize(Context context) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                WindowMetrics windowMetrics = ((Activity)context).getWindowManager().getMaximumWindowMetrics();
                screenWidth = windowMetrics.getBounds().width();
                screenHeight = windowMetrics.getBounds().height();
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity)context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                screenWidth = metrics.widthPixels;
                screenHeight = metrics.heightPixels;
            }
        } else {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            if (displayMetrics != null) {
                screenWidth = displayMetrics.widthPixels;
                screenHeight = displayMetrics.heightPixels;
            }
        }
        if (screenWidth > screenHeight) {
            int width = screenHeight;
            screenHeight = screenWidth;
            screenWidth = width;
        }
    }

    /**
     * Any non-zero cached value is returned without re-reading.
     */
    public static int getScreenWidth(Context context) {
        // On that manufacturer the size is re-read on every call; never without a context.
        if ((DeviceInfo.getManufacturer().equals("huawei") || screenWidth == 0) && context != null)
            updateScreenSize(context);
        return screenWidth;
    }

    /**
     * Same caching rule as getScreenWidth.
     */
    public static int getScreenHeight(Context context) {
        if ((DeviceInfo.getManufacturer().equals("huawei") || screenHeight == 0) && context != null)
            updateScreenSize(context);
        return screenHeight;
    }

    /**
     * Long screens (see isLongPhone) get the smaller scale in both methods.
     */
    public static float getMapScaleLarge(Context context){
        return isLongPhone(context)? 1.4f : 1.6f;
    }

    public static float getMapScaleSmall(Context context){
        return isLongPhone(context)? 1.2f : 1.4f;
    }

    /**
     * A value below 100000000000 is taken to be in seconds and scaled to milliseconds, e.g.
     * 5000000 → 5000000000.
     */
    public static long currentTimeMillisNormalized() {
        long currentTime = System.currentTimeMillis();
        if (currentTime < 100000000000L) {
            return currentTime * 1000;
        }
        return currentTime;
    }

    /**
     * The pattern and locale are fixed; a new formatter is made per call, so calls don't share
     * state.
     */
    public static String formatFullDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.CHINA);
        return sdf.format(date);
    }

    public static String formatNow(String format) {
        long time = currentTimeMillisNormalized();
        return formatDate(time, format);
    }

    /**
     * An empty or null pattern yields an empty string. The time is read as epoch milliseconds in
     * the default locale and time zone.
     */
    public static String formatDate(long time, String format) {
        if (TextUtils.isEmpty(format)) {
            return "";
        }
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * Compares year, month and day of month in the default time zone using the Date getters.
     */
    public static boolean isSameDay(long time) {
        Date date = new Date(time);
        Date today = new Date();
        return date.getYear() == today.getYear() && date.getMonth() == today.getMonth() && date.getDate() == today.getDate();
    }

    /**
     * The listener is removed before it is requested again, so repeated calls, e.g. to change the
     * interval mode, register it with the latest option. The default option object from the
     * manager is changed in place before use.
     */
    public static void startLocationUpdates(Context context, DIDILocationUpdateOption.IntervalMode mode, DIDILocationListener listener) {
        DIDILocationManager locationManager = DIDILocationManager.getInstance(context);
        if (locationManager != null) {
            DIDILocationUpdateOption updateOption = locationManager.getDefaultLocationUpdateOption();
            updateOption.setModuleKey("mapRouter.sdk");
            updateOption.setIntervalMode(mode);
            locationManager.removeListener(listener);
            locationManager.requestLocationUpdates(listener, updateOption);
        }
    }

    public static void removeLocationListener(Context context, DIDILocationListener listener) {
        DIDILocationManager locationManager = DIDILocationManager.getInstance(context);
        if (locationManager != null) {
            locationManager.removeListener(listener);
        }
    }

    /**
     * Opens a custom-scheme link with ACTION_VIEW; startActivity throws ActivityNotFoundException
     * when nothing handles that scheme.
     */
    public static void openPaymentCodePage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("unidriver://web?url=https://pay.example/qrcode/index.html?scene_id=S002&utmSource=driver_app&utmMedium=utmmedia_map&utmCampaign=paymentcode"));
        context.startActivity(intent);
    }

    /**
     * The view needs a non-zero width and height, or createBitmap throws. The background, or white
     * when there is none, is painted first, then view.draw renders the view over it at its current
     * bounds.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        Drawable drawable = view.getBackground();
        if (drawable != null) {
            drawable.draw(canvas);
        } else {
            canvas.drawColor(0xFFFFFFFF);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Picks one of four drawables: the first flag chooses the icon set, the second chooses
     * entrance or exit.
     */
    public static int getHighwayIcon(boolean isSparkV2, boolean isEnter) {
        if (isSparkV2) {
            if (isEnter) {
                return R.drawable.nav_high_way_entrance_icon_fast;
            } else {
                return R.drawable.nav_high_way_exit_icon_fast;
            }
        } else {
            if (isEnter) {
                return R.drawable.nav_high_way_entrance_icon;
            } else {
                return R.drawable.nav_high_way_exit_icon;
            }
        }
    }
}
