/*
 * Singleton facade that loads one FilterListener through spi.ProviderLoader when the nested holder
 * is first accessed, then forwards every call to it. With no listener found, filter returns false
 * and the other two methods return null.
 */
package com.didi.sdk.business.core.broadorder.api;

import com.didi.sdk.business.core.broadorder.api.model.FilterReportModelI;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;

public final class FilterListenerService implements FilterListener {

    /**
     * Null when no implementation is found, and never reassigned afterwards.
     */
    public final FilterListener listener;

    private FilterListenerService() {
        this.listener = spi.ProviderLoader.load(FilterListener.class).get();
    }

    public static final class Singleton {
        public static final FilterListenerService INSTANCE = new FilterListenerService();

        private Singleton() {}
    }

    public static final FilterListenerService getInstance() {
        return FilterListenerService.Singleton.INSTANCE;
    }

    @Override
    public final boolean filter(Object p0) {
        // The && short-circuit means a missing listener filters nothing instead of throwing.
        return this.listener != null && this.listener.filter(p0);
    }

    @Override
    public final DriverOrderFilterType getFilterType() {
        return this.listener != null ? this.listener.getFilterType() : null;
    }

    @Override
    public final FilterReportModelI getReportModel() {
        return this.listener != null ? this.listener.getReportModel() : null;
    }
}
