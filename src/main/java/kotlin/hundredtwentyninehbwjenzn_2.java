/*
 * Declares an empty final class whose metadata lists two paths, the second matching its
 * superclass.
 */
package kotlin;

@Metadata(d1 = {
		"kotlin/hundredtwentyninecrszrngb",
		"kotlin/hundredtwentyninenqrbq"
	}, d2 = {}, k = 4, mv = {1,9,0}, xi = 49)
public final class hundredtwentyninehbwjenzn_2 extends hundredtwentyninenqrbq_2 {
}
