package com.didi.sdk.business.core.home.model;

/** A loaded home page: the index data it shows. */
public class HomePageInfo {
    /**
     * Public and unset by default, so readers must allow for null.
     */
    public HomeDIndexResponse.Data data;
}
