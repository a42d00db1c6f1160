/*
 * Wraps a Java array as a fixed-size List view.
 */
package kotlin.collections;

import java.util.Arrays;
import java.util.List;

public class hundredtwentynineitije_2 {
	/**
	 * Delegates to Arrays.asList, so the list is backed by the array: set writes through to the
	 * array, while add and remove throw UnsupportedOperationException.
	 */
	public static <T> List<T> hundredtwentynineqfpiimp(T[] array) {
		return Arrays.asList(array);
	}
}
