/*
 * Exposes the double constants E and PI as public static fields on a class that extends
 * MathFacadePart.
 */
package gk0;

import kotlin.Metadata;

@Metadata(d1 = {"gk0/hundredtwentyninexkrqqixb", "gk0/hundredtwentyninehszkc"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49)
public final class MathConstants extends MathFacadePart {
    public static final double E = 2.718281828459045d;
    public static final double PI = 3.141592653589793d;
}
