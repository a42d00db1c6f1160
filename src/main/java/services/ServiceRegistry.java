package services;

import spi.ServiceProviderLoader;

/** The app's service loader under this name: see {@link ServiceProviderLoader}. */
public class ServiceRegistry<S> extends ServiceProviderLoader<S> {
    /**
     * Private, so instances come only from load(), which hides the inherited static load.
     */
    private ServiceRegistry(Class<S> service) {
        super(service);
    }

    public static <S> ServiceRegistry<S> load(Class<S> service) {
        return new ServiceRegistry<>(service);
    }
}
