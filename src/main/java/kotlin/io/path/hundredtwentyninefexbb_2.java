/*
 * Holds one static no-argument method whose body is empty, so calling it has no effect.
 */
package kotlin.io.path;

public final class hundredtwentyninefexbb_2 {
	public static void hundredtwentynineqfpiimp() {
	}
}
