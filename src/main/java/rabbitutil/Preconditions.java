package rabbitutil;

/** Argument checks. */
public final class Preconditions {
    private Preconditions() {
    }

    /** Throws IllegalStateException with the message when the value is null. */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            // A null value raises IllegalStateException, not NullPointerException.
            throw new IllegalStateException(message);
        }
        return value;
    }
}
