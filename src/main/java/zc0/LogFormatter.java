package zc0;

import util.StringChecks;

public class LogFormatter {

	/**
	 * Fills "{}" placeholders in order, e.g. ("a={} b={}", 1, 2) gives "a=1 b=2". An empty or null
	 * template gives "", and no arguments returns the template unchanged.
	 */
	public static FormatLog format(final String message, final Object... args) {
		if (StringChecks.isEmpty(message)) {
			return new FormatLog("");
		}
		if (args == null || args.length == 0) {
			return new FormatLog(message);
		}

		int nextPosition = 0;
		int index = 0;
		final StringBuilder sb = new StringBuilder("");
		for (int i = 0; i < args.length; ++i) {
			nextPosition = LogFormatter.appendArgument(sb, message, args[i], nextPosition);
			// There are no placeholders left. Any template text after the last one was already
			// appended, so stopping here loses nothing.
			if (nextPosition < 0) {
				break;
			}
			++index;
			// The template text after the last placeholder is appended only once every argument
			// has been used.
			if (i == args.length - 1 && nextPosition < message.length()) {
				sb.append(message.substring(nextPosition));
			}
		}
		// A Throwable counts as the exception only if it was not used by a placeholder. For
		// example, ("x={}", 5, ex) fills x=5 and then returns ex as the exception.
		final Throwable e = args.length > index && args[args.length - 1] instanceof Throwable
				? ((Throwable) args[args.length - 1])
				: null;
		return new FormatLog(sb.toString(), e);
	}

	/**
	 * Appends the template from {@code begin} up to the next "{}" placeholder, filled with {@code arg}.
	 * Returns the position after the placeholder, or -1 when none is left.
	 */
	public static int appendArgument(final StringBuilder sb, final String template, final Object arg, final int begin) {
		try {
			if (begin >= template.length()) {
				return -1;
			}
			final int start = template.indexOf("{", begin);
			// A '{' as the final character cannot open a placeholder, so the text is treated as
			// literal.
			if (start < 0 || start == template.length() - 1) {
				sb.append(template.substring(begin));
				return -1;
			}
			final int end = template.indexOf("}", start + 1);
			// not paired
			if (end < 0) {
				sb.append(template.substring(begin));
				return -1;
			}
			sb.append(template.substring(begin, start));
			// match {}
			if (StringChecks.isEmpty(template.substring(start + 1, end))) {
				// A null argument renders as an empty string, not "null".
				sb.append(arg == null ? "" : arg.toString());
				return end + 1;
			} else {
				// not an empty placeholder: keep the brace and search on after it
				sb.append(template.substring(start, start + 1));
				return LogFormatter.appendArgument(sb, template, arg, start + 1);
			}
		} catch (final Exception e) {
			// Any failure while appending ends the substitution instead of throwing from a logging
			// call.
			return -1;
		}
	}
}
