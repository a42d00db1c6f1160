/*
 * Two-way dialog callback: confirm for accept, cancel for decline.
 */
package pa0;

public interface DialogCallback {
    void confirm();
    void cancel();
}
