/*
 * Provides shared result delivery for procedures. Both send methods pass a map to the
 * AppStateManager singleton's invokeCallback under an id that each subclass supplies, so a
 * subclass only names itself and picks its two ids.
 */
package u1;

import appstate.AppStateManager;

import com.didi.greatwall.frame.http.data.ProcedureResult;

import q5.JsonUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseProcedure implements Procedure {

    @Override
    public void sendResult(int code, JSONObject result) {
        // A null result is sent as an empty string, so the "result" entry is always a string
        // alongside the boxed code.
        Map<String, Object> json = new HashMap<>(2);
        json.put("code", code);
        json.put("result", result != null ? result.toString() : "");
        AppStateManager.getInstance().invokeCallback(getEventCallbackId(), json);
    }

    @Override
    public void sendProcedureResult(ProcedureResult procedureResult) {
        // The ProcedureResult is serialized by JsonUtils and sent as the only entry of an
        // immutable map, under the key "ProcedureResult".
        AppStateManager.getInstance().invokeCallback(getProcedureResultCallbackId(),
                Collections.singletonMap("ProcedureResult", JsonUtils.toJson(procedureResult)));
    }

    public abstract String getProcedureResultCallbackId();

    public abstract String getEventCallbackId();

}
