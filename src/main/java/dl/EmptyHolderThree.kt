/*
 * Declares a public empty class with no members, state or behavior.
 */
package dl

class EmptyHolderThree
