package eq;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

/** The task queue's name for the speech SDK's logger. */
public class TtsLogger extends SpeechLogger {
}
