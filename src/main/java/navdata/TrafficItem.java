package navdata;

/**
 * One traffic item shown by a traffic layer; no caller reads a member of it.
 */
public class TrafficItem {
}
