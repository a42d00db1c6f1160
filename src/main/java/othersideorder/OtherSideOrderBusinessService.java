/*
 * Builds one shared instance at class load, which looks up a page type fetcher registered under
 * the name OtherSideOrderBusinessService.
 */
package othersideorder;

import com.didi.sdk.business.api.PageTypeApi;

/** Facade of the other-city order module; with no module registered it names no pages. */
public final class OtherSideOrderBusinessService {
    private static final OtherSideOrderBusinessService INSTANCE = new OtherSideOrderBusinessService();
    private final PageTypeApi.PageTypeFetcher pageTypeProvider;

    private OtherSideOrderBusinessService() {
        PageTypeApi.PageTypeFetcher found = spi.ProviderLoader.load(PageTypeApi.PageTypeFetcher.class).get("OtherSideOrderBusinessService");
        // Falls back to PageTypeApi.NONE rather than keeping null. The lookup runs only once, so a
        // later registration is not seen.
        pageTypeProvider = found != null ? found : PageTypeApi.NONE;
    }

    public static OtherSideOrderBusinessService getInstance() {
        return INSTANCE;
    }

    public PageTypeApi.PageTypeFetcher getPageTypeProvider() {
        return pageTypeProvider;
    }
}
