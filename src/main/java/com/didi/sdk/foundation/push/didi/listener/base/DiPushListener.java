package com.didi.sdk.foundation.push.didi.listener.base;

/**
 * Mark of a push receiver provided through the service registry; DiPushCenter registers those that
 * are push data receivers.
 */
public interface DiPushListener {
}
