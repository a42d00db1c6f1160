/*
 * Declares an empty final class; it holds no state and defines no methods.
 */
package kotlin.io.path;

public final class hundredtwentynineeovttizdo_2 {
}
