/*
 * A final class with no members, so it offers nothing to call.
 */
package pa0;

public final class DialogUtils {

}
