/*
 * Progress through counted segments: current, total, remaining, and whether finished.
 */
package h0;

public interface SegmentProgress {
    boolean isFinished();

    int getCurrentSegment();

    int getSegmentCount();

    int getRemainingSegments();
}
