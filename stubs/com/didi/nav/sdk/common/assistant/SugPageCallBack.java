package com.didi.nav.sdk.common.assistant;

/** Stand-in for the nav SDK: the suggestion page's answer to a voice POI search (type only). */
public interface SugPageCallBack {
}
