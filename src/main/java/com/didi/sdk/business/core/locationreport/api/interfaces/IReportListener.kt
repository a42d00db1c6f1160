/*
 * Defines a single callback, onReport, for location report events.
 */
package com.didi.sdk.business.core.locationreport.api.interfaces

interface IReportListener {
    fun onReport()
}
