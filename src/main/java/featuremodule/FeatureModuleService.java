/*
 * Holds the page-type fetcher registered under the key "FeatureModuleService". The lookup runs
 * once, when the eagerly built singleton is created at class load, so a provider registered later
 * is not picked up.
 */
package featuremodule;

import com.didi.sdk.business.api.PageTypeApi;

/** Facade of the feature modules; with no module registered it names no pages. */
public final class FeatureModuleService {
    private static final FeatureModuleService INSTANCE = new FeatureModuleService();
    private final PageTypeApi.PageTypeFetcher pageNameProvider;

    private FeatureModuleService() {
        PageTypeApi.PageTypeFetcher found = spi.ProviderLoader.load(PageTypeApi.PageTypeFetcher.class).get("FeatureModuleService");
        // A missing registration falls back to PageTypeApi.NONE, so the getter hands out NONE
        // rather than null.
        pageNameProvider = found != null ? found : PageTypeApi.NONE;
    }

    public static FeatureModuleService getInstance() {
        return INSTANCE;
    }

    public PageTypeApi.PageTypeFetcher getPageNameProvider() {
        return pageNameProvider;
    }
}
