/*
 * Declares an empty final class with Kotlin metadata; every member it has is inherited.
 */
package kotlin;

@Metadata(d1 = {
		"kotlin/hundredtwentynineldtkopxc",
		"kotlin/a"
	}, d2 = {}, k = 4, mv = {1,9,0}, xi = 49)
public final class hundredtwentyninezwkovwb_2 extends a_2 {
}
