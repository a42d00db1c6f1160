/*
 * Asks the server for the listen card's state and turns the reply into one call on the caller's
 * callback. A reply with errno 0 counts as success. Any other reply, an error reply or a missing
 * reply is reported as failure.
 */
package listencard;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;

/** Fetches the listen card's state; the outcome goes to a {@link CardManager.ResultCallback}. */
public final class CardRequester {
    private static final CardRequester INSTANCE = new CardRequester();

    private CardRequester() {
    }

    public static CardRequester getInstance() {
        return INSTANCE;
    }

    /** force: ask the server for fresh state rather than its cached card. */
    public Object request(CardManager.ResultCallback callback, boolean force) {
        // The boolean goes up as 1 or 0, so request(cb, true) sends force=1.
        NetParam param = new NetParam.Builder()
                .setApi("dListenAssistant/card")
                .addParam("force", force ? 1 : 0)
                .build();
        // Whatever the network manager returns for the request is handed straight back to the
        // caller.
        return NetRequestManager.getInstance().request(param, new NetRequestCallback<BaseNetResponse>() {
            @Override
            public void onReceiveResponse(String reqId, BaseNetResponse response) {
                if (response != null && response.errno == 0) {
                    callback.onSuccess();
                } else {
                    // A null response is reported as errno -1 with a null message, the same as in
                    // onReceiveError.
                    callback.onFailure(response == null ? -1 : response.errno, response == null ? null : response.errmsg);
                }
            }

            @Override
            public void onReceiveError(String reqId, BaseNetResponse response) {
                callback.onFailure(response == null ? -1 : response.errno, response == null ? null : response.errmsg);
            }
        });
    }
}
