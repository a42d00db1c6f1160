/*
 * Holds one received piece of a split message as immutable header values plus its payload, and
 * orders pieces by index so that sorting a list of them puts them in sequence.
 */
package app.segment;

/**
 * One piece of a split message: the 5 header values and its payload; sorts by index.
 */
public class Segment implements Comparable<Segment> {
    private final int version;
    private final int msgId;
    private final int count;
    private final int index;
    private final int length;
    private final byte[] data;

    public Segment(int version, int msgId, int count, int index, int length, byte[] data) {
        this.version = version;
        this.msgId = msgId;
        this.count = count;
        this.index = index;
        this.length = length;
        this.data = data;
    }

    public int getVersion() {
        return version;
    }

    public int getMsgId() {
        return msgId;
    }

    public int getCount() {
        return count;
    }

    public int getIndex() {
        return index;
    }

    public int getLength() {
        return length;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public int compareTo(Segment o) {
        // Compares index alone, so two pieces with the same index but different msgId compare as
        // equal; Integer.compare avoids the overflow that subtraction could give.
        return Integer.compare(index, o.index);
    }
}
