/*
 * Declares an empty final class whose metadata lists five class paths, the last matching its
 * superclass name without the _2 suffix.
 */
package kotlin;

@Metadata(d1 = {
		"kotlin/hundredtwentyninehxlpt",
		"kotlin/hundredtwentyninevwogirzxk",
		"kotlin/syneza",
		"kotlin/hundredtwentyninedkyflq",
		"kotlin/hundredtwentyninevmodsy"
	}, d2 = {}, k = 4, mv = {1,9,0}, xi = 49)
public final class hundredtwentynineerevbg_2 extends hundredtwentyninevmodsy_2 {
}
