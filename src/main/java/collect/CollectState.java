package collect;

/** The state a capture of a card is in. */
public enum CollectState {
}
