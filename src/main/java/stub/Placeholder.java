/*
 * Empty final class with no members, so it carries no behaviour.
 */
package stub;

public final class Placeholder {
}
