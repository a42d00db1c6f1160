/*
 * Callbacks for index changes, status changes and a reset.
 */
package listener;

public interface StatusListener {
    void onIndexChanged(int index);

    void onReset();

    void onStatusChanged(int status);
}
