package actions;

/** Outcome of a voice action on an order (type only). */
public class VoiceActionResult {
}
