/*
 * Callbacks for one login attempt; AbsThirdPartyLoginBase calls the two-string onSuccess and
 * onFailure.
 */
package com.didi.thirdpartylogin.base;

import com.didi.thirdpartylogin.base.model.ThirdPartyLoginResp;

public interface ThirdPartyLoginListener {
    void onSuccess(String token, String uid);

    void onFailure(Exception e);

    void onSuccess(ThirdPartyLoginResp resp);
}
