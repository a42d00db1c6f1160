/*
 * Declares an empty final class that defines no members.
 */
package com.didi.sdk.foundation.push.didi.notification;

public final class PushNotificationConstants {
}
