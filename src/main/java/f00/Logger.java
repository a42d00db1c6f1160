/*
 * Logging helpers that read DebugConfig.isDebug(). debug finds the calling stack frame with
 * findCaller, then builds a message from it through formatMessage and getSimpleClassName.
 * printStackTrace prints only in debug and only for a non-null throwable.
 */
package f00;

import androidx.annotation.Nullable;

public class Logger {
    public static final String TAG = "DiFace";

    public static void logSimple(final String tag) {
    }

    public static void debug(String tag, String msg) {
        if (DebugConfig.isDebug()) {
            StackTraceElement mStackTraceElement = findCaller();
            formatMessage(msg, mStackTraceElement);
        }
    }

    public static void info(String msg, String TAG) {
        DebugConfig.isDebug();
    }

    public static void error(final String msg, final String TAG, final Throwable e) {
        DebugConfig.isDebug();
    }

    public static void logThrowable(final String msg, final Throwable e) {
    }

    public static void warn(final String msg, final String TAG) {
        DebugConfig.isDebug();
    }

    public static void trace(final String msg) {
    }

    public static void verbose(final String msg) {
    }

    @Nullable
    public static StackTraceElement findCaller() {
        // The method returns null when no Logger frame is followed by a frame from another class.
        StackTraceElement caller = null;

        StackTraceElement[] mylist = Thread.currentThread().getStackTrace();

        boolean prefailed = false;

        // prefailed records whether the previous frame belonged to Logger. The first frame from
        // another class after a Logger frame is the caller. For the frames getStackTrace,
        // Logger.findCaller, Logger.debug, Foo.bar, it returns Foo.bar.
        for (StackTraceElement mSet : mylist) {

            // ignore,
            // 1. jvm internal stack
            // 2. Logger class
            boolean failed = mSet.getClassName().equals(Logger.class.getName());
            if (prefailed && !failed) {
                caller = mSet;
                break;
            }
            prefailed = failed;
        }
        return caller;
    }

    public static String formatMessage(String details, StackTraceElement element) {
        // If findCaller found nothing, the text comes back unchanged.
        if (element == null) {
            return details;
        }
        String mCut = getSimpleClassName(element.getClassName());
        String method = element.getMethodName();
        int line = element.getLineNumber();
        StringBuilder sb = new StringBuilder();
        sb.append(details);
        sb.append(" at ").append(mCut).append("#").append(method).append(" (").
                append(element.getFileName()).append(":").append(line).append(")  ");
        return sb.toString();
    }

    public static String getSimpleClassName(final String origin) {
        // lastIndexOf gives -1 when there is no dot, so substring(0) returns the whole name.
        // "a.b.Foo" gives "Foo", and a nested "a.Outer$In" keeps "Outer$In".
        int start = origin.lastIndexOf(".");
        String cutIt = origin.substring(start + 1);
        return cutIt;
    }

    /**
     * Prints the stack trace of the given throwable in debug builds.
     */
    public static void printStackTrace(final Throwable t) {
        if (DebugConfig.isDebug() && null != t) {
            t.printStackTrace();
        }
    }
}
