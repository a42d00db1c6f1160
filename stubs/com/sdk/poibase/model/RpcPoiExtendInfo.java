package com.sdk.poibase.model;

import com.sdk.poibase.model.startpoint.StartBottomCardInfo;

import java.io.Serializable;

/**
 * Stand-in for the POI SDK (com.sdk.poibase): the extra fields of a POI.
 */
public class RpcPoiExtendInfo implements Serializable {
    public StartBottomCardInfo dropOffCardInfo;
    public DropOffBubbleInfo dropOffBubbleInfo;
}
