/*
 * Declares the operations a pluggable broadcast-order implementation supplies: sound playback,
 * config get and set, order pulling, filtering, caching, page and activity checks, and recovery.
 * BroadOrderBusinessService loads one implementation with spi.ProviderLoader and forwards each
 * call to it unchanged. The @NonNull marks on getConfig and getPageTypeFetcher state what an
 * implementation must return.
 */
package com.didi.sdk.business.core.broadorder.api;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.PageTypeApi;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderPullResponse;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;
import com.didi.sdk.foundation.net.NetRequestCallback;

import java.math.BigInteger;

/**
 * Marked as a service interface so BroadOrderBusinessService can look up its implementation
 * through spi.ProviderLoader.
 */
@service.ServiceInterface
public interface BroadOrderBusinessServiceProvider {
    int playAcceptSound(BroadOrder arg0);
    @NonNull
    BroadOrderBusinessConfig getConfig();
    boolean tryOpenSpeedOrderCard(FragmentActivity activity, @Nullable Intent intent);

    Object pullOrder(@NonNull BroadOrderI order, @NonNull NetRequestCallback<BroadOrderPullResponse> callback);
    boolean isServing();
    BroadOrderI getOrder();
    boolean isSerialOrderPerfEnabled();
    void setManualListenState(int arg0);
    void setConfig(@NonNull BroadOrderBusinessConfig arg0);
    @NonNull
    PageTypeApi.PageTypeFetcher getPageTypeFetcher();
    BigInteger filterOrder(BroadOrderI order, int type);
    IBroadOrderCache getCache();
    boolean isOrderShownIn(Activity arg0);

    void recoverOrder(RecoveryCallback arg0);

    /**
     * Reports how a recoverOrder call ended. Recovered, timed out and cancelled are the three
     * outcomes offered.
     */
    interface RecoveryCallback {
            void onRecovered();
            void onTimeout();
            void onCancelled();
    }

}
