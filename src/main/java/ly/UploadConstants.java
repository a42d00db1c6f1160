package ly;

public class UploadConstants {
    /**
     * Log tag shared by the startup-time manager and its router.
     */
    public static final String TAG = "start_time";

    /** Under the base-URL setting. */
    public static final String PATH = "ct/launch_time/update_result";
}
