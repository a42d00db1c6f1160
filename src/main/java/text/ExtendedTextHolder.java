/*
 * Adds nothing to TextHolder and only gives the same holder another type.
 */
package text;

public class ExtendedTextHolder extends TextHolder {
}
