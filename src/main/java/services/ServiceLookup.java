package services;

import spi.ServiceProviderLoader;

/** The app's service loader under this name: see {@link ServiceProviderLoader}. */
public final class ServiceLookup {
    private ServiceLookup() {
    }

    /**
     * Returns a new loader on each call; the class index behind it is built only once.
     */
    public static <S> ServiceProviderLoader<S> of(Class<S> service) {
        return ServiceProviderLoader.load(service);
    }
}
