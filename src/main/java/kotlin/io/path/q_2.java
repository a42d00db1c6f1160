/*
 * Holds one static no-argument method whose empty body makes every call a no-op.
 */
package kotlin.io.path;

public final class q_2 {
	public static void hundredtwentynineqfpiimp() {
	}
}
