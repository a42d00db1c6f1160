/*
 * Carries the tracker's setup as public final fields, filled from a Builder whose setters each
 * store one value and return the builder for chaining. OmegaTracker reads
 * appProvider.virtualPackageName() as the id its events are reported under.
 */
package com.didi.sdk.business.api;

import android.app.Application;

/** What the app's tracker is set up with: the app, the two analytics hosts and the app facts. */
public final class OmegaConfig {
    /** The app facts the tracker reports. */
    public interface AppProvider {
        String appVersion();

        String packageName();

        String virtualPackageName();

        String companyId();
    }

    public final Application app;
    public final String masHost;
    public final String omegaHost;
    public final AppProvider appProvider;

    /**
     * Package-private, so code outside this package makes a config only through Builder.build; any
     * value not set stays null.
     */
    OmegaConfig(Builder b) {
        app = b.app;
        masHost = b.masHost;
        omegaHost = b.omegaHost;
        appProvider = b.appProvider;
    }

    public static final class Builder {
        private Application app;
        private String masHost;
        private String omegaHost;
        private AppProvider appProvider;

        public Builder setApp(Application app) {
            this.app = app;
            return this;
        }

        public Builder setMasHost(String host) {
            this.masHost = host;
            return this;
        }

        public Builder setOmegaHost(String host) {
            this.omegaHost = host;
            return this;
        }

        public Builder setAppProvider(AppProvider provider) {
            this.appProvider = provider;
            return this;
        }

        /**
         * Each build makes a new config from the builder's current values.
         */
        public OmegaConfig build() {
            return new OmegaConfig(this);
        }
    }
}
