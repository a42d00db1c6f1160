/*
 * Service interface, loaded through the SPI loader, that downloads resources via a callback.
 */
package b6;

import android.content.Context;

/**
 * Spi 接口，提供下载功能
 *
 */
@annotation.SpiInterface
public interface DownloadProvider {

    void downloadRes(Context context, download.DownloadCallback downloadCallback);

    boolean isDownLoad(Context context);
}
