package com.didi.sdk.business.core.broadorder.api.model;

/** A pushed order as the order-host requests read it. */
public interface BroadOrderI {
    /**
     * filterOrder turns this id into a number only when it parses as an integer.
     */
    String getOid();

    String getPushToken();

    int getPullType();

    boolean getIsAssign();

    int getBaseProductId();

    /** A grab order is offered to several drivers; any other order is assigned to this one. */
    boolean isGrabOrder();

    /** Invite orders are created on the invite host. */
    boolean isInviteOrder();
}
