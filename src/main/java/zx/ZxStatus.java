/*
 * A member-less final class whose only constructor is the implicit public one.
 */
package zx;

public final class ZxStatus {
}
