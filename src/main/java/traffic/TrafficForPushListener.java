package traffic;

/**
 * Told of traffic pushed for the route being searched.
 */
public interface TrafficForPushListener {
}
