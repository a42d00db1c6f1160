// Stand-in for the maker's message-center SDK: base type of a pushed message.
package com.didi.sdk.messagecenter.model;

public class PushMessage {
}
