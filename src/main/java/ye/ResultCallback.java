package ye;

import com.didi.safety.onesdk.CollectResult;

/**
 * Receives the one result of a check session.
 */
public interface ResultCallback {
    void onResult(CollectResult result);
}
