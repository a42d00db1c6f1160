package listencard;

/** Listen-card changes and their outcome. */
public final class CardManager {
    private CardManager() {
    }

    /** Outcome of a listen-card change. */
    public interface ResultCallback {
        void onSuccess();

        /**
         * errmsg may be null, as CardRequester passes it when no response arrived.
         */
        void onFailure(int errno, String errmsg);
    }
}
