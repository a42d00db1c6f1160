/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package hp;

public final class CameraConstants {
}
