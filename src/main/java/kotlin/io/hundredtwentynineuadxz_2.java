/*
 * Declares an empty final class inheriting from FilesKt__UtilsKt; its metadata lists four class
 * paths, the last being that superclass.
 */
package kotlin.io;

@kotlin.Metadata(d1 = {
		"kotlin/io/hundredtwentyninejcubryqaf",
		"kotlin/io/FilesKt__FileReadWriteKt",
		"kotlin/io/hundredtwentynineoyllajsli",
		"kotlin/io/FilesKt__UtilsKt"
	}, d2 = {}, k = 4, mv = {1,9,0}, xi = 49)
public final class hundredtwentynineuadxz_2 extends FilesKt__UtilsKt {
}
