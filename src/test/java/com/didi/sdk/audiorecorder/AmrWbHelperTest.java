/*
 * Checks AmrWbHelper's checks around a native AMR-WB encoder, using a Robolectric shadow for its
 * native methods. Frame size, output size, index range and the closed state are checked before a
 * frame is encoded. After close, encoding throws.
 */
package com.didi.sdk.audiorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Listing the package under instrumentedPackages makes Robolectric instrument AmrWbHelper, so the
 * shadow below replaces its native methods.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AmrWbHelperTest.ShadowAmrWbHelper.class, instrumentedPackages = "com.didi.sdk.audiorecorder")
public class AmrWbHelperTest {

    /** Stands in for the absent didi_amrwb library: one 23.85 kbit/s frame (61 bytes) per call. */
    @Implements(AmrWbHelper.class)
    public static class ShadowAmrWbHelper {
        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected static long nativeCreate() {
            // Returns a nonzero handle, so the helper treats the encoder as created.
            return 1L;
        }

        @Implementation
        protected static int nativeEncode(long handle, byte[] pcm, int pcmOffset, int pcmLength,
                                          byte[] amr, int amrOffset, int amrCapacity) {
            // Writes a marker byte at the given offset and reports 61 bytes, whatever the input,
            // so the test can see that the helper's output buffer was passed through.
            amr[amrOffset] = 0x44;
            return 61;
        }

        @Implementation
        protected static void nativeRelease(long handle) {
        }
    }

    @Test
    public void aFullFrameEncodesAndOtherSizesAreRefused() throws Exception {
        AmrWbHelper helper = new AmrWbHelper();
        byte[] amr = new byte[AmrWbHelper.MAX_AMR_FRAME_BYTES];
        // Only an input of exactly PCM_FRAME_BYTES is encoded. A 320-byte input, or an output
        // buffer of only 32 bytes, is refused with IllegalArgumentException.
        assertEquals(61, helper.encodePcm(new byte[AmrWbHelper.PCM_FRAME_BYTES], amr));
        assertEquals(0x44, amr[0]);
        assertThrows(IllegalArgumentException.class, () -> helper.encodePcm(new byte[320], amr));
        assertThrows(IllegalArgumentException.class, () -> helper.encodePcm(new byte[640], new byte[32]));
        // Offset 1 plus length 640 passes the end of a 640-byte array, so the range check throws
        // IndexOutOfBoundsException.
        assertThrows(IndexOutOfBoundsException.class, () -> helper.encodeFrame(new byte[640], 1, 640, amr, 0, 64));

        helper.close();
        assertTrue(helper.isClosed());
        // Once closed, the helper refuses input of any size with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> helper.encodePcm(new byte[640], amr));
    }
}
