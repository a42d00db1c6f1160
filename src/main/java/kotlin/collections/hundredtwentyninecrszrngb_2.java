/*
 * Declares a final class with an empty body, so its whole API is inherited; the metadata
 * annotation lists five class paths, the last matching the superclass name without the _2 suffix.
 */
package kotlin.collections;

@kotlin.Metadata(d1 = {
		"kotlin/collections/hundredtwentyninenqrbq",
		"kotlin/collections/hundredtwentyninetdldrgitb",
		"kotlin/collections/hundredtwentynineqvzdawj",
		"kotlin/collections/hundredtwentyninecqgkoghty",
		"kotlin/collections/hundredtwentyninedoxcjo"
	}, d2 = {}, k = 4, mv = {1,9,0}, xi = 49)
public final class hundredtwentyninecrszrngb_2 extends hundredtwentyninedoxcjo_2 {
}
