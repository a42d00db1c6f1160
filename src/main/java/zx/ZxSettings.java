/*
 * Defines a final class without members, so its instances carry no state.
 */
package zx;

public final class ZxSettings {
}
