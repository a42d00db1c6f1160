/*
 * Declares a final class with no members beyond the implicit public constructor.
 */
package kotlin.io.path;

public final class hundredtwentyninelvmiwe_2 {
}
