package com.didi.sdk.business.core.orderselector.api;

import com.didi.sdk.business.api.PageTypeApi;

/** Facade of the order-selector module; with no module registered it names no pages. */
public final class OrderSelectorManagerDelegate {
    private static final OrderSelectorManagerDelegate INSTANCE = new OrderSelectorManagerDelegate();
    private final PageTypeApi.PageTypeFetcher pageTypeProvider;

    private OrderSelectorManagerDelegate() {
        // Looked up once, when the single instance is built; a provider registered later is never
        // seen.
        PageTypeApi.PageTypeFetcher found = spi.ProviderLoader.load(PageTypeApi.PageTypeFetcher.class).get("OrderSelectorManagerDelegate");
        // Falls back to PageTypeApi.NONE, so the getters never return null.
        pageTypeProvider = found != null ? found : PageTypeApi.NONE;
    }

    public static OrderSelectorManagerDelegate getInstance() {
        return INSTANCE;
    }

    public PageTypeApi.PageTypeFetcher getPageTypeProvider() {
        return pageTypeProvider;
    }

    /** Page names are the page types. */
    public PageTypeApi.PageTypeFetcher getPageNameProvider() {
        return pageTypeProvider;
    }
}
