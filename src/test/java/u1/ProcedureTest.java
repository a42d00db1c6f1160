/*
 * Checks that procedures push results to AppStateManager callbacks registered under fixed string
 * ids. The service-loaded FACE_SDK_PROCEDURE sends plain results to id 8 and procedure results to
 * id 7, while CustomProcedure uses -2 and -1. Callbacks are process-wide, so each test registers
 * through listen and tearDown removes all four ids.
 */
package u1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import appstate.AppStateManager;

import com.didi.greatwall.frame.http.data.ProcedureResult;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import spi.ServiceProviderLoader;

@RunWith(RobolectricTestRunner.class)
public class ProcedureTest {

    /**
     * Holds the last map each callback id received, keyed by that id; a later send to the same id
     * replaces it.
     */
    private final Map<String, Map<String, Object>> heard = new HashMap<>();

    private void listen(final String id) {
        AppStateManager.getInstance().registerCallback(id, new AppStateManager.Callback() {
            @Override
            public void onCallback(Map<String, Object> result) {
                heard.put(id, result);
            }
        });
    }

    @After
    public void tearDown() {
        // This list must cover every id passed to listen, or a callback would outlive its test.
        for (String id : new String[]{"7", "8", "-1", "-2"}) {
            AppStateManager.getInstance().unregisterCallback(id);
        }
    }

    @Test
    public void registeredProcedureSendsToItsCallbacks() throws Exception {
        Procedure face = ServiceProviderLoader.load(Procedure.class).get("FACE_SDK_PROCEDURE");
        assertTrue(face instanceof FaceProcedure);
        listen("7");
        listen("8");

        face.sendResult(3, new JSONObject().put("k", "v"));
        assertEquals(3, heard.get("8").get("code"));
        // The JSON object arrives as its string form under result, with the code under code.
        assertEquals("{\"k\":\"v\"}", heard.get("8").get("result"));

        face.sendProcedureResult(new ProcedureResult(100000, "ok"));
        // A ProcedureResult is serialized to JSON with its code and message fields.
        assertEquals("{\"code\":100000,\"message\":\"ok\"}", heard.get("7").get("ProcedureResult"));
    }

    @Test
    public void customProcedureUsesSharedIdsAndEmptyResult() {
        listen("-1");
        listen("-2");
        CustomProcedure custom = new CustomProcedure("mine");
        // A null JSON object is delivered as an empty string, while a null procedure result below
        // becomes the text null.
        custom.sendResult(1, null);
        assertEquals("", heard.get("-2").get("result"));
        custom.sendProcedureResult(null);
        assertEquals("null", heard.get("-1").get("ProcedureResult"));
        assertEquals("mine", custom.getJsName());
    }
}
