/*
 * Creates DownloadClient instances; DownloadClientFactory supplies the engine-backed one.
 */
package l00;

public interface ClientFactory {

    DownloadClient create();

}
