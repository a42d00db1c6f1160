// Stand-in for the Bluetooth (driving recorder) SDK: its log sink.
package bluetooth;

public interface LoggerCallback {
    void info(String message);

    void log(String message);
}
