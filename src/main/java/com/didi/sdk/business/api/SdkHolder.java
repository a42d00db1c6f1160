package com.didi.sdk.business.api;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * What the host app gives the check SDKs: their host (setting "face" in shared preferences
 * "host_config", this machine when unset), app id and a stat service (none by default).
 */
public final class SdkHolder {
    private static final SdkHolder INSTANCE = new SdkHolder();

    /** Reports of the check results. */
    public interface StatService {
        void reportResult(int bizCode, int code, String greatId);

        void reportSession(int bizCode, int code, String sessionId);

        void reportFail(int bizCode, String sessionId, VerifyApi.VerifyResult result);
    }

    public interface Components {
        String host();

        String appId();

        @Nullable
        StatService statService();
    }

    /**
     * volatile, so a setComponents on one thread is seen by components() on others.
     */
    private volatile Components mComponents = new Components() {
        @Override
        public String host() {
            Context context = gl0.AppContext.getAppContext();
            // Both a missing context and an unset "face" value give the default host.
            return context == null ? HostConfig.DEFAULT_HOST
                    : context.getSharedPreferences("host_config", Context.MODE_PRIVATE).getString("face", HostConfig.DEFAULT_HOST);
        }

        @Override
        public String appId() {
            // An empty app id unless the host app sets its own components.
            return "";
        }

        @Override
        public StatService statService() {
            return null;
        }
    };

    private SdkHolder() {
    }

    public static SdkHolder instance() {
        return INSTANCE;
    }

    public Components components() {
        return mComponents;
    }

    public void setComponents(Components components) {
        // Replaces host, app id and stat service at once; passing null makes components() return
        // null.
        mComponents = components;
    }
}
