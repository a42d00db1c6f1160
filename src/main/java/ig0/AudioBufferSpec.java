/*
 * Declares the PCM feed contracts: a feeder that pushes blocks to registered listeners, plus an
 * error callback and its setter.
 */
package ig0;

/**
 * 音频录制中使用到的buffer类型的定义
 */
public interface AudioBufferSpec {
    /**
     * Block size in bytes; the feeder's two buffers are sized from it.
     */
    int mDataSize = 320;

    interface PcmFeedListener {
        void onPcmFeed(byte[] buffer, int size);
    }

    interface PcmFeeder {
        /**
         * Interface fields are implicitly static and final, so these two arrays are shared by
         * every PcmFeeder implementation.
         */
        byte[] mRefBuffer = new byte[mDataSize];
        byte[] mAlgBuffer = new byte[mDataSize];

        void addFeedListener(PcmFeedListener listener);
        void removeFeedListener(PcmFeedListener listener);

        void feed(byte[] pcmBuffer, int size);
    }

    public interface ErrorCallback{
        void onError(int code,String errorMsg);

    }
    public interface ErrorCallbackSetter{
        void setErrorCallback(ErrorCallback callback);
    }
}
