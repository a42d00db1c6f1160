package com.didi.nav.sdk.common.widget.roadcondition;

/** Stand-in for the nav SDK's road-condition widget base (type only). */
public interface RoadConditionBase {
}
