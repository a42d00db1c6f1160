// Stand-in for the maker's AoE SDK (VDR model delivery): models come from the maker's server,
// which is not here, so every model request fails; the model path is where init put it.
package com.didi.aoe.didivdr;

import android.content.Context;

import aoeloader.ModelLoader;

public final class AoeSDK {
    private static final AoeSDK INSTANCE = new AoeSDK();

    private volatile String modelPath;

    private AoeSDK() {
    }

    public static AoeSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String modelPath) {
        this.modelPath = modelPath;
    }

    public void requestModel(ModelLoader.LoadCallback callback) {
        callback.onLoaded(false);
    }

    public String getModelPath() {
        return modelPath;
    }
}
