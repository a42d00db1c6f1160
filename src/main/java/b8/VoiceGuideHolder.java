/*
 * Declares an empty class in package b8 with no fields or methods.
 */
package b8;

public class VoiceGuideHolder {
}
