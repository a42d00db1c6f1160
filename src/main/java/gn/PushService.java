/*
 * Declares a push service contract: setting up config from a Context, starting and stopping push,
 * adding and removing listeners, and looking up push info and keys.
 */
package gn;

import android.content.Context;

import com.didi.sdk.push.http.PushInfo;
import com.didi.sdk.push.manager.DPushLisenter;

public interface PushService {
    PushInfo getPushInfo(Context context);

    String getPushKey(Context context);

    String getPushUUIdKey(Context context);

    void initPushConfig(Context context);

    void registerPush(DPushLisenter dPushLisenter);

    PushInfo startPush();

    void stopPush();

    boolean unregisterPush(DPushLisenter dPushLisenter);
}
