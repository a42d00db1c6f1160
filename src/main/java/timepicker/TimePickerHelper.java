/*
 * Works out the choices for a day, hour and minute picker. The earliest time is now plus
 * `minuteOffset` minutes, rounded up to a `minuteStep` mark. It is then kept inside the daily
 * window from startHour:startMinute to endHour:endMinute, moving to the next day's start if it
 * falls past the end. That result is cached in `earliestCalendar` on the first
 * `getEarliestTimeMillis` call, and `getStartDayIndex`, `getDayList` and `getLatestCalendar`
 * depend on it. Set any range, step, offset or time zone before that first call, because the cache
 * is never rebuilt.
 */
package timepicker;

import android.content.res.Resources;

import com.didi.sdk.base.privatelib.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kv.DialogSettings;

/**
 * 分钟时间选择器功能类
 */
public class TimePickerHelper {
    /**
     * An end hour of 24 means the following midnight. An end minute of 60 is written as minute 0
     * of the end hour in `getDayEndCalendar`.
     */
    public static final int DEFAULT_END_HOUR = 24;
    public static final int DEFAULT_MINUTE_STEP = 10;
    public static final int DEFAULT_END_MINUTE = 60;
    public static final int DEFAULT_MINUTE_OFFSET = 30;

    // 可选起止时间
    public int startHour = 0;
    public int endHour = 24;
    public int startMinute = 0;
    public int endMinute = 60;
    // 一个台阶时间
    public int minuteStep = 10;
    // 由当前时间起算一共显示天数
    public int dayCount = 3;
    // 当前时间之后的分钟偏移
    public int minuteOffset = 30;

    public Locale locale;
    public TimeZone timeZone;
    public Calendar earliestCalendar;

    public TimePickerHelper() {
        locale = DialogSettings.getInstance().getLocaleProvider().getLocale();
        timeZone = TimeZone.getDefault();
    }

    public void setMinuteStep(int duration) {
        this.minuteStep = duration;
    }

