/*
 * Integer codes for order and driver types, kept as static constants in a class with no state or
 * behavior.
 */
package y3;

public class OrderTypes {
    public static final int TYPE_ORDER_SPECIAL_CAR = 258;
    public static final int TYPE_ORDER_FREE_RIDE = 259;
    public static final int TYPE_ORDER_LUXURY_CAR = 260;
    public static final int TYPE_ORDER_QUICK_CAR = 260;
    public static final int TYPE_DRIVER_SELF = 1000;
    public static final int TYPE_DOLPHIN_SELF = 30023;
}
