package x4;

/**
 * One piece of tagged text; start and end are offsets into the text with the tags removed.
 */
public class SpanSegment {
    public String text;
    /**
     * The type values match SpanTextUtil.TAG_STRIKE and TAG_COLOR.
     */
    public int type; // -1：普通文本 2：删除线 4：颜色
    public int start;
    public int end;
}
