/*
 * One shared instance whose log method writes the message at info level under the given tag.
 */
package logging;

import android.util.Log;

/** The voice assistant's log. */
public final class AssistantLogger {
    private static final AssistantLogger INSTANCE = new AssistantLogger();

    public static AssistantLogger getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
