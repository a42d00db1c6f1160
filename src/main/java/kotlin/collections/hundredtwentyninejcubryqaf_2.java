/*
 * Declares an empty final class whose every member comes from ArraysKt___ArraysKt; its metadata
 * names four class paths, ending with that superclass.
 */
package kotlin.collections;

@kotlin.Metadata(d1 = {
		"kotlin/collections/hundredtwentynineoyllajsli",
		"kotlin/collections/hundredtwentynineafbvax",
		"kotlin/collections/hundredtwentyninepjmyet",
		"kotlin/collections/ArraysKt___ArraysKt"
	}, d2 = {}, k = 4, mv = {1,9,0}, xi = 49)
public final class hundredtwentyninejcubryqaf_2 extends ArraysKt___ArraysKt {
}
