/*
 * Declares an empty final class that exposes only what its superclass provides, plus Kotlin
 * metadata.
 */
package kotlin;

@Metadata(d1 = {
		"kotlin/hundredtwentynineulwjnb",
		"kotlin/hundredtwentyninegsucm"
	}, d2 = {}, k = 4, mv = {1,9,0}, xi = 49)
public final class hundredtwentynineceateuq_2 extends hundredtwentyninegsucm_2 {
}
