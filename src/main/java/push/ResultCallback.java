package push;

/** Told each state of the push connection (1 connected, 0 connecting, -1 offline). */
public interface ResultCallback<T> {
    /**
     * DiPushManager calls it with an Integer state, so T must be Integer there.
     */
    void onResult(T result);
}
