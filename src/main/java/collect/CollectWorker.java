package collect;

/** Runs one capture of a card for a capture page. */
public interface CollectWorker {
}
