package z2;

/**
 * Supplies the navigation engine's data; the engine reads no member of it here.
 */
public interface DataProvider {
}
