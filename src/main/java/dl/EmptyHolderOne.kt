/*
 * Declares an internal empty class with no members, state or behavior.
 */
package dl

internal class EmptyHolderOne
