/*
 * Process-wide lookup of service implementations through ServiceProviderLoader, keeping the first
 * implementation found for each requested type in a concurrent map so later getService calls skip
 * the loader.
 */
package l0;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import spi.ServiceProviderLoader;

public class ServiceRegistry {

    public static ServiceRegistry instance = new ServiceRegistry();

    // 每个服务类型缓存第一个找到的实现
    public Map<Class, Object> cache = new ConcurrentHashMap<>();

    public static ServiceRegistry getInstance() {
        return instance;
    }

    /**
     * Loads afresh on every call and neither reads nor fills the cache.
     */
    public <S> Iterator<S> getIterator(Class<S> clazz) {
        return ServiceProviderLoader.load(clazz).iterator();
    }

    public <S> S getService(Class<S> service) {

        S result = (S) cache.get(service);
        // Only a found provider is cached; when the loader finds none, null is returned and the
        // next call loads again.
        if (result == null) {
            Iterator<S> iterator = ServiceProviderLoader.load(service).iterator();
            if (iterator.hasNext()) {
                result = iterator.next();
                cache.put(service, result);
            }
        }
        return result;
    }
}
