/*
 * Declares a final class with no members, so it carries no behavior.
 */
package z80;

public final class PageTypeConstants {
}
