package com.didi.sdk.push.manager;

/** Listener of a push channel's messages. */
public interface DPushLisenter {
}
