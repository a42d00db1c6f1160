/*
 * Declares an empty final class with no fields or methods, only the implicit constructor.
 */
package kotlin.io.path;

public final class hundredtwentynineafbvax_2 {
}
