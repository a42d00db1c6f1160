/*
 * Builds the fusion config once from the flp_eskf_config toggle and the GNSS experiment, then
 * returns that cached object on later calls; the Wi-Fi nav switch, unlike it, is read on every
 * call.
 */
package com.didi.flp.utils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import experiment.ApolloExperimentUtils;

/** The fused-location (ESKF) settings, read once from the toggles. */
public final class ApolloProxy {
    private static final ApolloProxy INSTANCE = new ApolloProxy();

    private volatile Config config;

    /** ESKF settings: WGS84 output (no GCJ-02 conversion), GNSS measurements, fusion version. */
    public static final class Config {
        public boolean is84;
        public boolean isOpenGnss;
        public boolean isUseGnss;
        public int fusionVersion;
    }

    private ApolloProxy() {
    }

    public static ApolloProxy getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        if (config == null) {
            Config c = new Config();
            IToggle toggle = Apollo.getToggle("flp_eskf_config");
            // When the toggle is off, is84 and isUseGnss stay false and fusionVersion stays 0;
            // only isOpenGnss is still read.
            if (toggle.allow()) {
                IExperiment exp = toggle.getExperiment();
                // Only a param of exactly 1 turns a flag on; 2, or a missing param defaulting to
                // 0, leaves it off.
                c.is84 = exp.getParam("is_84", 0) == 1;
                c.isUseGnss = exp.getParam("use_gnss", 0) == 1;
                c.fusionVersion = exp.getParam("fusion_version", 0);
            }
            c.isOpenGnss = ApolloExperimentUtils.isGnssEnabled();
            config = c;
        }
        return config;
    }

    public static boolean isOpenWifiLocationNav() {
        return Apollo.getToggle("flp_wifi_location_nav").allow();
    }
}
