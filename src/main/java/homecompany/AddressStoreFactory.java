/*
 * Returns the shared point-of-interest store after making sure the SDK-wide cache type provider
 * lists this module's address cache type. Existing types are copied from the current provider, if
 * there is one, and the address type is appended only when it is absent.
 */
package homecompany;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 地图sdk的默认存储实现
 */
public class AddressStoreFactory {

    public static final String ADDRESS_CACHE_TYPE = "didimap_address";

    public static com.sdk.poibase.store.PoiStore createStore(Context context) {
        cache.CacheTypeProvider originProvider = cache.CacheTypeManager.getInstance().getProvider();
        ArrayList<String> tempOriginCacheTypes = new ArrayList<>();
        if (originProvider != null) {
            String[] originCacheTypes = cache.CacheTypeManager.getInstance().getProvider().getCacheTypes();
            Collections.addAll(tempOriginCacheTypes, originCacheTypes);
        }

        // When the type is already listed, the current provider is kept as is. Otherwise a new
        // provider replaces it and returns the old types plus the address type; for example, [a,
        // b] becomes [a, b, didimap_address].
        if (!tempOriginCacheTypes.contains(ADDRESS_CACHE_TYPE)) {
            tempOriginCacheTypes.add(ADDRESS_CACHE_TYPE);
            //把老的用到的key告诉SDK内部
            cache.CacheTypeManager.getInstance().setProvider(new cache.CacheTypeProvider() {
                @Override
                public String[] getCacheTypes() {
                    // The anonymous provider captures the local list, so every call builds a new
                    // array from that same list.
                    return tempOriginCacheTypes.toArray(new String[tempOriginCacheTypes.size()]);
                }
            });
        }

        return com.sdk.poibase.store.PoiStore.getInstance(context);
    }
}
