package url;

/** URLs as the reports name them. */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** The URL without its query. */
    public static String trim(String url) {
        if (url == null) {
            return null;
        }
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }
}
