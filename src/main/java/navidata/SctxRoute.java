package navidata;

/**
 * A shared-trip route the delegate starts navigating.
 */
public class SctxRoute {
}
