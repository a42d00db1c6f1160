// Stand-in for the speech SDK's log hook: where SpeechLogger hands each log line.
package ttslog;

public abstract class TtsLogBase {
    public abstract void logMsg(String tag, String msg);
}