    /**
     * 设定开始时间
     *
     * @param startHour 开始小时
     */
    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }


    /**
     * Lists hours from max(startHour, minHour) up to endHour, exclusive and unpadded. For example,
     * minHour 22 with endHour 24 gives "22" and "23". The list is empty when the start is not
     * below the end.
     */
    public List<String> getHourList(int minHour) {
        List<String> result = new ArrayList<>();
        int start = Math.max(startHour, minHour);
        int end = endHour;
        for (int i = start; i < end; i ++) {
            String hourLabel = String.valueOf(i);
            result.add(hourLabel);
        }

        return result;
    }

    /**
     * `minuteStep` must be positive. For example, startMinute 0, selectedMinute 23 and step 10
     * give a start of 30, so the list is "30", "40", "50".
     */
    public List<String> getMinuteList(int selectedMinute) {
        List<String> result = new ArrayList<>();
        int start = roundUpToStep(Math.max(startMinute, selectedMinute));
        int end = endMinute;
        for (int i = start; i < end; i += minuteStep) {
            String minuteLabel = String.format(locale, "%02d", i);
            result.add(minuteLabel);
        }

        return result;
    }

    /**
     * For example, with endHour 22, a current time of 21:50 and an offset of 30 give 22:20. That
     * is at or past the day end of 22:00, so the result moves to the next day's
     * startHour:startMinute. A time before the day start is raised to that start, and a time
     * inside the window is returned as computed.
     */
    public long getEarliestTimeMillis() {
        if (earliestCalendar != null) {
            return earliestCalendar.getTimeInMillis();
        }
        long currentTime = computeFirstAvailableTime(); // 当前时间（考虑时间偏移）
        earliestCalendar = Calendar.getInstance(timeZone);
        earliestCalendar.setTimeInMillis(currentTime);

        // 开始时间
        Calendar startTime = getDayStartCalendar(currentTime);
        Calendar maxTime = getDayEndCalendar(currentTime);
        if (earliestCalendar.compareTo(maxTime) >= 0) {
            // 已经超过当天的结束时间，顺延到第二天的开始时间
            earliestCalendar.add(Calendar.DATE, 1);
            earliestCalendar.set(Calendar.HOUR_OF_DAY, startHour);
            earliestCalendar.set(Calendar.MINUTE, startMinute);
            return earliestCalendar.getTimeInMillis();
        } else if (earliestCalendar.compareTo(startTime) < 0) {
            // 当前时间在开始时间之前
            earliestCalendar.set(Calendar.HOUR_OF_DAY, startHour);
            earliestCalendar.set(Calendar.MINUTE, startMinute);
            return earliestCalendar.getTimeInMillis();
        }
        return currentTime;
    }

    /**
     * Returns a copy, so callers cannot change the cache. Before `getEarliestTimeMillis` it
     * returns null.
     */
    public Calendar getEarliestCalendar() {
        if (earliestCalendar != null) {
            return (Calendar) earliestCalendar.clone();
        }
        return null;
    }

    public int getDayCount() {
        return dayCount;
    }

    /**
     * `getEarliestTimeMillis` must have run first. With dayCount 3 the result is the day end two
     * days after the earliest day; with endHour 24 that is the midnight after it.
     */
    public Calendar getLatestCalendar() {
        Calendar calendar = (Calendar) earliestCalendar.clone();
        if (dayCount > 1) {
            calendar.add(Calendar.DATE, dayCount - 1);
        }
        return getDayEndCalendar(calendar.getTimeInMillis());
    }

    /**
     * Seconds and milliseconds are kept from `time`. With endHour 24 the result is the next day's
     * 00:00, so times late on the current day still compare below the end.
     */
    public final Calendar getDayEndCalendar(long time) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(time);

        int endHour = this.endHour;
        if (endHour == 24) {
            // 如果是第二天的0点， 要算到第二天，不然会影响当前天可选择比较
            calendar.add(Calendar.DATE, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, this.endHour);
            calendar.set(Calendar.MINUTE, endMinute == DEFAULT_END_MINUTE ? 0 : endMinute);
        }

        return calendar;
    }

    /**
     * Returns 1 when the earliest day is today and 2 when it is tomorrow. Only the day of the
     * month is compared, and the search stops after 99 days, returning -1.
     */
    public final int getStartDayIndex() {
        Calendar currentDay = Calendar.getInstance(timeZone);
        currentDay.setTimeInMillis(getEarliestTimeMillis());
        Calendar tmpDay = Calendar.getInstance(timeZone);
        for (int i = 1; i < 100; i++) {
            if (tmpDay.get(Calendar.DATE) == currentDay.get(Calendar.DATE)) {
                return i;
            }
            tmpDay.add(Calendar.DATE, 1);
        }
        return -1;
    }

    /**
     * When `today` is true, the localized "today" text replaces the weekday name.
     */
    public String formatDate(Resources resources, Calendar date, boolean today) {
        String monthStr = date.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale);
        int day = date.get(Calendar.DATE);
        // US English gets the short weekday name.
        String weekStr = date.getDisplayName(Calendar.DAY_OF_WEEK, Locale.US.equals(locale) ? Calendar.SHORT : Calendar.LONG, locale);
        String todayStr = resources.getString(R.string.today);
        return resources.getString(R.string.time_picker_date_format, monthStr, day, today ? todayStr : weekStr);
    }

    public String formatDateWithoutWeek(Resources resources, Calendar date) {
        String monthStr = date.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale);
        int day = date.get(Calendar.DATE);
        return resources.getString(R.string.time_picker_without_week, monthStr, day);
    }

    /**
     * 获取可选日期列表
     */
    public List<String> getDayList(Resources resources, String[] title) {
        List<String> list = new ArrayList<>();
        boolean todayDisable = title.length == 4;
        int days = getStartDayIndex();
        if (days == -1) {
            return null;
        }

        if (todayDisable) {
            list.add(title[0]);
        }
        if (days < 4) {
            int j = todayDisable ? days : days - 1;
            for (int i = j; i < title.length; i++) {
                list.add(title[i]);
            }
        }

        appendDates(resources, list, days);
        return list;
    }

    /**
     * When days is below 4, dates start three days from today and the count shrinks by the days
     * already covered. For example, dayCount 3 and days 2 give 3-1-1 = 1 date, for today plus 3.
     * Otherwise dates start at today plus days-1, and all dayCount dates are added.
     */
    public final void appendDates(Resources resources, List<String> list, int days) {
        // 总的可用天数
        int dayCount = this.dayCount;
        // 起始位移天数
        int offset;
        if (days < 4) {
            offset = 3;
            dayCount = this.dayCount - 1 - (3 - days);
        } else {
            offset = days - 1;
        }

        Calendar tmpCalendar = Calendar.getInstance(timeZone);
        tmpCalendar.add(Calendar.DATE, offset);
        for (int i = 0; i < dayCount; i++) {
            list.add(formatDate(resources, tmpCalendar, false));
            tmpCalendar.add(Calendar.DATE, 1);
        }
        //如果当前可用天数为负，需要删掉末尾的几项
        if (dayCount < 0) {
            int s = dayCount * (-1);
            for (int i = 0; i < s; i++) {
                int lastIndex = list.size() - 1;
                if (lastIndex >= 0) {
                    list.remove(lastIndex);
                }
            }
        }
    }

    /**
     * Only the hour and minute are replaced, so seconds and milliseconds stay as in `time`.
     */
    public final Calendar getDayStartCalendar(long time) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, startHour);
        calendar.set(Calendar.MINUTE, startMinute);
        return calendar;
    }

    /**
     * With a step of 10, 23 becomes 30, 30 stays 30 and 55 becomes 60. Callers must handle a
     * result of 60.
     */
    public final int roundUpToStep(int source) {
        boolean need = source % minuteStep != 0;
        int count = source / minuteStep;
        if (need) {
            count += 1;
        }
        return count * minuteStep;
    }

    /**
     * For example, 14:07:42 with an offset of 30 gives 14:37:00, which rounds to 14:40. The time
     * 14:55 rounds to 60, so it becomes 15:00.
     */
    public final long computeFirstAvailableTime() {
        //计算A, 当前时间+间隔
        long target = Calendar.getInstance(timeZone).getTimeInMillis() + minuteOffset * 60 * 1000;
        Calendar targetCalendar = Calendar.getInstance(timeZone);
        targetCalendar.setTimeInMillis(target);
        targetCalendar.set(Calendar.SECOND, 0);
        targetCalendar.set(Calendar.MILLISECOND, 0);

        //计算B，A后面的最近一个时间刻度
        int min = targetCalendar.get(Calendar.MINUTE);
        int nMin = roundUpToStep(min);
        if (nMin == 60) {
            // Adding an hour before zeroing the minute lets 23:55 roll over to 00:00 of the next
            // day.
            targetCalendar.add(Calendar.HOUR_OF_DAY, 1);
            targetCalendar.set(Calendar.MINUTE, 0);
        } else {
            targetCalendar.set(Calendar.MINUTE, nMin);
        }

        return targetCalendar.getTimeInMillis();
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public void setMinuteOffset(int minuteOffset) {
        this.minuteOffset = minuteOffset;
    }

    /**
     * A zone set after the earliest time is cached does not change the cached calendar.
     */
    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }
}
