/*
 * Declares an empty final class whose Kotlin metadata names two class paths, the second matching
 * its superclass.
 */
package kotlin.collections;

@kotlin.Metadata(d1 = {
		"kotlin/collections/hundredtwentyninehxlpt",
		"kotlin/collections/hundredtwentyninevwogirzxk"
	}, d2 = {}, k = 4, mv = {1,9,0}, xi = 49)
public final class hundredtwentynineerevbg_2 extends hundredtwentyninevwogirzxk_2 {
}
