/*
 * Declares a final class with no fields or methods, which cannot be subclassed.
 */
package sa0;

public final class PageManager {
}
