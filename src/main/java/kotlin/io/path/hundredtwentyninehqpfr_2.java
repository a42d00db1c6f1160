/*
 * Holds one static no-argument method with an empty body, so any call returns at once without
 * effect.
 */
package kotlin.io.path;

public final class hundredtwentyninehqpfr_2 {
	public static void hundredtwentynineqfpiimp() {
	}
}
