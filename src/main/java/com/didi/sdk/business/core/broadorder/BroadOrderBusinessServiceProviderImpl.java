/*
 * Exposes the broad order feature through the BroadOrderBusinessServiceProvider interface and
 * registers it with @ServiceProvider. Most methods forward to the BroadOrderManager singleton or
 * its cache, and the rest go to BroadOrderBiz, SpeedOrderCardFragment, ManualStatusFilter or the
 * A/B test manager. The provider itself keeps only two pieces of state: the config passed to
 * setConfig and one page type fetcher. setConfig has to be called before getConfig, because until
 * then the field is null even though the getter is marked @NonNull.
 */
package com.didi.sdk.business.core.broadorder;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AbTestManager;
import com.didi.sdk.business.api.PageTypeApi;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBiz;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessConfig;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessServiceProvider;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.filter.ManualStatusFilter;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderPullResponse;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;
import com.didi.sdk.business.core.broadorder.view.show.BroadGrabOrderShowFragment;
import com.didi.sdk.business.core.broadorder.view.speedorder.SpeedOrderCardFragment;
import com.didi.sdk.foundation.net.NetRequestCallback;

import java.math.BigInteger;

import serviceprovider.ServiceProvider;

@ServiceProvider(BroadOrderBusinessServiceProvider.class)
public class BroadOrderBusinessServiceProviderImpl implements BroadOrderBusinessServiceProvider {

    /**
     * One fetcher is created for each provider and returned by getPageTypeFetcher. Its constructor
     * is private, so only the enclosing provider can create one.
     */
    public final PageTypeApi.PageTypeFetcher pageTypeFetcher = new DriverPageTypeFetcher();
    public BroadOrderBusinessConfig config;

    @Override
    public int playAcceptSound(BroadOrder broadOrder) {
        // Returns whatever playSound reports for the accept-success sound resource.
        return BroadOrderManager.getInstance().playSound(broadOrder, R.raw.hh_broadorder_accept_succeed);
    }

    @NonNull
    @Override
    public BroadOrderBusinessConfig getConfig() {
        return config;
    }

    @Override
    public boolean tryOpenSpeedOrderCard(FragmentActivity fragmentActivity, @Nullable Intent intent) {
        return SpeedOrderCardFragment.tryOpen(fragmentActivity, intent);
    }

    @Override
    public Object pullOrder(@NonNull BroadOrderI order, @NonNull NetRequestCallback<BroadOrderPullResponse> callback) {
        return BroadOrderBiz.pullOrder(order, callback);
    }

    @Override
    public boolean isServing() {
        return BroadOrderManager.getInstance().isServing();
    }

    @Override
    public BroadOrderI getOrder() {
        return BroadOrderManager.getInstance().getCache().getOrder();
    }

    @Override
    public boolean isSerialOrderPerfEnabled() {
        // Looks the experiment up on every call instead of caching the result here.
        return AbTestManager.getInstance().get("hhdriver_serialorder_perf").isEnabled();
    }

    @Override
    public void setManualListenState(int manualListenState) {
        // Writes a static field, so the value is shared by every ManualStatusFilter rather than
        // stored on this provider.
        ManualStatusFilter.sManualListenState = manualListenState;
    }

    @Override
    public void setConfig(@NonNull BroadOrderBusinessConfig config) {
        this.config = config;

        // The returned manager is discarded. The call only obtains the singleton, and it runs
        // after config has been assigned.
        BroadOrderManager.getInstance();
    }

    @NonNull
    @Override
    public PageTypeApi.PageTypeFetcher getPageTypeFetcher() {
        return pageTypeFetcher;
    }

    @Override
    public BigInteger filterOrder(BroadOrderI broadOrderI, int type) {
        // Passes the filter type through unchanged and returns the manager's BigInteger result as
        // is.
        return BroadOrderManager.getInstance().filterOrder(broadOrderI,type);
    }

    @Override
    public IBroadOrderCache getCache() {
        return BroadOrderManager.getInstance().getCache();
    }

    @Override
    public boolean isOrderShownIn(Activity activity) {
        return BroadOrderManager.getInstance().isOrderShownIn(activity);
    }

    @Override
    public void recoverOrder(RecoveryCallback callback) {
        BroadOrderManager.getInstance().recoverOrder(callback);
    }

    /**
     * Maps the speed order card fragment and the grab order show fragment to their own page type
     * strings. Any other fragment, and every activity, gets null.
     */
    public static class DriverPageTypeFetcher implements PageTypeApi.PageTypeFetcher {

        private DriverPageTypeFetcher() {}

        @Override
        public String getPageType(Fragment fragment) {
            if (fragment instanceof SpeedOrderCardFragment) {
                return "broadorder_speed";
            }

            if (fragment instanceof BroadGrabOrderShowFragment) {
                return "broadorder_grab";
            }

            return null;
        }

        @Override
        public String getPageType(Activity activity) {
            return null;
        }
    }
}
