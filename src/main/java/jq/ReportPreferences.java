/*
 * Stores report settings in the private SharedPreferences file "key_report" behind one lazily
 * created shared instance; each static getter and setter fetches that instance first, so any
 * Context can be passed to them.
 */
package jq;

import android.content.Context;
import android.content.SharedPreferences;

public class ReportPreferences {
    public static final String PREFERENCES_FILE = "key_report";
    public static final String FETCH_CONFIG_LAST_MODIFY_KEY = "fetch_config_last_modify";
    public static final String FIRST_CAM_REQUEST_KEY = "first_time_request_cam_per";


    public static ReportPreferences instance;

    /**
     * The method already locks the class, so the inner block takes the same lock again; only the
     * first caller's Context builds the instance, and Contexts passed on later calls are ignored.
     */
    public static synchronized ReportPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (ReportPreferences.class) {
                if (instance == null) {
                    instance = new ReportPreferences(context);
                }
            }
        }
        return instance;
    }

    public final SharedPreferences preferences;

    public static void setFetchConfigLastModify(Context context, String lastModify) {
        // apply() updates the in-memory values at once and writes them to disk in the background,
        // without reporting any failure.
        getInstance(context).preferences.edit()
                .putString(FETCH_CONFIG_LAST_MODIFY_KEY, lastModify).apply();
    }


    public static void setFirstCamRequestTime(Context context, long time) {
        getInstance(context).preferences.edit()
                .putLong(FIRST_CAM_REQUEST_KEY, time).apply();
    }


    public static String getFetchConfigLastModify(Context context) {
        // Returns "" until a value has been saved; getFirstCamRequestTime likewise returns 0L.
        return getInstance(context).preferences.getString(FETCH_CONFIG_LAST_MODIFY_KEY, "");
    }

    public static long getFirstCamRequestTime(Context context) {
        return getInstance(context).preferences.getLong(FIRST_CAM_REQUEST_KEY, 0L);
    }

    public ReportPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);

    }
}
