/*
 * Final, empty class: it declares no members and cannot be subclassed.
 */
package util;

public final class Utils {
}
