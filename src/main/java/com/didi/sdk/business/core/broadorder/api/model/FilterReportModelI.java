package com.didi.sdk.business.core.broadorder.api.model;

import java.util.Map;

/** What a filter reports about an order it dropped. */
public interface FilterReportModelI {
    /**
     * One entry per reported parameter, keyed by the parameter's name.
     */
    Map<String, Object> toReportParams();
}
