/*
 * Appends log lines to a per-day text file on a dedicated background thread. init creates that
 * thread and keeps the application context, setLogDir picks the folder, and info, warn and error
 * format a line and hand it to write, which queues the disk work. Lines are written only after
 * both init and setLogDir have been called. release drops any queued lines and stops the thread.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.ddtaxi.common.tracesdk.TraceSdkHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 本地文件日志
 *
 */
class LocFileLogger {
    /**
     * Shared by every instance; it stamps each line with the time of day, for example
     * 14:03:07.250.
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH);
    /**
     * Picks the day part of the file name, so lines go to a new file each calendar day.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
    public Handler handler = null;
    public File logDir;
    public Context appContext;

    public LocFileLogger() {
    }

    /**
     * Builds a line as time, level letter, slash and formatted text: level "W" with fmt "got %d"
     * and arg 3 gives "14:03:07.250 W/got 3". Returns null when level or fmt is null, or when the
     * format string does not match its arguments.
     */
    public static String formatLine(String level, String fmt, Object... arg) {
        if (level == null || fmt == null) {
            return null;
        }

        try {
            return TIME_FORMAT.format(new Date()) + ' ' + level + '/'
                    + String.format(Locale.getDefault(), fmt, arg);
        } catch (Exception e) {
            return null;
        }
    }

    public void info(String fmt, Object... arg) {
        String line = formatLine("I", fmt, arg);
        write(line);
    }

    public static SimpleDateFormat getDateFormat() {
        return DATE_FORMAT;
    }

    /**
     * Copies the three fields into locals first, so a release() on another thread cannot null them
     * halfway through this check. If any of them is missing, the line is silently dropped.
     */
    public final void write(final String msg) {
        final Context context = appContext;
        Handler handler = this.handler;
        final File dir = logDir;
        if (context != null && handler != null && dir != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FileOutputStream w = null;
                    try {
                        // Creates the folder on first use or after it was deleted. A failure here
                        // surfaces as an exception when the stream is opened, and the catch
                        // swallows it.
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }

                        final String appName = TraceSdkHelper.getAppName(context);
                        // The file is named after the app, for example MyApp_locsdk_20240105.txt,
                        // and the stream is opened in append mode so earlier lines of the day are
                        // kept.
                        final String fileName =
                                appName
                                        + "_locsdk_"
                                        + getDateFormat().format(new Date())
                                        + ".txt";
                        w = new FileOutputStream(new File(dir, fileName), true);
                        OutputStreamWriter osw = new OutputStreamWriter(w, Charset.forName("UTF-8"));
                        osw.write(msg);
                        osw.write("\n");
                        osw.flush();
                        osw.close();
                    } catch (Exception e) {
                        // do nothing
                    } finally {
                        // Closes the underlying stream again in case the writer was never created
                        // or threw before its own close.
                        if (null != w) {
                            try {
                                w.close();
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            });
        }
    }

    public void warn(String fmt, Object... arg) {
        String line = formatLine("W", fmt, arg);
        write(line);
    }

    public void error(String fmt, Object... arg) {
        String line = formatLine("E", fmt, arg);
        write(line);
    }

    /**
     * Clears the queue before quitting the looper, so lines not yet written are lost. Because
     * handler is reset to null, a later init starts a fresh thread.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.getLooper().quit();
            handler = null;
        }
    }

    public void setLogDir(File dir) {
        logDir = dir;
    }

    /**
     * Keeps the application context rather than the caller's, so the logger does not hold on to an
     * Activity. The thread is created only once until release.
     */
    public void init(Context context) {
        appContext = context.getApplicationContext();
        if (handler == null) {
            HandlerThread th = new HandlerThread("LocSDKFileLoggerThread");
            th.start();
            handler = new Handler(th.getLooper());
        }
    }
}
