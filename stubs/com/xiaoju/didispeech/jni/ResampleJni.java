// Stand-in for the speech SDK's native resampler: converts 16-bit mono PCM between two rates by
// picking the nearest earlier input sample for each output sample.
package com.xiaoju.didispeech.jni;

public class ResampleJni {
    private final int fromRate;
    private final int toRate;

    public ResampleJni(int fromRate, int toRate) {
        this.fromRate = fromRate;
        this.toRate = toRate;
    }

    /** Fills dst, writes the bytes written to written[0] and returns that count. */
    public int resample(byte[] src, int length, byte[] dst, int[] written) {
        int inSamples = length / 2;
        int outSamples = Math.min(dst.length / 2, (int) ((long) inSamples * toRate / fromRate));
        for (int j = 0; j < outSamples; j++) {
            int i = (int) ((long) j * fromRate / toRate);
            dst[2 * j] = src[2 * i];
            dst[2 * j + 1] = src[2 * i + 1];
        }
        written[0] = outSamples * 2;
        return written[0];
    }
}
