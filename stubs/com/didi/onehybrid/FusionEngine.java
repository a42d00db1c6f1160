// Stand-in for the maker's hybrid SDK (OneHybrid) engine: the app context, a URL checker that lets every URL pass, and
// the engine's default settings (no interceptors or extra MIME types, user agent "Fusion", URLs unchanged, no offline
// URLs).
package com.didi.onehybrid;

import android.app.Activity;
import android.content.Context;

import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.jsbridge.InvokeMessage;

import org.json.JSONObject;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lorreza.ResourceInterceptor;
import setting.BridgeSetting;
import setting.FusionBusinessSetting;
import setting.PelreLorSetting;
import setting.ResourceSetting;

public final class FusionEngine {
    private static final FusionEngine INSTANCE = new FusionEngine();
    private static final Config CONFIG = new Config();

    public interface UrlChecker {
        boolean check(Activity activity, String url);
    }

    private final UrlChecker urlChecker = (activity, url) -> true;

    public static FusionEngine getInstance() {
        return INSTANCE;
    }

    public static Config getConfig() {
        return CONFIG;
    }

    /** The app context. */
    public static Context getAppContext() {
        return gl0.AppContext.getAppContext();
    }

    public UrlChecker getUrlChecker() {
        return urlChecker;
    }

    public static final class Config implements ResourceSetting, FusionBusinessSetting, PelreLorSetting, BridgeSetting {
        public BridgeSetting getBridgeSetting() {
            return this;
        }

        public ResourceSetting getResourceSetting() {
            return this;
        }

        public FusionBusinessSetting getFusionBusinessSetting() {
            return this;
        }

        public PelreLorSetting getPelreLorSetting() {
            return this;
        }

        @Override public ResourceInterceptor getInterceptor() { return null; }
        @Override public Collection<String> getCustomMimeTypes() { return Collections.emptyList(); }
        @Override public Collection<String> getExtraMimeTypes() { return Collections.emptyList(); }
        @Override public boolean shouldIntercept(FusionWebView view, String url) { return false; }
        @Override public boolean isInterceptEnabled() { return true; }
        @Override public void reportPerformance(String url, JSONObject performance) { }
        @Override public boolean shouldInterceptUrl(Context context, String url) { return false; }
        @Override public Map<String, String> getHeaders() { return new HashMap<>(); }
        @Override public String getUserAgent() { return "Fusion"; }
        @Override public String resolveUrl(String url) { return url; }
        @Override public String getAppId() { return ""; }
        @Override public int getVersionCode() { return 0; }
        @Override public String getAppName() { return ""; }
        @Override public String getSdkVersion() { return ""; }
        @Override public boolean isOfflineUrl(String url) { return false; }
        @Override public ResourceInterceptor getOfflineInterceptor() { return null; }
        @Override public void onBridgeInvoke(InvokeMessage message) { }
        @Override public void onDispatchInvokeMessage(InvokeMessage message) { }
    }
}
