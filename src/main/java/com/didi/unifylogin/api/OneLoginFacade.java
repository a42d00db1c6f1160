package com.didi.unifylogin.api;

import java.util.List;

/**
 * Entry to the login APIs for callers outside the login module.
 */
public final class OneLoginFacade {

    /**
     * Both APIs are single instances made when the class loads, so every getStoreApi call returns
     * the same store.
     */
    private static final ILoginStoreApi STORE_API = new LoginStoreApi();

    private static final ILoginConfigApi CONFIG_API = new ILoginConfigApi() {
        @Override
        public void setLaws(List<Law> laws) {
            LoginPreferredConfig.setLawList(laws);
        }
    };

    private OneLoginFacade() {
    }

    /** The account store (q70.AppUtils reads the phone through it). */
    public static ILoginStoreApi getStoreApi() {
        return STORE_API;
    }

    public static ILoginConfigApi getConfigApi() {
        return CONFIG_API;
    }
}
