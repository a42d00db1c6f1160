/*
 * Plug-in contract for an order filter: it decides whether a given object is filtered, and reports
 * its filter type and a report model.
 */
package com.didi.sdk.business.core.broadorder.api;

import com.didi.sdk.business.core.broadorder.api.model.FilterReportModelI;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;

@service.ServiceInterface
public interface FilterListener {
    boolean filter(Object obj);
    DriverOrderFilterType getFilterType();
    FilterReportModelI getReportModel();
}
