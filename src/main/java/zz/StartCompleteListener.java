/*
 * Declares a callback interface with two no-argument, void notification methods.
 */
package zz;

public interface StartCompleteListener {
    void onStart();

    void onComplete();
}
