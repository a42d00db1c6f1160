package com.didi.sdk.foundation.hybrid.model;

/** A web page to show in a hybrid container: its URL. */
public class HybridModel {
    /**
     * May be null; a HybridView then loads nothing.
     */
    public String url;

    public HybridModel(String url) {
        this.url = url;
    }
}
