package com.peltelin.driver.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as text. */
public final class DateUtil {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtil() {
    }

    /** Now in the given pattern; an empty pattern means "yyyy-MM-dd HH:mm:ss". */
    public static String formatCurrentTime(String pattern) {
        String p = StringUtil.isEmpty(pattern) ? DEFAULT_PATTERN : pattern;
        // Locale.US keeps ASCII digits whatever the app language. Uses the device's default time
        // zone and builds a new formatter on each call.
        return new SimpleDateFormat(p, Locale.US).format(new Date());
    }
}
