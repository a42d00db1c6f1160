package recordupload;

import com.didi.sdk.audiorecorder.model.UploadResponse;

import java.util.Map;

/** Sends one recorded file with its parameters. */
public interface UploadService {
    void upload(String path, Map<String, Object> params, Callback callback);

    interface Callback {
        void onSuccess(UploadResponse response);

        /**
         * This carries no reason, so failures cannot be told apart.
         */
        void onFailed();
    }
}
