/*
 * Keeps one process-wide identity-reading client and its init state in static fields. init either
 * reports success at once when a ready client exists, or releases any earlier client, stores the
 * caller's callback and asks the factory for a new one. The wrapper callback then sets initialized
 * and forwards the result. A fresh token per attempt makes results from superseded attempts be
 * dropped, and release clears the state so the next init starts over.
 */
package galridex;

import android.content.Context;

import com.eidlink.idocr.sdk.bean.EidlinkInitParams;

import callbacks.MapSettingCallbacks;
import eidclient.GalriDex;
import eidclient.GalriDexFactory;

public class EidInitManager {
    public static String appid = "YOUR_APP_ID";
    public static String ip = "eidcloudread.eidlink.com";
    public static int envCode = 52302;
    public static int port = 9989;
    public static boolean initialized = false;
    public static GalriDex eid;
    public static MapSettingCallbacks callback;
    /**
     * Identity of the latest init attempt; result callbacks compare their captured token against
     * it by reference.
     */
    private static Object initToken;

    public static MapSettingCallbacks getCallback() {
        return callback;
    }

    public static void release() {
        initialized = false;
        callback = null;
        if (eid != null) {
            eid.release();
            eid = null;
        }
    }

    /**
     * These values are read only when init creates a client, so while a client is ready they take
     * effect only after release.
     */
    public static void setConfig(String appid, String ip, int evn, int port) {
        EidInitManager.appid = appid;
        EidInitManager.ip = ip;
        envCode = evn;
        EidInitManager.port = port;
    }

    public static boolean setInitialized(boolean initialized) {
        EidInitManager.initialized = initialized;
        return initialized;
    }

    public static void init(Context context, MapSettingCallbacks mapSettingCallbacks) {
        if (initialized && eid != null) {
            if (mapSettingCallbacks != null) {
                mapSettingCallbacks.onSuccess();
            }
            return;
        }
        final Object token = new Object();
        initToken = token;
        if (eid != null) {
            eid.release();
            eid = null;
        }
        callback = mapSettingCallbacks;

        eid = GalriDexFactory.create(new EidlinkInitParams(context, appid, ip, port, envCode), new MapSettingCallbacks() {
            @Override
            public void onFailed(int code) {
                if (token != initToken) {
                    return;
                }
                setInitialized(false);
                // The callback is looked up when the result arrives, so a release in between stops
                // the result from being forwarded.
                if (getCallback() != null) {
                    getCallback().onFailed(code);
                }
            }

            @Override
            public void onSuccess() {
                if (token != initToken) {
                    return;
                }
                setInitialized(true);
                if (getCallback() != null) {
                    getCallback().onSuccess();
                }
            }
        });
    }
}
