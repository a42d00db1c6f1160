/*
 * Exercises the shared helpers: pruning a queue of timestamped samples, timeout checks, the
 * largest gap between neighbouring array values, hex decoding, and packing bytes into a zip
 * archive. The zip test reads the archive back with the JDK reader, so the helper's output must be
 * a standard archive.
 */
package q50;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didichuxing.tracklib.model.TimestampedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.ArrayDeque;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void expiredSamplesLeaveFromTheHeadOnlyAndTimeoutsHoldForZero() {
        ArrayDeque<TimestampedData> queue = new ArrayDeque<>();
        queue.add(new TimestampedData(0, 100));
        queue.add(new TimestampedData(500, 1000));
        queue.add(new TimestampedData(10, 100));
        // Only the head is pruned. The sample stamped 0 leaves, pruning stops at the sample
        // stamped 500, and the one stamped 10 stays behind it even though it is older.
        CommonUtils.removeExpired(queue, 1000);
        assertEquals(2, queue.size());
        assertEquals(500, queue.peek().getTimeStamp());

        // A zero timeout counts as already passed for the current time, while 60 000 ms has not.
        assertTrue(CommonUtils.isTimeout(System.currentTimeMillis(), 0));
        assertFalse(CommonUtils.isTimeout(System.currentTimeMillis(), 60_000));
        // The neighbouring differences in {1, 4, 2} are 3 and 2 in size, so the largest is 3.
        assertEquals(3.0, CommonUtils.maxAdjacentDifference(new double[]{1, 4, 2}), 0);
    }

    @Test
    public void zipHoldsTheDataAsOneNamedEntry() throws Exception {
        byte[] data = CommonUtils.hexToBytes("0aff0aff0aff");
        assertArrayEquals(new byte[]{0x0a, (byte) 0xff, 0x0a, (byte) 0xff, 0x0a, (byte) 0xff}, data);
        // The first entry must carry the given name and hold the decoded bytes unchanged.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(CommonUtils.compressZip(data, "track")))) {
            assertEquals("track", zip.getNextEntry().getName());
            assertArrayEquals(data, zip.readAllBytes());
        }
    }
}
