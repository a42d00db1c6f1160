package httpmedia;

import okhttp3.MediaType;

/** Reads a content type such as "application/json; charset=utf-8". */
public final class MediaTypeParser {
    private MediaTypeParser() {
    }

    /** Null when the text is no valid media type. */
    public static MediaType parse(String text) {
        // OkHttp's parse returns null rather than throwing on bad input.
        return MediaType.parse(text);
    }
}
