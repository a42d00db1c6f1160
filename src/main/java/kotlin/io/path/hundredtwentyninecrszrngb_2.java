/*
 * Declares an empty final class whose Kotlin metadata names three class paths; everything it
 * offers is inherited.
 */
package kotlin.io.path;

@kotlin.Metadata(d1 = {
		"kotlin/io/path/hundredtwentynineldtkopxc",
		"kotlin/io/path/PathsKt__PathRecursiveFunctionsKt",
		"kotlin/io/path/k1"
	}, d2 = {}, k = 4, mv = {1,9,0}, xi = 49)
public final class hundredtwentyninecrszrngb_2 extends k1_2 {
}
