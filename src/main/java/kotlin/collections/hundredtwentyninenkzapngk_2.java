/*
 * Declares an empty final class that inherits its entire API from CollectionsKt___CollectionsKt.
 */
package kotlin.collections;

/**
 * The d1 array lists ten class paths with the superclass last; because the class body adds
 * nothing, any change in behaviour has to be made in the superclass chain.
 */
@kotlin.Metadata(d1 = {
		"kotlin/collections/hundredtwentyninesgbxgkn",
		"kotlin/collections/CollectionsKt__CollectionsKt",
		"kotlin/collections/hundredtwentyninedpagjit",
		"kotlin/collections/hundredtwentyninezljaohak",
		"kotlin/collections/hundredtwentyninelvmiwe",
		"kotlin/collections/hundredtwentynineixjxdp",
		"kotlin/collections/hundredtwentyninewfabn",
		"kotlin/collections/hundredtwentyninesutngs",
		"kotlin/collections/hundredtwentynineazivl",
		"kotlin/collections/CollectionsKt___CollectionsKt"
	}, d2 = {}, k = 4, mv = {1,9,0}, xi = 49)
public final class hundredtwentyninenkzapngk_2 extends CollectionsKt___CollectionsKt {
}
