/*
 * Encodes 16 kHz mono PCM into AMR-WB frames through a native library that is loaded when the
 * class is first initialized. The constructor gets a native handle, and every encode passes it to
 * the native side. encodeFrame checks ranges and the frame size before calling the native encoder,
 * then checks the length it returns. close releases the handle once and zeroes it, so any later
 * encode call fails in ensureOpen. The encode, close and isClosed methods are synchronized on the
 * instance, so an encode and a release cannot overlap.
 */
package com.didi.sdk.audiorecorder;

import java.io.Closeable;
import java.io.IOException;

/**
 * AMR-WB encoder backed by a native implementation.
 */
public final class AmrWbHelper implements Closeable {
    public static final int SAMPLE_RATE = 16_000;

    public static final int CHANNEL_COUNT = 1;

    public static final int PCM_FRAME_SAMPLES = 320;

    /**
     * With 2 bytes per sample, 320 × 2 = 640 bytes, which is 20 ms of audio at 16 000 Hz.
     */
    public static final int PCM_FRAME_BYTES = PCM_FRAME_SAMPLES * 2;

    public static final int MAX_AMR_FRAME_BYTES = 64;

    static {
        System.loadLibrary("didi_amrwb");
    }

    public long nativeHandle;

    public AmrWbHelper() throws IOException {
        this.nativeHandle = nativeCreate();
        // A zero handle is treated as a failed setup, because zero also marks the closed state.
        if (nativeHandle == 0) {
            throw new IOException("Failed to initialize AMR-WB encoder");
        }
    }

    public synchronized int encodePcm(byte[] pcm, byte[] amr) throws IOException {
        if (pcm == null) {
            throw new NullPointerException("pcm == null");
        }
        if (amr == null) {
            throw new NullPointerException("amr == null");
        }
        // Takes the whole arrays as the regions, so pcm must be exactly 640 bytes long and amr at
        // least 64 bytes.
        return encodeFrame(pcm, 0, pcm.length, amr, 0, amr.length);
    }

    public synchronized int encodeFrame(byte[] pcm, int pcmOffset, int pcmLength,
                                        byte[] amr, int amrOffset, int amrCapacity) throws IOException {
        ensureOpen();
        checkRange(pcm, pcmOffset, pcmLength, "pcm");
        checkRange(amr, amrOffset, amrCapacity, "amr");
        if (pcmLength != PCM_FRAME_BYTES) {
            throw new IllegalArgumentException(
                    "PCM frame must be exactly " + PCM_FRAME_BYTES + " bytes, actual=" + pcmLength);
        }
        if (amrCapacity < MAX_AMR_FRAME_BYTES) {
            throw new IllegalArgumentException(
                    "AMR output capacity must be at least " + MAX_AMR_FRAME_BYTES + " bytes, actual="
                            + amrCapacity);
        }
        int encodedLength = nativeEncode(
                nativeHandle, pcm, pcmOffset, pcmLength, amr, amrOffset, amrCapacity);
        // Negative results are native error codes and are passed on in the exception message.
        if (encodedLength < 0) {
            throw new IOException("AMR-WB encode failed, error=" + encodedLength);
        }
        // A length larger than the caller's region is rejected, so callers never read past
        // amrCapacity.
        if (encodedLength > amrCapacity) {
            throw new IOException("AMR-WB encoder returned invalid length=" + encodedLength);
        }
        return encodedLength;
    }

    @Override
    public synchronized void close() {
        long handle = nativeHandle;
        // The handle is cleared before it is released, so a second close does nothing.
        nativeHandle = 0L;
        if (handle != 0L) {
            nativeRelease(handle);
        }
    }

    public synchronized boolean isClosed() {
        return nativeHandle == 0L;
    }

    public static void checkRange(byte[] buffer, int offset, int length, String name) {
        if (buffer == null) {
            throw new NullPointerException(name + " == null");
        }
        // Comparing offset with buffer.length - length avoids int overflow in offset + length; for
        // example, buffer 640, offset 10, length 640 gives 10 > 0, so it throws.
        if (offset < 0 || length < 0 || offset > buffer.length - length) {
            throw new IndexOutOfBoundsException(
                    name + " range: offset=" + offset + ", length=" + length + ", arrayLength="
                            + buffer.length);
        }
    }

    public final void ensureOpen() {
        if (nativeHandle == 0L) {
            throw new IllegalStateException("AMR-WB encoder is closed");
        }
    }

    private static native long nativeCreate();

    private static native int nativeEncode(long handle, byte[] pcm, int pcmOffset, int pcmLength,
                                           byte[] amr, int amrOffset, int amrCapacity);

    private static native void nativeRelease(long handle);

}
