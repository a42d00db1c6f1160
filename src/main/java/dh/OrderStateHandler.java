package dh;

import eh.OrderInfo;

/** Reports changes of an order's state. */
public interface OrderStateHandler {
    interface Callback {
        /**
         * Receives the order in its new state; onFailed carries no reason.
         */
        void onOrderChanged(OrderInfo order);

        void onFailed();
    }
}
