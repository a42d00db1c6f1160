package traffic;

/** Traffic state of one stretch of a route. */
public class TrafficItem {
}
