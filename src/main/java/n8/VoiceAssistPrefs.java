/*
 * Stores per-driver flags and a timestamp for an in-navigation voice-assistant guide in a private
 * SharedPreferences file, through a lazily created process-wide instance. Each key is the driver
 * id followed by a fixed suffix, so one file holds entries for any number of drivers. The single
 * Editor is created with the instance and reused by every setter, and each setter applies right
 * after writing.
 */
package n8;

import android.content.Context;
import android.content.SharedPreferences;

public class VoiceAssistPrefs {
    public static final String PREF_FILE_NAME = "map_setting_voice_assistant";
    public static final String SUFFIX_LAST_SHOW_TIME = "_LAST_SHOW_VOICEASSIST_GUIDE_TIME_INNAV";
    public static final String SUFFIX_IS_USED = "_IS_USED_VOICEASSIST_INNAV";
    public static final String SUFFIX_BUBBLE_CLICKED = "_GUIDE_BUBBLE_CLICKED_INNAV";

    public static volatile VoiceAssistPrefs instance;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public VoiceAssistPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * The volatile field lets the double-checked creation publish a fully built object; Context
     * arguments after the first call are ignored.
     */
    public static VoiceAssistPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (VoiceAssistPrefs.class) {
                if (instance == null) {
                    instance = new VoiceAssistPrefs(context);
                }
            }
        }
        return instance;
    }

    public long getLastShowGuideTime(String driverId) {
        long value = 0;
        if (prefs != null) {
            // A null driverId becomes the text "null" before the suffix through string
            // concatenation; with no stored value the result is 0.
            value = prefs.getLong(driverId + SUFFIX_LAST_SHOW_TIME, 0);
        }
        return value;
    }

    public void setIsUsed(String driverId, boolean isUsed) {
        if (editor != null) {
            editor.putBoolean(driverId + SUFFIX_IS_USED, isUsed);
            commit();
        }
    }

    public void setGuideBubbleClicked(String driverId, boolean clicked) {
        if (editor != null) {
            editor.putBoolean(driverId + SUFFIX_BUBBLE_CLICKED, clicked);
            commit();
        }
    }

    public final void commit() {
        if (editor != null) {
            editor.apply();
        }
    }

    public boolean isVoiceAssistUsed(String driverId) {
        boolean bValue = false;
        if (prefs != null) {
            bValue = prefs.getBoolean(driverId + SUFFIX_IS_USED, false);
        }
        return bValue;
    }

    public void setLastShowGuideTime(String driverId, long time) {
        if (editor != null) {
            editor.putLong(driverId + SUFFIX_LAST_SHOW_TIME, time);
            commit();
        }
    }

}
