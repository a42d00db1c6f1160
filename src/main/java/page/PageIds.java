package page;

/** Numeric ids of the pages the voice assistant runs on, for tracking. */
public final class PageIds {
    public static final int UNKNOWN = 0;
    public static final int MAIN_PAGE = 1;
    public static final int NAVI_PAGE = 2;

    private PageIds() {
    }

    /**
     * Exact, case-sensitive match; null or any other name gives UNKNOWN (0).
     */
    public static int toPageId(String pageName) {
        if ("main_page".equals(pageName)) {
            return MAIN_PAGE;
        }
        if ("navi_page".equals(pageName)) {
            return NAVI_PAGE;
        }
        return UNKNOWN;
    }
}
