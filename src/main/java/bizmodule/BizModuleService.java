/*
 * Looks up the page-type fetcher once, when the single instance is created, and keeps it for every
 * later call.
 */
package bizmodule;

import com.didi.sdk.business.api.PageTypeApi;

/** Facade of the business modules; with no module registered it names no pages. */
public final class BizModuleService {
    private static final BizModuleService INSTANCE = new BizModuleService();
    private final PageTypeApi.PageTypeFetcher pageNameProvider;

    private BizModuleService() {
        PageTypeApi.PageTypeFetcher found = spi.ProviderLoader.load(PageTypeApi.PageTypeFetcher.class).get("BizModuleService");
        // When the lookup under "BizModuleService" finds nothing, PageTypeApi.NONE is kept
        // instead, so callers get NONE rather than null.
        pageNameProvider = found != null ? found : PageTypeApi.NONE;
    }

    public static BizModuleService getInstance() {
        return INSTANCE;
    }

    public PageTypeApi.PageTypeFetcher getPageNameProvider() {
        return pageNameProvider;
    }
}
