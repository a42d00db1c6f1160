package cache;

/**
 * Holds the one provider that tells the map SDK which cache types are in use.
 */
public class CacheTypeManager {

    private static final CacheTypeManager INSTANCE = new CacheTypeManager();

    /**
     * Null until setProvider runs; volatile so a provider set on one thread is seen by readers on
     * others.
     */
    private volatile CacheTypeProvider provider;

    public static CacheTypeManager getInstance() {
        return INSTANCE;
    }

    public CacheTypeProvider getProvider() {
        return provider;
    }

    public void setProvider(CacheTypeProvider provider) {
        this.provider = provider;
    }
}
