/*
 * Keeps one process-wide StringArrayProvider slot; Holder's INSTANCE is created when Holder is
 * first initialized, which happens on the first getInstance call.
 */
package provider;

public class ProviderHolder {
    /**
     * singleton holder
     */
    public static class Holder{
        public static final ProviderHolder INSTANCE = new ProviderHolder();
        public static ProviderHolder getInstance(){
            return INSTANCE;
        }
    }

    public static final ProviderHolder getInstance(){
        return Holder.getInstance();
    }

    public StringArrayProvider provider;

    public ProviderHolder() {
        // do nothing
    }

    /**
     * Returns null until setProvider has been called.
     */
    public StringArrayProvider getProvider() {
        return provider;
    }

    public void setProvider(StringArrayProvider provider) {
        this.provider = provider;
    }
}
