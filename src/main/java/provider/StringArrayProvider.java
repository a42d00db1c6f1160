package provider;

/**
 * string array provider
 */
public interface StringArrayProvider {
    /**
     * Callers get whatever array the implementation returns, with no copy or null check here.
     */
    public abstract String[] getStrings();
}
