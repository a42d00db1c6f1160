/*
 * Callback that receives a non-null EidData result.
 */
package x30;

import androidx.annotation.NonNull;

import com.didichuxing.security.eid.EidData;

public interface EidResultCallback {
    void onEidResult(@NonNull EidData eidData);
}
