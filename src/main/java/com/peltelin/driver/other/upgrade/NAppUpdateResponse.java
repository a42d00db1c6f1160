package com.peltelin.driver.other.upgrade;

import com.didi.sdk.foundation.net.BaseNetResponse;

import upgrade.UpdateResponse;

/** Reply of dAppUpdate/index: the update on offer, or none. */
public class NAppUpdateResponse extends BaseNetResponse {
    public UpdateResponse data;
}
