// Stand-in for the speech SDK's native offline TTS engine (a .so): plain, it lets callers run.
// Init hands out a handle, a model passes the check when its file exists, synthesis succeeds but
// yields no audio (the engine would push it through the callback or the data listener).
package com.didi.speechsynthesizer.data;

import java.io.File;

import mx.DataListener;
import stream.AudioStream;

public class EmbeddedSynthesizerEngine {
    public static final int ERR_MODEL_MISSING = 1;
    public static final int ERR_UNINIT = 2;
    private static volatile AudioStream sCallback;
    private static volatile DataListener sDataListener;
    private static long sNextHandle = 1;

    public static String getVersion() {
        return "0";
    }

    public static void setCallback(AudioStream callback) {
        sCallback = callback;
    }

    public static void setOnNewDataListener(DataListener listener) {
        sDataListener = listener;
    }

    public static synchronized int ddTTSEngineInit(byte[] textModel, byte[] speechModel, long[] handle) {
        handle[0] = sNextHandle++;
        return 0;
    }

    public static int ddTTSEngineUninit(long handle) {
        return handle == 0 ? ERR_UNINIT : 0;
    }

    public static int ddTTSSetParam(long handle, int paramType, long value) {
        return handle == 0 ? ERR_UNINIT : 0;
    }

    /** The fourth argument is the SSML flag or the caller's session stamp. */
    public static int ddTTSSynthesis(long handle, byte[] text, int length, long extra) {
        return handle == 0 ? ERR_UNINIT : 0;
    }

    public static int checkModelMd5(String modelPath) {
        return modelPath != null && new File(modelPath).isFile() ? 0 : ERR_MODEL_MISSING;
    }

    public static int refresh(long handle, String path) {
        return handle == 0 ? ERR_UNINIT : 0;
    }

    public static String getModelConfig(String text) {
        return "";
    }

    public static int ddDoMaininit(String path, long domainId) {
        return path != null && new File(path).exists() ? 0 : ERR_MODEL_MISSING;
    }

    public static int ddDoMainUninit(long domainId) {
        return 0;
    }

    /** SDK error codes are the engine's plus 2000; 0 stays 0. */
    public static int convertErrorCode(int engineCode) {
        return engineCode == 0 ? 0 : 2000 + engineCode;
    }

    public static int convertEngineErrorToSdkError(int engineCode) {
        return convertErrorCode(engineCode);
    }
}
