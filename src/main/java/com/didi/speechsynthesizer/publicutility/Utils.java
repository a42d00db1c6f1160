package com.didi.speechsynthesizer.publicutility;

import android.content.Context;

import java.io.File;

/**
 * Where the speech SDK keeps its downloaded models: files/tts/<name> in the app's storage.
 */
public class Utils {
    public static String getFileName(Context context, String modelName) {
        // <filesDir>/tts/<modelName>, e.g. "speech_chn_didi" gives <filesDir>/tts/speech_chn_didi.
        // The directory is not created here.
        return new File(new File(context.getFilesDir(), "tts"), modelName).getPath();
    }
}
