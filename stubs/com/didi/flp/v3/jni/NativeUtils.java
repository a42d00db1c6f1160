// Stand-in for the maker's native fusion library's callback side: the native engine hands each
// fused fix to onFuseLocChanged, which passes it to the listener Java has set.
package com.didi.flp.v3.jni;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

public final class NativeUtils {
    private static volatile FuseLocListener4Native sListener;

    private NativeUtils() {
    }

    public interface FuseLocListener4Native {
        void onFuseLocChanged(DLocation location);
    }

    public static void setFuseLocNativeListener(FuseLocListener4Native listener) {
        sListener = listener;
    }

    /** Called by the native engine with each fused fix. */
    public static void onFuseLocChanged(DLocation location) {
        FuseLocListener4Native listener = sListener;
        if (listener != null) {
            listener.onFuseLocChanged(location);
        }
    }
}
