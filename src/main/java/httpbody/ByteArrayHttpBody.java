/*
 * Byte-array body. A null array is stored as an empty one, and each getContent call returns a new
 * stream that starts at the first byte, so the body can be read more than once.
 */
package httpbody;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import okhttp3.MediaType;

/** A body held in memory. */
public class ByteArrayHttpBody extends HttpBody {
    /**
     * May be null; the caller's type is passed on unchecked.
     */
    private final MediaType mediaType;
    private final byte[] data;

    private ByteArrayHttpBody(MediaType mediaType, byte[] data) {
        this.mediaType = mediaType;
        this.data = data;
    }

    public static ByteArrayHttpBody newInstance(MediaType mediaType, byte[] data) {
        return new ByteArrayHttpBody(mediaType, data == null ? new byte[0] : data);
    }

    @Override
    public InputStream getContent() {
        return new ByteArrayInputStream(data);
    }

    @Override
    public MediaType getMediaType() {
        return mediaType;
    }
}
