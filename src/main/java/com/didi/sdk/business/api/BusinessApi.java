package com.didi.sdk.business.api;

/** The business layer's facade over the app's shared services. */
public final class BusinessApi {
    private static final BusinessApi INSTANCE = new BusinessApi();

    private BusinessApi() {
    }

    public static BusinessApi getInstance() {
        return INSTANCE;
    }

    /** What the business layer is configured with. */
    public static class Config {
    }

    public void hideLoading() {
        LoadingHelper.getInstance().hideLoading();
    }
}
