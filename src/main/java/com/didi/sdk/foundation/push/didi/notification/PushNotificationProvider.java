/*
 * Lets a host app supply an optional notification for each push connection state, matched to the
 * codes -1 disconnected, 0 connecting and 1 connected.
 */
package com.didi.sdk.foundation.push.didi.notification;

import android.app.Notification;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import androidx.annotation.Keep;

@Keep
public interface PushNotificationProvider {

    /**
     * Kept only in source, so it checks state values at compile time and leaves nothing in class
     * files.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PushConnState {
    }

    int TYPE_DISCONNECTED = -1;

    int TYPE_CONNECTING = 0;

    int TYPE_CONNECTED = 1;


    @Nullable
    Notification getDisconnectedNotification();

    @Nullable
    Notification getConnectingNotification();

    @Nullable
    Notification getConnectedNotification();

}
