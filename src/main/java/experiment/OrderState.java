package experiment;

/**
 * The driver's current order and state as the location SDK last heard them; read by its analytics.
 */
public final class OrderState {
    private OrderState() {
    }

    public static volatile String mOrderId = "";

    public static volatile int mDriverState = 0;
}
