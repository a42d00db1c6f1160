/*
 * Empty marker interface, returned by getInfo in ServingManager.
 */
package dh;

public interface ServingInfo {
}
