package push;

/** Names message types that are not to be sent. */
public interface MsgTypeFilter {
    /**
     * True blocks the send: the manager returns null for that type.
     */
    boolean isIgnored(int msgType);
}
