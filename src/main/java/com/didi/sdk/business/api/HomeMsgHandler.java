package com.didi.sdk.business.api;

/** Puts messages on the home page: from a push, or built from their fields. */
public interface HomeMsgHandler {
    /**
     * The message is untyped; implementations decide which push payloads they accept.
     */
    void onPushMessage(Object message);

    /** A message that only makes the message {@code targetMsgId} disappear. */
    void sendSimpleMsg(String id, int type, int subType, String targetMsgId);

    void sendDetailedMsg(String id, int type, int subType, String title, String text, String source,
                         String btnText, String btnUrl, boolean isNativeBtnUrl);
}
