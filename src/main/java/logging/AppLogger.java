package logging;

import android.util.Log;

/**
 * A named logger writing to Android's log.
 */
public class AppLogger {

    private final String name;

    public AppLogger(String name) {
        this.name = name;
    }

    public void info(String msg) {
        Log.i(name, String.valueOf(msg));
    }
}
