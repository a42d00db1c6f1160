/*
 * Singleton that asks the shared download provider whether voice resources are present, starts
 * their download, and reads the phone's call state. The stored context is reset on every
 * getInstance call.
 */
package voice;

import android.content.Context;
import android.telephony.TelephonyManager;

import b6.ServiceHub;
import download.DownloadCallback;

/** The voice resources (through the assistant's download provider) and the phone-call state. */
public final class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();
    private volatile Context context;

    public static ResourceManager getInstance(Context context) {
        // Keeping the application context avoids holding an activity; since INSTANCE is reached
        // only through here, context is set before any other method runs.
        INSTANCE.context = context.getApplicationContext();
        return INSTANCE;
    }

    public boolean isReady(Context context) {
        return ServiceHub.getInstance().getDownloadProvider().isDownLoad(context);
    }

    /** A call is ringing or going on. */
    public boolean isInCall() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm != null && tm.getCallState() != TelephonyManager.CALL_STATE_IDLE;
        } catch (SecurityException e) {
            // When the call state cannot be read for lack of permission, no call is reported.
            return false;
        }
    }

    public void startDownload() {
        download(context, null);
    }

    /** Downloads the resources; onReady runs after a successful download. */
    public void download(Context context, final Runnable onReady) {
        ServiceHub.getInstance().getDownloadProvider().downloadRes(context, new DownloadCallback() {
            @Override
            public void onProgress(long total, long current) {
            }

            @Override
            public void onSuccess(String path, String extra) {
                // Progress and failure are ignored, so a failed download never runs onReady.
                if (onReady != null) {
                    onReady.run();
                }
            }

            @Override
            public void onFailure(Exception e, int code) {
            }
        });
    }
}
