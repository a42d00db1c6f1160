/*
 * Gives the message center the app type, phone, token, uid and login state by forwarding each call
 * to SpiDepsApi; DRouter registers it as an IMessageCenterDataProvider under the alias "nimble".
 */
package com.didi.sdk.foundation.push.thirdparty;

import com.didi.drouter.annotation.Service;
import com.didi.sdk.foundation.push.SpiDepsApi;
import com.didi.sdk.messagecenter.AbsMessageCenterDataProvider;

import provider.IMessageCenterDataProvider;

import java.util.Objects;

@Service(alias = "nimble",
        function = IMessageCenterDataProvider.class)
public class DMessageCenterDataGenerator extends AbsMessageCenterDataProvider {
    @Override
    public String getAppType() {
        return String.valueOf(SpiDepsApi.getAppType());
    }

    @Override
    public String getPhone() {
        return SpiDepsApi.getPhone();
    }

    @Override
    public String getToken() {
        return SpiDepsApi.getToken();
    }

    /**
     * Objects.equals lets a null uid pass through as null, while "0" becomes an empty string.
     */
    @Override
    public String getUid() {
        // a uid of "0" means no user
        return Objects.equals(SpiDepsApi.getUid(), "0") ? ""
            : SpiDepsApi.getUid();
    }

    @Override
    public boolean isLoggedIn() {
        return SpiDepsApi.isLoggedIn();
    }
}
