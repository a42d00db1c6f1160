package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * Stand-in for the POI SDK (com.sdk.poibase): a tag shown on a POI.
 */
public class TagInfo implements Serializable {
    public String name;
}
