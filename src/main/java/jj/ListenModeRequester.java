/*
 * Builds and sends the listen-mode query and update requests; each carries the settings host, the
 * current city id, latitude and longitude, and the thread type fixed at construction. requestModes
 * sends a query to the query api and returns the request manager's handle. submitModeSync saves
 * the converted body locally, then posts that body to the update api, adding extra_params when a
 * dispatch id exists. submitModeAsync runs the same sync path through Schedulers.runAsync.
 */
package jj;

import android.text.TextUtils;

import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.business.core.modesettings.ListenModeConverter;
import com.didi.sdk.business.core.modesettings.MapSettingCallbacks;
import com.didi.sdk.business.core.modesettings.ModeSettingsStore;
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.passport.PassportManager;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.json.JSONException;
import org.json.JSONObject;

public class ListenModeRequester {

    /**
     * Passed to every request this instance builds; the no-arg constructor uses ThreadType.MAIN.
     */
    public final ThreadType threadType;

    public ListenModeRequester() {
        this(ThreadType.MAIN);
    }

    public ListenModeRequester(ThreadType threadType) {
        this.threadType = threadType;
    }

    /**
     * Location values are read at call time, so each query reflects the current position.
     */
    public Object requestModes(NetRequestCallback<ListenModeResponse> callback) {
        final NetParam.Builder builder = new NetParam.Builder()
                .host(MapSettingCallbacks.getHost())
                .addParam("city_id", LocationProvider.getInstance().getCityId())
                .addParam("lat", LocationProvider.getInstance().getLat())
                .addParam("lng", LocationProvider.getInstance().getLng())
                .api(MapSettingCallbacks.getQueryApi())
                .threadType(threadType);
        return NetRequestManager.getInstance().sendRequest(builder.build(), callback);
    }

    public void submitModeAsync(final ListenModeResponse response,
                                final boolean isEnabled, final NetRequestCallback<ListenModeResponse> callback) {
        // Returns right away; the callback is handed on and invoked by the request manager, not on
        // this call's thread.
        Schedulers.runAsync(() -> submitModeSync(response, isEnabled, callback));
    }

    public final void submitModeSync(final ListenModeResponse response,
                                final boolean isEnabled, final NetRequestCallback callback) {
        // Saved before the request is sent, so the local store holds the new setting even if the
        // network call later fails.
        ModeSettingsStore.save(ListenModeConverter.toBody(response, isEnabled));

        NetParam.Builder builder = new NetParam.Builder();
        builder.host(MapSettingCallbacks.getHost())
                .api(MapSettingCallbacks.getUpdateApi())
                .addParam("city_id", LocationProvider.getInstance().getCityId())
                .addParam("lat", LocationProvider.getInstance().getLat())
                .addParam("lng", LocationProvider.getInstance().getLng())
                .body(ListenModeConverter.toBody(response, isEnabled))
                .threadType(threadType);
        String dispatch = PassportManager.getInstance().getDispatchId();
        // extra_params is only attached when a non-empty dispatch id exists.
        if (dispatch != null && !TextUtils.isEmpty(dispatch)) {
            JSONObject extraParams = new JSONObject();
            try {
                extraParams.put("dispatch_id", PassportManager.getInstance().getDispatchId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            builder.addParam("extra_params", extraParams);
        }

        // The request handle is dropped here, unlike in requestModes.
        NetRequestManager.getInstance().sendRequest(builder.build(), callback);
    }
}
