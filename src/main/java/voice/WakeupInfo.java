package voice;

/** What woke the assistant (type only). */
public class WakeupInfo {
}
