// Stand-in for the speech SDK's download-progress table: each part's offset of a download, kept
// in SharedPreferences ("download_progress", one "<url>#<part>" key a part).
package store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Keys share the "<taskId>#" prefix, so queryProgress parses each part number after it and skips
 * non-integer values, while deleteProgress drops every matching key; writes commit synchronously.
 */
public class ProgressDao {
    private static final ProgressDao INSTANCE = new ProgressDao();

    public static ProgressDao getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("download_progress", Context.MODE_PRIVATE);
    }

    public synchronized Map<Integer, Integer> queryProgress(Context context, String taskId) {
        Map<Integer, Integer> out = new HashMap<>();
        String prefix = taskId + "#";
        for (Map.Entry<String, ?> e : prefs(context).getAll().entrySet()) {
            if (e.getKey().startsWith(prefix) && e.getValue() instanceof Integer) {
                out.put(Integer.parseInt(e.getKey().substring(prefix.length())), (Integer) e.getValue());
            }
        }
        return out;
    }

    public synchronized void saveProgress(Context context, String taskId, Map<Integer, Integer> progress) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (Map.Entry<Integer, Integer> e : progress.entrySet()) {
            editor.putInt(taskId + "#" + e.getKey(), e.getValue());
        }
        editor.commit();
    }

    public synchronized void deleteProgress(Context context, String taskId) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (String key : prefs(context).getAll().keySet()) {
            if (key.startsWith(taskId + "#")) {
                editor.remove(key);
            }
        }
        editor.commit();
    }
}
