package httpbody;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;

/** The body of an HTTP request or response. */
public abstract class HttpBody implements Closeable {
    /** The body's bytes, read from the start. */
    public abstract InputStream getContent() throws IOException;

    /** Content type; null when unknown. */
    public MediaType getMediaType() {
        // Default for bodies without a known type; subclasses override it.
        return null;
    }

    /**
     * Nothing to release by default; subclasses that hold streams override it.
     */
    @Override
    public void close() throws IOException {
    }
}
