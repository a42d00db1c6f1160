package com.didi.sdk.business.core.broadorder;

import android.app.Activity;
import android.media.MediaPlayer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessServiceProvider;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.view.BroadOrderActivity;
import com.didi.sdk.business.core.broadorder.view.show.BroadGrabOrderShowFragment;
import com.didi.sdk.business.core.broadorder.view.speedorder.SpeedOrderCardFragment;
import com.didi.sdk.foundation.tools.AppContext2;

import java.math.BigInteger;

import dh.ServingManagerDelegate;

/**
 * Owns the broad-order cache: plays the accept sound when a grab succeeds, logs why an order was
 * filtered out, and restores a saved order after a restart.
 */
public final class BroadOrderManager {
    /**
     * volatile, so the double-checked locking in getInstance never hands out a half-built manager.
     */
    private static volatile BroadOrderManager instance;

    private final BroadOrderCache cache;
    /**
     * The same Runnable is always returned, so a posted run can be removed by passing this same
     * object.
     */
    private final Runnable clearTask = new Runnable() {
        @Override
        public void run() {
            cache.clear();
        }
    };

    private BroadOrderManager() {
        // The callback reads cache.getOrder() when it fires, so the sound is for the order held at
        // that moment.
        cache = new BroadOrderCache(new BroadOrderConfig() {
            @Override
            public void onStriveSucceed() {
                playSound(cache.getOrder(), R.raw.hh_broadorder_accept_succeed);
            }
        });
    }

    public static BroadOrderManager getInstance() {
        if (instance == null) {
            synchronized (BroadOrderManager.class) {
                if (instance == null) {
                    instance = new BroadOrderManager();
                }
            }
        }
        return instance;
    }

    public BroadOrderCache getCache() {
        return cache;
    }

    /** The task that clears the cache when it runs; the cache cancels it whenever its state changes. */
    public Runnable getClearTask() {
        return clearTask;
    }

    /** Plays a sound for the order; returns its length in ms, or -1 when there is no order or no sound. */
    public int playSound(BroadOrder order, int rawRes) {
        if (order == null) {
            return -1;
        }
        // create returns null when the resource cannot be prepared; the check below handles that.
        MediaPlayer player = MediaPlayer.create(AppContext2.getAppContext(), rawRes);
        if (player == null) {
            return -1;
        }
        // Each player releases itself when playback completes; no other code here releases it.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
        // The duration is in ms and can be -1 when the length is unknown.
        return player.getDuration();
    }

    public boolean isServing() {
        return ServingManagerDelegate.getInstance().isServing();
    }

    /**
     * Logs why the order was filtered out; returns its id as a number, or null when the order
     * has no numeric id.
     */
    public BigInteger filterOrder(BroadOrderI order, int type) {
        // Nothing is logged for a missing order or a missing id.
        if (order == null || order.getOid() == null) {
            return null;
        }
        AppLogger.getInstance().log("BroadOrderManager -> filterOrder " + order.getOid() + " type " + type);
        try {
            // A non-numeric id such as "A12" gives null; "00123" gives 123.
            return new BigInteger(order.getOid());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** True for the broad-order screen and for a screen showing a broad-order card. */
    public boolean isOrderShownIn(Activity activity) {
        // The activity itself is checked before any of its fragments.
        if (activity instanceof BroadOrderActivity) {
            return true;
        }
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        // Only fragments in this activity's own manager are searched; nested child fragments are
        // not.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SpeedOrderCardFragment || fragment instanceof BroadGrabOrderShowFragment) {
                return true;
            }
        }
        return false;
    }

    /** Puts the saved order back into the cache; a missing or expired one cancels the recovery. */
    public void recoverOrder(BroadOrderBusinessServiceProvider.RecoveryCallback callback) {
        // A null from loadOrder means either there is no saved order or it has expired.
        BroadOrder order = cache.loadOrder();
        if (order == null) {
            if (callback != null) {
                callback.onCancelled();
            }
            return;
        }
        // The order is cached before onRecovered runs, so the callback finds it there.
        cache.setOrder(order);
        if (callback != null) {
            callback.onRecovered();
        }
    }
}
