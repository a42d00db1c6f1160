package com.didi.sdk.business.api;

/** Named preference stores: the app's one store of {@link ServiceProvider#storageService()}. */
public final class PrefsFactory {
    private static final PrefsFactory INSTANCE = new PrefsFactory();

    private PrefsFactory() {
    }

    public static PrefsFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Each call returns a new store object over the same named preferences file.
     */
    public Prefs.Store getStore(String name) {
        return ServiceProvider.storageService().getPreferences(name);
    }
}
