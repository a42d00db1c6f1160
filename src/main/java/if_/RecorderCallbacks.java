/*
 * Declares one callback interface for a recording session: recognition results, raw buffers and
 * byte chunks, camera preview frames, text, and the cancel, finish, exception, throwable and error
 * outcomes.
 */
package if_;

import android.hardware.Camera;

import tf.ResultInfo;

import ye.ResultDetail;

public interface RecorderCallbacks {

    void onResult(ResultInfo resultInfo, ResultDetail resultDetail);

    void onBuffer(byte[] bytes);

    void onCancel();

    void onException(java.lang.Exception e);

    void onFinished();

    void onThrowable(java.lang.Throwable throwable);

    void onText(String s);

    void onError(Exception e);

    void onPreviewFrame(byte[] data, Camera camera);

    void onDataChunk(byte[] data, int offset, int size);
}
