package com.didi.sdk.business.api;

/** The business config the server hands out; empty until set. */
public final class BusinessConfigProvider {
    private static final BusinessConfigProvider INSTANCE = new BusinessConfigProvider();
    /**
     * Never null: it starts as, and resets to, a Config with no phone. volatile so a config set on
     * one thread is seen on others.
     */
    private volatile Config config = new Config(null);

    private BusinessConfigProvider() {
    }

    public static BusinessConfigProvider getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        // A null config is replaced by an empty one, so callers of getConfig need no null check.
        this.config = config == null ? new Config(null) : config;
    }

    public static final class Config {
        private final String customerServicePhone;

        public Config(String customerServicePhone) {
            this.customerServicePhone = customerServicePhone;
        }

        /** The support line, null when the server gave none. */
        public String getCustomerServicePhone() {
            return customerServicePhone;
        }
    }
}
