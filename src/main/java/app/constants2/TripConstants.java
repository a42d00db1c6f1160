/*
 * Declares a final class with no fields or methods, which cannot be subclassed.
 */
package app.constants2;

public final class TripConstants {
}
