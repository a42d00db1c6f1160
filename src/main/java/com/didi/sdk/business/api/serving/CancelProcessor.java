package com.didi.sdk.business.api.serving;

/** Cancels a served order by its serial number. */
public interface CancelProcessor {
    /**
     * serialNo is the serial number of the order to cancel.
     */
    void cancel(String serialNo);
}
