/*
 * Defines a step identified by a name, alias and JS name that reports either a code with a JSON
 * result or a full ProcedureResult.
 */
package u1;

import com.didi.greatwall.frame.http.data.ProcedureResult;

import org.json.JSONObject;

public interface Procedure {

    String getName();

    String getAlias();

    String getJsName();

    void sendResult(int code, JSONObject result);

    void sendProcedureResult(ProcedureResult procedureResult);

}
