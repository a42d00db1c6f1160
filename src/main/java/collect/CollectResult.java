package collect;

/** What a capture of a card produced. */
public class CollectResult {
}
