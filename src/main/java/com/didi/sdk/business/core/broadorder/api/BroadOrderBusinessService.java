package com.didi.sdk.business.core.broadorder.api;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.OrderEvents;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;
import com.didi.sdk.foundation.net.NetRequestCallback;

import java.math.BigInteger;

/**
 * Delegates to the registered provider; returns defaults when none is registered.
 */
public final class BroadOrderBusinessService implements BroadOrderBusinessServiceProvider {
    /**
     * Null when no implementation is registered with ProviderLoader; every method below checks it
     * before delegating.
     */
    public final BroadOrderBusinessServiceProvider provider;

    /**
     * The instance is created on first access to INSTANCE, so the provider lookup runs once and is
     * not repeated if a provider is registered later.
     */
    public static final class Singleton {
        public static final BroadOrderBusinessService INSTANCE = new BroadOrderBusinessService();

        private Singleton() {}
    }

    private BroadOrderBusinessService() {
        this.provider = spi.ProviderLoader.load(BroadOrderBusinessServiceProvider.class).get();
    }

    public static final BroadOrderBusinessService getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * Without a provider the fallbacks are 0 for ints, false for booleans and null for objects;
     * setters become no-ops.
     */
    @Override
    public final int getOrderType(BroadOrder order) {
        return this.provider != null ? this.provider.getOrderType(order) : 0;
    }

    @Override
    public final BroadOrderBusinessConfig getConfig() {
        return this.provider != null ? this.provider.getConfig() : null;
    }

    @Override
    public final boolean handleIntent(FragmentActivity activity, Intent intent) {
        return this.provider != null && this.provider.handleIntent(activity,intent);
    }

    @Override
    public final Object queryStriveStatus(BroadOrderI order, NetRequestCallback<String> callback) {
        return this.provider != null ? this.provider.queryStriveStatus(order,callback) : null;
    }

    @Override
    public final boolean isEnabled() {
        return this.provider != null && this.provider.isEnabled();
    }

    @Override
    public final BroadOrderI getCurrentOrder() {
        return this.provider != null ? this.provider.getCurrentOrder() : null;
    }

    @Override
    public final boolean isPulling() {
        return this.provider != null && this.provider.isPulling();
    }

    @Override
    public final void setStatus(int p0) {
        if(null != this.provider) {
            this.provider.setStatus(p0);
        }
    }

    @Override
    public final void setConfig(BroadOrderBusinessConfig p0) {
        if(null != this.provider) {
            this.provider.setConfig(p0);
        }
    }

    @Override
    public final OrderEvents.Listener getOrderListener() {
        return this.provider != null ? this.provider.getOrderListener() : null;
    }

    @Override
    public final BigInteger getOrderId(BroadOrderI order, int type) {
        return this.provider != null ? this.provider.getOrderId(order, type) : null;
    }

    @Override
    public final IBroadOrderCache getCache() {
        return this.provider != null ? this.provider.getCache() : null;
    }

    @Override
    public final boolean handleActivity(Activity activity) {
        return this.provider != null && this.provider.handleActivity(activity);
    }

    @Override
    public final void setRecoveryCallback(BroadOrderBusinessServiceProvider.RecoveryCallback callback) {
        if(null != this.provider) {
            this.provider.setRecoveryCallback(callback);
        }
    }
}
