/*
 * Carries a pushed order in public mutable fields and exposes them through the BroadOrderI
 * getters, each returning one field with no conversion or check.
 */
package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;

/** A broad order as pushed and cached, with the local fields the cache keeps across refreshes. */
public class BroadOrder extends BaseBroadOrder implements BroadOrderI {
    public int mPullType;
    public String mPushToken;
    public boolean mIsAssign;
    public int mBaseProductId;
    public boolean mIsGrab;
    public boolean mIsInvite;
    /**
     * This field and the next two have no BroadOrderI getter, so callers read and set them
     * directly.
     */
    public boolean mIsSerial;
    public boolean isRecoveryFromCache;
    public boolean isAutoBroadOrder;

    @Override
    public String getOid() {
        // Returns the inherited mOid, the same value that getOrderID gives.
        return mOid;
    }

    @Override
    public String getPushToken() {
        return mPushToken;
    }

    @Override
    public int getPullType() {
        return mPullType;
    }

    @Override
    public boolean getIsAssign() {
        return mIsAssign;
    }

    @Override
    public int getBaseProductId() {
        return mBaseProductId;
    }

    @Override
    public boolean isGrabOrder() {
        return mIsGrab;
    }

    @Override
    public boolean isInviteOrder() {
        return mIsInvite;
    }
}
