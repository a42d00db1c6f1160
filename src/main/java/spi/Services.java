package spi;

import spi.ServiceProviderLoader;

/** The app's service loader under this name: see {@link ServiceProviderLoader}. */
public final class Services {
    private Services() {
    }

    /**
     * Returns a new loader on each call; the class index behind it is built only once.
     */
    public static <S> ServiceProviderLoader<S> load(Class<S> service) {
        return ServiceProviderLoader.load(service);
    }
}
