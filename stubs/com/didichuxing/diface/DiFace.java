// Stand-in for the maker's face-check SDK (DiFace): there is no camera or liveness engine, so every
// verification ends at once as not verified (ResultCode.FACE_UNAVAILABLE).
package com.didichuxing.diface;

import com.didichuxing.diface.core.DiFaceResult;

public final class DiFace {
    public interface IDiFaceCallback {
        void onResult(DiFaceResult result);
    }

    private DiFace() {
    }

    public static void setHost(String host) {
    }

    public static void prepare() {
    }

    public static void init(DiFaceConfig config) {
    }

    public static void verify(DiFaceParam param, IDiFaceCallback callback) {
        callback.onResult(new DiFaceResult(param.sessionId, DiFaceResult.ResultCode.FACE_UNAVAILABLE));
    }
}
