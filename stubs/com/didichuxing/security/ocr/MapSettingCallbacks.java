package com.didichuxing.security.ocr;

import android.util.Log;

/**
 * Stand-in for the OCR SDK's capture-step host: its settings, the guide frame check, prompt
 * sounds and toasts (there is no player or screen here: sounds and toasts go to the log).
 */
public class MapSettingCallbacks {

    private final Controller controller = new Controller();

    public Controller getController() {
        return controller;
    }

    public void showToast(String text, int duration) {
        Log.i("OcrStep", "toast " + text);
    }

    public static class Setting {
        public boolean algoModelSwitch = true;
    }

    public static class Controller {
        private final Setting setting = new Setting();

        public Setting getSetting() {
            return setting;
        }

        /** Whether the card box lies inside the screen. */
        public boolean getBuryPoint(int screenW, int screenH, int x1, int y1, int x2, int y2) {
            return x1 >= 0 && y1 >= 0 && x2 <= screenW && y2 <= screenH;
        }

        public void setLocaleTag(String sound) {
            Log.i("OcrStep", "sound " + sound);
        }
    }
}
