/*
 * Checks that SegmentCodec.split cuts a byte array into segments and that merge puts them back
 * together. merge keeps the segments it has been given and returns null until the set is complete.
 * It then returns the data followed by one trailing checksum byte, whatever order the segments
 * arrived in. A changed byte must make merge reject a segment, and data needing more segments than
 * a count byte can hold must be refused.
 */
package app.segment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SegmentCodecTest {

    @Test
    public void splitThenMergeInAnyOrderGivesDataAndChecksum() {
        // Filling the bytes with i * 37 makes each position hold a different value, so a reordered
        // or shifted body would fail the array comparison.
        byte[] data = new byte[29];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 37);
        }
        List<byte[]> parts = SegmentCodec.split(data);
        assertEquals(2, parts.size());
        // The 29 data bytes plus the checksum byte give 30 bytes of payload, which merge later
        // returns. That fits two segments, and the first one is 20 bytes long.
        assertEquals(20, parts.get(0).length);
        Collections.reverse(parts);
        // Reversing the list hands merge the last segment first, so null here shows that it waits
        // for the whole set rather than for the first piece.
        assertNull(SegmentCodec.merge(parts.get(0)));
        byte[] merged = SegmentCodec.merge(parts.get(1));
        assertEquals(30, merged.length);
        byte[] body = new byte[29];
        System.arraycopy(merged, 0, body, 0, 29);
        assertArrayEquals(data, body);
    }

    @Test
    public void badChecksumOrLengthIsRejected() {
        List<byte[]> parts = SegmentCodec.split(new byte[]{1, 2, 3});
        byte[] seg = parts.get(0);
        seg[5] = 9;
        assertNull(SegmentCodec.merge(seg));
        // A fresh split is used so that only this one byte differs from a valid segment. By the
        // test's name, index 4 is where the length is checked.
        byte[] shortSeg = SegmentCodec.split(new byte[]{1, 2, 3}).get(0);
        shortSeg[4] = 7;
        assertNull(SegmentCodec.merge(shortSeg));
    }

    @Test
    public void dataNeedingAFullByteOfSegmentsIsRefused() {
        // 255 * 15 - 1 data bytes plus the checksum byte fill exactly 255 segments of 15 bytes.
        // One more data byte would need a 256th segment, which split refuses with
        // IllegalArgumentException.
        assertEquals(255, SegmentCodec.split(new byte[255 * 15 - 1]).size());
        try {
            SegmentCodec.split(new byte[255 * 15]);
            fail("256 segments do not fit the count byte");
        } catch (IllegalArgumentException expected) {
        }
    }
}
