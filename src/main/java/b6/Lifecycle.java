/*
 * Service interface for create and destroy callbacks, found by the SPI loader.
 */
package b6;

@annotation.SpiInterface
public interface Lifecycle {

    void onCreate();

    void onDestroy();
}
