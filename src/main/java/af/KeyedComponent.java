package af;

/**
 * A part of a check flow known by a key (the page key its events are reported under).
 */
public interface KeyedComponent {
    /**
     * Used as the page key when this part's events are reported.
     */
    String getKey();
}
