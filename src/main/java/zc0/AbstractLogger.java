/*
 * Builds one log line per call and hands it to the subclass's write method. Every level method
 * ends in log, which adds an optional timestamp, the optional tag, the message text and, if a
 * throwable is given, its summary in angle brackets followed by its stack trace. Template
 * overloads first pass through LogFormatter.format, which fills "{}" placeholders and may take a
 * trailing Throwable from the arguments. The time, tag and date format settings are shared fields
 * used by every call.
 */
package zc0;

import com.kuaidadi.wanxiang.jolt.log.LogLevel;

import util.StringChecks;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class AbstractLogger implements Logger2 {

	public boolean showTime = false;

	/**
	 * Only the starting value builds dateFormat, because it is declared first; assigning this
	 * field directly later leaves the formatter unchanged, so use setDatePattern.
	 */
	public String datePattern = "yyyy/MM/dd HH:mm:ss";
	/**
	 * Built from the pattern at construction and again by setDatePattern.
	 */
	public DateFormat dateFormat = new SimpleDateFormat(this.datePattern);

	/**
	 * With the default empty tag, log adds neither the tag nor its trailing space.
	 */
	public String tag = "";

	public void setTag(final String tag) {
		this.tag = tag;
	}

	public void setShowTime(final boolean showTime) {
		this.showTime = showTime;
	}

	public void setDatePattern(final String pattern) {
		this.datePattern = pattern;
		this.dateFormat = new SimpleDateFormat(pattern);
	}

	/**
	 * Example: template "a {}" with args ("x", ex) gives the message "a x", and ex is left over
	 * after the placeholders, so it is logged with its stack trace.
	 */
	public void logFormatted(final int leve, final String template, final Object... args) {
		final FormatLog logInfo = LogFormatter.format(template, args);
		this.log(leve, logInfo.getMessage(), logInfo.getException());
	}

	/**
	 * A null message becomes empty text, so a line can consist of the timestamp and tag alone.
	 */
	public void log(final int level, final Object o, final Throwable throwable) {
		final StringBuffer sb = new StringBuffer();
		if (this.showTime) {
			sb.append(this.dateFormat.format(new Date()));
			sb.append(" ");
		}
		if (!StringChecks.isEmpty(this.tag)) {
			sb.append(this.tag);
			sb.append(" ");
		}
		sb.append(this.safeToString(o));
		if (throwable != null) {
			sb.append(" <");
			sb.append(throwable.toString());
			sb.append(">");
			// The stack trace is printed into memory; closing the PrintWriter flushes it before
			// the buffer is read.
			final StringWriter buffer = new StringWriter(1024);
			final PrintWriter pw = new PrintWriter(buffer);
			throwable.printStackTrace(pw);
			pw.close();
			sb.append(buffer.toString());
		}
		// The level reaches LogLevel.fromInt as the same code 1 to 4 that the level methods below
		// pass in.
		this.write(LogLevel.fromInt(level), sb.toString());
	}

	@Override
	public void debug(final String format, final Object... args) {
		// Codes 1, 2, 3 and 4 mean debug, info, warn and error in all three overload groups.
		this.logFormatted(1, format, args);
	}

	@Override
	public void info(final String format, final Object... args) {
		this.logFormatted(2, format, args);
	}

	@Override
	public void warn(final String format, final Object... args) {
		this.logFormatted(3, format, args);
	}

	@Override
	public void error(final String format, final Object... args) {
		this.logFormatted(4, format, args);
	}

	@Override
	public void debug(final Object msg) {
		this.log(1, msg, null);
	}

	@Override
	public void info(final Object msg) {
		this.log(2, msg, null);
	}

	@Override
	public void warn(final Object msg) {
		this.log(3, msg, null);
	}

	@Override
	public void error(final Object msg) {
		this.log(4, msg, null);
	}

	@Override
	public void debug(final Object msg, final Throwable t) {
		this.log(1, msg, t);
	}

	@Override
	public void info(final Object msg, final Throwable t) {
		this.log(2, msg, t);
	}

	@Override
	public void warn(final Object msg, final Throwable t) {
		this.log(3, msg, t);
	}

	@Override
	public void error(final Object msg, final Throwable t) {
		this.log(4, msg, t);
	}

	/**
	 * log always passes the fully assembled String as msg.
	 */
	abstract public void write(LogLevel level, Object msg);

	/**
	 * Returns empty text for null, so log does not call toString on a null message.
	 */
	public String safeToString(final Object o) {
		if (o == null) {
			return "";
		}
		return o.toString();
	}
}
