package eh;

/** An order whose state its state handler reports as changed. */
public class OrderInfo {
}
