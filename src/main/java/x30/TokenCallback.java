/*
 * Callback interface that hands a token string to its implementer.
 */
package x30;

public interface TokenCallback {
    void onToken(String token);
}
