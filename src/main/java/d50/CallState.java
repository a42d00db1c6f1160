/*
 * Three integer state codes, 1 to 3, kept as constants.
 */
package d50;

public interface CallState {
    public static final int OFF_HOOK = 1;
    public static final int HUNG_UP = 2;
    public static final int MAX_SPEED = 3;
}
