/*
 * Handles push messages of type 22 by re-saving the cached broad order. The payload is ignored,
 * and when nothing is cached refreshOrder returns false without doing anything.
 */
package com.didi.sdk.business.config.push;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.core.broadorder.BroadOrderCache;

import push.PushReceiver;

import serviceprovider.ServiceProvider;

@ServiceProvider(PushReceiver.class)
public final class BizServerConfigPushReceiver implements PushReceiver {

    @Override
    public void onReceive(String data) throws Exception {
        BroadOrderCache cache = BusinessApi.getInstance().getBroadOrderCache();
        // Passing the cached order back into refreshOrder makes the field copies self-assignments,
        // so the only effect is saving it to the store again.
        cache.refreshOrder(cache.getOrder());
    }

    @Override
    public int getMsgType() {
        return 22;
    }
}
