package functional;

/** A stream of values that converters and chain operators take in and hand on. */
public interface Stream<T> {
}
