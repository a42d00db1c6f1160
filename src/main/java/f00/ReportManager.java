/*
 * A single shared instance queues report strings. On flush it writes each one to Android's info
 * log under the tag ReportManager, then empties the queue.
 */
package f00;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the check SDK's reports and sends them out together on flush.
 */
public class ReportManager {

    private static final ReportManager INSTANCE = new ReportManager();

    private final List<String> pending = new ArrayList<>();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(String report) {
        pending.add(report);
    }

    /**
     * Both methods lock the instance, so an add during a flush waits until the list is cleared.
     */
    public synchronized void flush() {
        for (String report : pending) {
            Log.i("ReportManager", report);
        }
        pending.clear();
    }
}
