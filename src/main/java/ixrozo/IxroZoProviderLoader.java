/*
 * Lazily creates one shared loader and caches the IxroZoEntranceProvider returned by
 * ProviderLoader, so later getProvider calls hand back the same implementation without another
 * lookup.
 */
package ixrozo;

import loader.ProviderLoader;

public class IxroZoProviderLoader {

    public static IxroZoProviderLoader instance;

    public IxroZoEntranceProvider provider;

    public static IxroZoProviderLoader getInstance() {
        if (instance == null) {
            synchronized (IxroZoProviderLoader.class) {
                if (instance == null) {
                    instance = new IxroZoProviderLoader();
                }
            }
        }
        return instance;
    }

    public IxroZoEntranceProvider getProvider() {
        // If no implementation is registered, provider stays null and the lookup runs again on the
        // next call.
        if (provider == null) {
            // the last registered implementation wins
            Iterable<IxroZoEntranceProvider> providers = ProviderLoader.load(IxroZoEntranceProvider.class);
            for (IxroZoEntranceProvider impl : providers) {
                provider = impl;
            }
        }
        return provider;
    }
}
