/*
 * Empty final holder class that declares no members.
 */
package serviceimpl;

public final class Constants {
}
