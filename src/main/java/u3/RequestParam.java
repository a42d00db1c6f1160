package u3;

/**
 * Marks the parameters of a route request.
 */
public interface RequestParam {
}
