/*
 * Declares an empty final class in package tw that holds no members.
 */
package tw;

public final class Slots {
}
