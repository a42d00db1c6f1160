/*
 * Declares an empty final class with no members or behavior.
 */
package ly;

public final class StartupTimeUtil {}
