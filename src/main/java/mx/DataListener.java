/*
 * Callback receiving new data as a byte array plus a length.
 */
package mx;

public interface DataListener {
    int onNewData(byte[] data, int length);
}
