package utils;

import android.content.Context;
import android.text.TextUtils;

import com.didi.safety.onesdk.BIZ_TYPE;

import java.io.File;

import gl0.AppContext;

/**
 * The voice prompts of a check type: a bundled raw resource "<type>_<name>" (lower case), else a
 * downloaded file voice/<type>/<name>.mp3 in the app's files.
 */
public final class VoiceResources {
    private VoiceResources() {
    }

    /** The raw resource id, or -1 when none is bundled. */
    public static int getVoiceResId(BIZ_TYPE type, String voiceName) {
        Context context = AppContext.getAppContext();
        if (context == null || type == null || TextUtils.isEmpty(voiceName)) {
            return -1;
        }
        // The name is the enum's string and the voice name joined by '_', then lower-cased.
        int id = context.getResources().getIdentifier((type + "_" + voiceName).toLowerCase(), "raw",
                context.getPackageName());
        // getIdentifier returns 0 when nothing matches, reported here as -1.
        return id == 0 ? -1 : id;
    }

    /** The file path, or null without a name. */
    public static String getVoiceFilePath(BIZ_TYPE type, String voiceName) {
        Context context = AppContext.getAppContext();
        if (context == null || type == null || TextUtils.isEmpty(voiceName)) {
            return null;
        }
        // Only the path is built; whether the file exists is not checked.
        return new File(context.getFilesDir(), "voice/" + type + "/" + voiceName + ".mp3").getPath();
    }
}
