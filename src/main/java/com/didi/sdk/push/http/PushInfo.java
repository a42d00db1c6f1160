package com.didi.sdk.push.http;

/** What a push channel reports about its registration. */
public class PushInfo {
}
