/*
 * Carries the result of template formatting: the filled message text and an optional throwable
 * taken from the arguments, which logFormatted passes on to log.
 */
package zc0;

public class FormatLog {

	public String message;
	/**
	 * Stays null when the one-argument constructor is used.
	 */
	public Throwable exception;

	public FormatLog(final String message) {
		this.message = message;
	}

	public String getMessage() {
		return this.message;
	}

	public void setMessage(final String message) {
		this.message = message;
	}

	public Throwable getException() {
		return this.exception;
	}

	public void setException(final Throwable exception) {
		this.exception = exception;
	}

	@Override
	public String toString() {
		return "FormatLog{message='" + this.message + '\'' + ", exception=" + this.exception + '}';
	}

    public FormatLog(final String message, final Throwable exception) {
		this.message = message;
		this.exception = exception;
	}
}
