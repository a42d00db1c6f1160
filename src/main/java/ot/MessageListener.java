package ot;

/** Receives the push messages a subscriber registered for. */
public interface MessageListener {
}
