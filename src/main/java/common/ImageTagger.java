/*
 * Attaches small JSON records to images through utils.ImageMetadata, either a session id under key
 * "si" embedded into in-memory image bytes or an id under key "ki" written into a JPEG file.
 */
package common;

import android.content.Context;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageTagger {

    public static byte[] addSessionInfo(Context context, byte[] data, String sessionId) {
        // Null or empty data is returned as-is without building any metadata.
        if (data != null && data.length > 0) {
            try {
                JSONObject meta = new JSONObject();
                meta.put("si", sessionId);

                byte[] outData = utils.ImageMetadata.embedMetadata(context, data, meta.toString());
                return outData;
            } catch (JSONException e) {
                // If the JSON cannot be built, the original bytes come back, so the caller still
                // gets usable image data.
                return data;
            }
        }
        return data;
    }

    public static boolean tagJpegWithKey(File file, String id) {
        if (file == null || !file.isFile()) {
            return false;
        }
        // Lowercasing makes the extension check case-insensitive, so "PHOTO.JPG" passes, while
        // other files return false without writing.
        String path = file.getPath().toLowerCase();
        if (!(path.endsWith(".jpg") || path.endsWith(".jpeg"))) {
            return false;
        }
        try {
            JSONObject meta = new JSONObject();
            meta.put("ki", id);

            utils.ImageMetadata.writeMetadata(file, meta.toString());
            // True is returned once writeMetadata returns, and only a JSONException from building
            // the object yields false here.
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

}
