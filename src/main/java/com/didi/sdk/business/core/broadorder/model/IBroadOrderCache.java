package com.didi.sdk.business.core.broadorder.model;

/**
 * The one broad order held in memory and the results sent about it. Listeners are called under
 * the names the cache sends; each of those hands on to the outcome names the serving monitors use,
 * so a listener overrides whichever set it needs.
 */
public interface IBroadOrderCache {
    void setOrder(BroadOrder order);

    void clear();

    BroadOrder getOrder();

    void addResultListener(IOnBroadOrderResultListener listener);

    void removeResultListener(IOnBroadOrderResultListener listener);

    /** The call form of {@link #addResultListener}. */
    default void addOnBroadOrderResultListener(IOnBroadOrderResultListener listener) {
        // An implementation only has to provide addResultListener to support both names.
        addResultListener(listener);
    }

    boolean isEmpty();

    void postResultStriveSucceed(BroadOrderStriveResult result);

    void postResultOrderCanceledFromApi(BroadOrderStriveResult result);

    void postResultOrderStrived(BroadOrderStriveResult result);

    interface IOnBroadOrderResultListener {
        default void onStriveSucceed(BroadOrderStriveResult result) {
            // Overriding onStriveSucceed stops this call, so onStriveSuccess is then never called
            // for that event.
            onStriveSuccess(result);
        }

        default void onStriveFailed(BroadOrderStriveResult result) {
            onStriveFailure(result);
        }

        /** Sent when the order expired or the server says it is gone: the grab timed out. */
        default void onOrderCanceledFromApi(BroadOrderStriveResult result) {
            // Overriding onOrderCanceledFromApi means onStriveTimeout is no longer called for it.
            onStriveTimeout(result);
        }

        default void onOrderCanceledFromPush(BroadOrderResultCancelled result) {
            onResultCancelled(result);
        }

        /** Another driver took the order, so it leaves this driver's cache. */
        default void onOrderStrived(BroadOrderStriveResult result) {
            // Only the id is passed on; a null result throws here.
            onOrderRemoved(result.getOrderID());
        }

        /**
         * Refuse and serving events have no outcome name, so by default they do nothing.
         */
        default void onRefuseSucceed(BroadOrderRefuseResponse response) {
        }

        default void onRefuseFailed(BroadOrderRefuseResponse response) {
        }

        default void onOrderServing(String oid) {
        }

        default void onStriveSuccess(BroadOrderStriveResult result) {
        }

        default void onStriveFailure(BroadOrderStriveResult result) {
        }

        default void onStriveTimeout(BroadOrderStriveResult result) {
        }

        default void onResultCancelled(BroadOrderResultCancelled result) {
        }

        /**
         * None of the defaults here forward to this; it runs only when called directly.
         */
        default void onStriveResultReceived(BroadOrderStriveResult result) {
        }

        default void onOrderRemoved(String oid) {
        }
    }
}
