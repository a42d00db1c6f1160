/*
 * Gives business code one shared instance through which named remote toggles are fetched.
 */
package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/** The remote toggle service (Apollo) for business code. */
public final class ApolloServiceProvider {
    private static final ApolloServiceProvider INSTANCE = new ApolloServiceProvider();

    private ApolloServiceProvider() {
    }

    public static ApolloServiceProvider getService() {
        return INSTANCE;
    }

    /**
     * Each call asks Apollo again; this class caches nothing.
     */
    public IToggle get(String name) {
        return Apollo.getToggle(name);
    }
}
