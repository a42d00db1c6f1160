/*
 * Wraps whatever ServingManager implementation the service lookup returns and forwards each call
 * to it. When the lookup yields null, every method degrades instead of throwing: void calls do
 * nothing, boolean queries return false, getters return null, and getPageTypeProvider returns
 * PageTypeApi.NONE. Callers usually reach it through getInstance, which hands out one shared
 * instance built on first use.
 */
package dh;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.serving.CancelProcessor;

public final class ServingManagerDelegate implements ServingManager {
    /**
     * Fixed at construction, so a lookup that returned nothing leaves this null for the life of
     * the object, and a later registration is not picked up.
     */
    public final ServingManager delegate;

    public ServingManagerDelegate() {
        // The cast throws ClassCastException if the lookup returns an object of another type.
        delegate = (ServingManager) services.ServiceLookup.of(ServingManager.class).get();
    }

    public static final ServingManagerDelegate getInstance() {
        // Reading Holder.INSTANCE initializes Holder once, so the instance is built lazily and the
        // JVM prevents it being created twice.
        return Holder.INSTANCE;
    }

    @Override
    public final void openOrder(Activity activity, String orderId) {
        if (null != delegate) {
            delegate.openOrder(activity, orderId);
        }
    }

    @Override
    public final void release() {
        if (null != delegate) {
            delegate.release();
        }
    }

    @Override
    public final boolean isServing() {
        return null != delegate && delegate.isServing();
    }

    @Override
    public final ServingInfo getInfo() {
        // Returns null when no implementation is bound, so callers of this class must null-check;
        // the same holds for every getter below except getPageTypeProvider.
        return null != delegate ? delegate.getInfo() : null;
    }

    @Override
    public final void reset() {
        if (null != delegate) {
            delegate.reset();
        }
    }

    @Override
    public final boolean isBusy() {
        return null != delegate && delegate.isBusy();
    }

    @Override
    public final void cancelOrder(String serialNo) {
        if (null != delegate) {
            delegate.cancelOrder(serialNo);
        }
    }

    @Override
    public final void showPanel(FragmentActivity activity, String phoneNum) {
        if (null != delegate) {
            delegate.showPanel(activity, phoneNum);
        }
    }

    @Override
    public final boolean isServingActivity(Activity activity) {
        return null != delegate && delegate.isServingActivity(activity);
    }

    @Override
    public final com.didi.sdk.business.api.PageTypeApi.PageTypeFetcher getPageTypeProvider() {
        // Falls back to NONE, matching the interface default, rather than to null.
        return null != delegate ? delegate.getPageTypeProvider() : com.didi.sdk.business.api.PageTypeApi.NONE;
    }

    /** Page names are the page types. */
    public final com.didi.sdk.business.api.PageTypeApi.PageTypeFetcher getPageNameProvider() {
        // Returns the same value as getPageTypeProvider, including its NONE fallback.
        return getPageTypeProvider();
    }

    @Override
    public final boolean canStart(Activity activity) {
        return null != delegate && delegate.canStart(activity);
    }

    @Override
    public final boolean isFinished() {
        return null != delegate && delegate.isFinished();
    }

    @Override
    public final ServingEntry getEntry() {
        return null != delegate ? delegate.getEntry() : null;
    }

    @Override
    public final BusinessApi.Config getConfig() {
        return null != delegate ? delegate.getConfig() : null;
    }

    @Override
    public final ServingRouter getRouter() {
        return null != delegate ? delegate.getRouter() : null;
    }

    @Override
    public final boolean isRecording() {
        return null != delegate && delegate.isRecording();
    }

    @Override
    public final CancelProcessor getCancelProcessor() {
        return null != delegate ? delegate.getCancelProcessor() : null;
    }

    @Override
    public final ServingPanel getServingPanel() {
        return null != delegate ? delegate.getServingPanel() : null;
    }

    @Override
    public final ServingStore getStore() {
        return null != delegate ? delegate.getStore() : null;
    }

    /**
     * Both this holder and the constructor are public, so other instances with their own lookup
     * can still be made.
     */
    public static final class Holder {
        public static final ServingManagerDelegate INSTANCE = new ServingManagerDelegate();
    }
}
