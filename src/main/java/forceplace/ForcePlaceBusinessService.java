/*
 * Holds the page-type fetcher registered under the key "ForcePlaceBusinessService". The lookup
 * runs once, while the eagerly built singleton is created at class load, so a provider registered
 * afterwards is never seen.
 */
package forceplace;

import com.didi.sdk.business.api.PageTypeApi;

/** Facade of the forced-order module; with no module registered it names no pages. */
public final class ForcePlaceBusinessService {
    private static final ForcePlaceBusinessService INSTANCE = new ForcePlaceBusinessService();
    private final PageTypeApi.PageTypeFetcher pageTypeProvider;

    private ForcePlaceBusinessService() {
        PageTypeApi.PageTypeFetcher found = spi.ProviderLoader.load(PageTypeApi.PageTypeFetcher.class).get("ForcePlaceBusinessService");
        // Without a registration the field holds PageTypeApi.NONE, so callers get NONE rather than
        // null.
        pageTypeProvider = found != null ? found : PageTypeApi.NONE;
    }

    public static ForcePlaceBusinessService getInstance() {
        return INSTANCE;
    }

    public PageTypeApi.PageTypeFetcher getPageTypeProvider() {
        return pageTypeProvider;
    }
}
