// Stand-in for the maker's map foundation SDK (com.didi.sdk.foundation.map.poi): hands the POI SDK
// the signed-in user's id and phone from the app's sign-in (nobody signed in: "").
package com.didi.sdk.foundation.map.poi;

import com.didi.sdk.business.api.LoginApi;

import userinfo.UserInfoCallback;

public class PoiUserInfoCallbackImpl implements UserInfoCallback {
    @Override
    public String getUid() {
        return LoginApi.getInstance().getUid();
    }

    @Override
    public String getPhone() {
        return LoginApi.getInstance().getPhone();
    }
}
