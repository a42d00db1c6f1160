package plan;

/** Pass (way) points of a planned route. */
public final class PassInfo {
    private PassInfo() {
    }

    /** One way point as navigation reports it; -1 / false when unknown. */
    public interface Point {
        /**
         * Distance and eta are -1 when unknown; check before doing sums with them.
         */
        int getDistance();

        int getEta();

        boolean isPassed();

        int getIndex();
    }
}
