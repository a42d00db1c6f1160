/*
 * Holds one process-wide facade over whatever BroadOrderBusinessServiceProvider spi.ProviderLoader
 * finds, created when the nested Singleton holder is first touched. The provider is looked up only
 * once, in the constructor, and every later call reads that same final field. Query methods fall
 * back to false, 0, null or PageTypeApi.NONE when the field is null. Setters and recoverOrder do
 * nothing in that case.
 */
package com.didi.sdk.business.core.broadorder.api;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.PageTypeApi;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderPullResponse;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;
import com.didi.sdk.foundation.net.NetRequestCallback;

import java.math.BigInteger;

/**
 * Delegates to the registered provider; returns defaults when none is registered.
 */
public final class BroadOrderBusinessService implements BroadOrderBusinessServiceProvider {
    /**
     * Fixed at construction. A null value means no implementation was found, and it stays null for
     * the life of the instance.
     */
    public final BroadOrderBusinessServiceProvider provider;

    public static final class Singleton {
        public static final BroadOrderBusinessService INSTANCE = new BroadOrderBusinessService();

        private Singleton() {}
    }

    private BroadOrderBusinessService() {
        // Runs once, when Singleton.INSTANCE is first initialised. Every method's null check
        // guards against get() having returned null.
        this.provider = spi.ProviderLoader.load(BroadOrderBusinessServiceProvider.class).get();
    }

    public static final BroadOrderBusinessService getInstance() {
        return Singleton.INSTANCE;
    }

    @Override
    public final int playAcceptSound(BroadOrder order) {
        // Gives 0 when no provider is loaded.
        return this.provider != null ? this.provider.playAcceptSound(order) : 0;
    }

    @Override
    public final BroadOrderBusinessConfig getConfig() {
        // Callers get null here when no provider is loaded.
        return this.provider != null ? this.provider.getConfig() : null;
    }

    @Override
    public final boolean tryOpenSpeedOrderCard(FragmentActivity activity, Intent intent) {
        // The && short-circuit returns false without touching the provider when it is null. The
        // same pattern is used by every boolean method below.
        return this.provider != null && this.provider.tryOpenSpeedOrderCard(activity,intent);
    }

    @Override
    public final Object pullOrder(BroadOrderI order, NetRequestCallback<BroadOrderPullResponse> callback) {
        return this.provider != null ? this.provider.pullOrder(order,callback) : null;
    }

    @Override
    public final boolean isServing() {
        return this.provider != null && this.provider.isServing();
    }

    @Override
    public final BroadOrderI getOrder() {
        return this.provider != null ? this.provider.getOrder() : null;
    }

    @Override
    public final boolean isSerialOrderPerfEnabled() {
        return this.provider != null && this.provider.isSerialOrderPerfEnabled();
    }

    @Override
    public final void setManualListenState(int p0) {
        // With no provider, the state is silently dropped rather than stored.
        if(null != this.provider) {
            this.provider.setManualListenState(p0);
        }
    }

    @Override
    public final void setConfig(BroadOrderBusinessConfig p0) {
        if(null != this.provider) {
            this.provider.setConfig(p0);
        }
    }

    @Override
    public final PageTypeApi.PageTypeFetcher getPageTypeFetcher() {
        // Falls back to PageTypeApi.NONE rather than null, so callers always receive a fetcher
        // object.
        return this.provider != null ? this.provider.getPageTypeFetcher() : PageTypeApi.NONE;
    }

    /** Page names are the page types. */
    public final PageTypeApi.PageTypeFetcher getPageNameProvider() {
        // Returns exactly the same fetcher, including the NONE fallback.
        return getPageTypeFetcher();
    }

    @Override
    public final BigInteger filterOrder(BroadOrderI order, int type) {
        return this.provider != null ? this.provider.filterOrder(order, type) : null;
    }

    @Override
    public final IBroadOrderCache getCache() {
        return this.provider != null ? this.provider.getCache() : null;
    }

    @Override
    public final boolean isOrderShownIn(Activity activity) {
        return this.provider != null && this.provider.isOrderShownIn(activity);
    }

    @Override
    public final void recoverOrder(BroadOrderBusinessServiceProvider.RecoveryCallback callback) {
        // With no provider, none of the callback's three methods is ever invoked, so a caller
        // waiting on it gets no signal.
        if(null != this.provider) {
            this.provider.recoverOrder(callback);
        }
    }
}
