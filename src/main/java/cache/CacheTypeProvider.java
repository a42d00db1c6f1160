package cache;

/**
 * Names the cache types (store names) whose data the map SDK keeps.
 */
public interface CacheTypeProvider {
    /**
     * Asked by the map SDK for the store names whose data it keeps.
     */
    String[] getCacheTypes();
}
