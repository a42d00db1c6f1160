/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package hl0;

public final class MapConstants {
}
