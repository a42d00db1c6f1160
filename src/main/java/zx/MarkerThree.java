/*
 * Declares an empty final class with no fields, methods or subclasses.
 */
package zx;

public final class MarkerThree {
}
