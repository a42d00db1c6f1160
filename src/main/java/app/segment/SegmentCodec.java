/*
 * Splits a byte message into header-tagged segments and reassembles them on the receiving side.
 * split appends a one-byte checksum, cuts the result into SEGMENT_SIZE chunks and prefixes each
 * with version, the shared messageCounter, segment total, segment index and chunk length. merge
 * parses that header into a Segment and passes it to addSegment, which groups segments by message
 * id in segmentCache until the expected count has arrived, then concatenates them and verifies the
 * checksum. The counter and the cache are static state shared by every caller, and split and merge
 * are synchronized on the class.
 */
package app.segment;

import log.LogUtil;
import util.ByteArrayUtil;
import util.ByteConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SegmentCodec {
    public static final int SEGMENT_SIZE = 15;
    public static final int BYTE_RANGE = 256;
    public static final int MAX_SEGMENTS = 256;
    public static final int PROTOCOL_VERSION = 1;
    public static final int MAX_MSG_ID_DISTANCE = 10;
    /**
     * Message id for the next split call; it is reset to 0 once it reaches MAX_COUNTER, so the
     * value written to the header stays within 0..255.
     */
    public static int messageCounter;
    public static final int MAX_COUNTER = 256;
    public static final int HEADER_LENGTH = 5;

    /**
     * Pending segments keyed by message id; insertion order makes the first entry the oldest
     * unfinished message, which addSegment's distance check relies on.
     */
    public static LinkedHashMap<Integer, List<Segment>> segmentCache = new LinkedHashMap<>();

    public static synchronized byte[] merge(byte[] encodedData) {
        if(encodedData == null) {
            return null;
        }
        long start = System.currentTimeMillis();
        byte[] headerByte = ByteArrayUtil.subBytes(encodedData, 0, HEADER_LENGTH);

        // Only a header of at least HEADER_LENGTH bytes is parsed; otherwise the call returns
        // null.
        if(headerByte != null && headerByte.length >= HEADER_LENGTH) {
            // Header fields are read in the order split writes them, each as an unsigned value
            // 0..255.
            int version = ByteConverter.toUnsignedInt(headerByte[0]);
            int msgId = ByteConverter.toUnsignedInt(headerByte[1]);
            int segments = ByteConverter.toUnsignedInt(headerByte[2]);
            int sequence = ByteConverter.toUnsignedInt(headerByte[3]);
            int shardLen = ByteConverter.toUnsignedInt(headerByte[4]);
            byte[] data = ByteArrayUtil.subBytes(encodedData, HEADER_LENGTH, encodedData.length - HEADER_LENGTH);
            Segment segment = new Segment(version, msgId, segments, sequence, shardLen, data);
            // Non-null only when this segment completes its message and the checksum passes.
            byte[] addBytes = addSegment(segment);
            long ocst = System.currentTimeMillis() - start;
            LogUtil.log("[Merge] cost:" + ocst);
            return addBytes;
        }
        return null;
    }

    public static byte[] addSegment(Segment segment) {
        LogUtil.log("[Merge] seg msg:" + segment.getMsgId() + "; seg index:" + segment.getIndex() + "; seg count:" + segment.getCount());
        List<Segment> segments = segmentCache.get(segment.getMsgId());
        if (segments == null) {
            segments = new ArrayList<>();
            segmentCache.put(segment.getMsgId(), segments);
        }
        segments.add(segment);
        byte[] bytes = null;

        // 片段齐全，进行合并
        if (segment.getCount() == segments.size()) {
            // Sorts with Segment's natural ordering, so the concatenated result does not follow
            // arrival order.
            Collections.sort(segments);
            List<byte[]> bytesList = new ArrayList<>();
            for (Segment seg: segments) {
                if (seg == null) {
                    continue;
                }
                byte[] content = seg.getData();
                if (content == null) {
                    continue;
                }
                // A chunk whose size differs from its header length discards the whole message
                // from the cache and returns null.
                if (content.length != seg.getLength()) {
                    segmentCache.remove(segment.getMsgId());
                    return null;
                }
                bytesList.add(content);
            }
            bytes = ByteArrayUtil.concatAll(bytesList);
            // The finished message leaves the cache, so its id can be used again after the counter
            // wraps.
            segmentCache.remove(segment.getMsgId());
        }

        Iterator<Map.Entry<Integer, List<Segment>>> iterator = segmentCache.entrySet().iterator();
        if (iterator.hasNext()) {
            // Only the oldest entry is examined per call. The modulo keeps the distance correct
            // across wraparound: current id 3 with oldest 250 gives (3+256-250)%256 = 9, kept;
            // oldest 249 gives 10, dropped.
            Integer first = iterator.next().getKey();
            // 超过最大距离丢弃
            if ((segment.getMsgId() + BYTE_RANGE - first) % BYTE_RANGE >= MAX_MSG_ID_DISTANCE) {
                LogUtil.log(String.format("[Merge] remove first cache, current msgId:%s, first msgId:%s", segment.getMsgId(), first));
                iterator.remove();
            }
        }

        // The last byte is the checksum written by split, recomputed the same way over the other
        // bytes: data bytes 100 and -50 sum to 50, so a trailing 50 is expected; a mismatch
        // returns null, and the message has already left the cache.
        if (bytes != null && bytes.length > 1) {
            int bytesSum = 0;
            for (int i = 0; i < bytes.length - 1; i++) {
                bytesSum += bytes[i];
            }
            LogUtil.log(String.format("[Merge] calculate sum:%s, check sum:%s", Math.abs(bytesSum) % BYTE_RANGE, ByteConverter.toUnsignedInt(bytes[bytes.length - 1])));
            if (Math.abs(bytesSum) % BYTE_RANGE != ByteConverter.toUnsignedInt(bytes[bytes.length - 1])) {
                LogUtil.log("[Merge] invalid data, check sum is incorrect");
                return null;
            }
        }

        return bytes;
    }

    public static synchronized List<byte[]> split(byte[] originData) {
        long start = System.currentTimeMillis();
        // Empty or null input gives an empty list and does not consume a message id.
        if (originData == null || originData.length == 0) {
            return new ArrayList<>();
        }

        if (messageCounter >= MAX_COUNTER) {
            messageCounter = 0;
        }

        // Sums signed byte values; abs and modulo then yield 0..255, the same calculation merge
        // repeats.
        int sumBytes = 0;
        for (byte b : originData) {
            sumBytes += b;
        }
        LogUtil.log("[Split] check sum:" + Math.abs(sumBytes) % BYTE_RANGE);
        byte[] checkSum = ByteConverter.intToBytes(Math.abs(sumBytes) % BYTE_RANGE);
        // The checksum is appended before splitting, so it travels in the final segment and counts
        // toward the segment total.
        originData = ByteArrayUtil.concat(originData, new byte[]{checkSum[3]});
        int remainder = originData.length % SEGMENT_SIZE;

        // Ceiling division: 31 data bytes plus the checksum make 32, split as 15 + 15 + 2, so 3
        // segments.
        int totalSegNum = originData.length / SEGMENT_SIZE + (remainder > 0 ? 1 : 0);
        // The segment total must fit one header byte, so at most 255 segments, capping input at
        // 255 * 15 - 1 = 3824 bytes.
        if(totalSegNum >= MAX_SEGMENTS) {
            throw new IllegalArgumentException("Data size too large");
        }

        List<byte[]> byteList = new ArrayList<>();
        for(int i = 0; i < totalSegNum; i++) {
            byte version = ByteConverter.intToBytes(PROTOCOL_VERSION)[3];
            byte seq = ByteConverter.intToBytes(messageCounter)[3];
            byte total = ByteConverter.intToBytes(totalSegNum)[3];
            byte no = ByteConverter.intToBytes(i)[3];
            byte[] data = ByteArrayUtil.subBytes(originData, i * SEGMENT_SIZE, SEGMENT_SIZE);
            // The length comes from the chunk actually returned rather than SEGMENT_SIZE, which
            // matters for the shorter final chunk.
            byte len = ByteConverter.intToBytes(data.length)[3];

            byte[] header = new byte[] {version, seq, total, no, len};
            List<byte[]> bytesList = new ArrayList<>();
            bytesList.add(header);
            bytesList.add(data);

            byte[] byteData = ByteArrayUtil.concatAll(bytesList);
            if (byteData == null) {
                return null;
            }
            byteList.add(byteData);
        }
        // Incremented only after every segment is built, so all segments of one message carry the
        // same id.
        messageCounter++;
        long cost = System.currentTimeMillis() - start;
        LogUtil.log("[Split] cost:" + cost);
        return byteList;
    }
}
