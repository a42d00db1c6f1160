package n00;

import java.io.IOException;
import java.io.InputStream;

/**
 * Connection
 *
 */
public interface Connection {
    /**
     * get inputStream of this connection
     * @return inputStream
     * @throws IOException
     */
    InputStream getInputStream() throws IOException;

    /**
     * the  contentlength of this URL
     * @return contentLength
     */
    int getContentLength();

    /**
     * Reports whether the server accepts Range requests, which splitting a file into parts needs.
     */
    boolean isRangeSupported();



    void close();

    /**
     *Defines a callback for creating a {@link Connection} instance.
     */
    interface ConnectionFactory {
        /**
         * @url   the url
         * @startPosition  set the Range startPosition， starting at 0
         * @endPosition  set the Range endPosition， within the file
         * @return Connection
         */
        Connection create(String url, long startPosition, long endPosition);
    }

    void setKeepAlive(boolean alive) throws IOException;

    int read() throws IOException;
}
