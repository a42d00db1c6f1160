package ly;

public class UploadConstants {
    public static final String TAG = "start_time";

    public static final String PATH = "http://metrics.example/ct/launch_time/update_result";
}
