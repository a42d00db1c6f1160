// Stand-in for the maker's logging SDK: named loggers that write to Android's log, "{}" filled in
// order by the arguments.
package com.didi.sdk.logging;

import android.util.Log;

import rr.Logger;

public class LoggerFactory {
    public static Logger getLogger(final String name) {
        return new Logger() {
            @Override public void debug(String msg, Object... args) { Log.d(name, format(msg, args)); }
            @Override public void info(String msg, Object... args) { Log.i(name, format(msg, args)); }
            @Override public void warn(String msg, Object... args) { Log.w(name, format(msg, args)); }
            @Override public void error(String msg, Object... args) { Log.e(name, format(msg, args)); }
        };
    }

    /** A logger of the given module: the module is put before the name in the log tag. */
    public static Logger getLogger(String name, String module) {
        return getLogger(module + "." + name);
    }

    static String format(String msg, Object... args) {
        StringBuilder sb = new StringBuilder();
        int from = 0;
        int i = 0;
        int at;
        while (args != null && i < args.length && (at = msg.indexOf("{}", from)) >= 0) {
            sb.append(msg, from, at).append(args[i++]);
            from = at + 2;
        }
        return sb.append(msg.substring(from)).toString();
    }
}
