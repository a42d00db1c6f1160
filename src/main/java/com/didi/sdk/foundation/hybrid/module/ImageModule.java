package com.didi.sdk.foundation.hybrid.module;

import android.app.Activity;
import android.os.Environment;
import android.util.Base64;

import com.didi.sdk.foundation.hybrid.view.HybridContainer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import bridge.JsCallback;

/**
 * Saves an image the page hands over as Base64 ("image", a data URL or plain Base64) to the app's
 * pictures folder; answers errno 0 with the path, or 1 when the image can't be read or written.
 */
public class ImageModule {
    private final HybridContainer container;

    public ImageModule(HybridContainer container) {
        this.container = container;
    }

    public void saveImage(JSONObject param, JsCallback callback) throws JSONException {
        JSONObject result = new JSONObject();
        Activity activity = container.getActivity();
        String image = param.optString("image");
        try {
            // A missing activity or an empty image goes down the same errno 1 path as a failed
            // read or write.
            if (activity == null || image.isEmpty()) {
                throw new IOException("nothing to save");
            }
            // Everything up to the first comma is dropped. "data:image/png;base64,AAAA" becomes
            // "AAAA"; with no comma, indexOf gives -1 and the whole string is kept. Bad Base64
            // throws IllegalArgumentException, which is caught below.
            byte[] bytes = Base64.decode(image.substring(image.indexOf(',') + 1), Base64.DEFAULT);
            // Null when external storage is unavailable; the app's internal files dir is used
            // then.
            File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // Named by the current millis, as in "hybrid_<millis>.jpg".
            File file = new File(dir == null ? activity.getFilesDir() : dir, "hybrid_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            result.put("errno", 0).put("path", file.getAbsolutePath());
        } catch (IOException | IllegalArgumentException e) {
            // String.valueOf turns a null message into "null", so errmsg is always set.
            result.put("errno", 1).put("errmsg", String.valueOf(e.getMessage()));
        }
        if (callback != null) {
            callback.onCallBack(result);
        }
    }
}
