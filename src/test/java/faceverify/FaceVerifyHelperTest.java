/*
 * Runs FaceVerifyHelper against a local server by installing SdkHolder components whose host is
 * the server's /face URL and whose stat service writes each report into stats as one text line.
 * preVerify posts the token and passes the server's code both to its callback and to reportResult;
 * the car-face and face flows end unavailable and report through reportResult and reportFail. Each
 * test must call useServer before using the helper, and tearDown restores the default components,
 * clears the JalnoVelCore parameter and stops the server.
 */
package faceverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.SdkHolder;
import com.didi.sdk.business.api.VerifyApi;
import com.didichuxing.diface.core.DiFaceResult;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import tf.JalnoVelCore;
import ye.ResultCode;

@RunWith(RobolectricTestRunner.class)
public class FaceVerifyHelperTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Copy-on-write so reports added from a callback thread do not clash with the test reading the
     * list.
     */
    private final List<String> stats = new CopyOnWriteArrayList<>();
    /**
     * Captured when the test instance is built, before useServer replaces them, so tearDown can
     * put the stock components back.
     */
    private final SdkHolder.Components defaults = SdkHolder.instance().components();

    @After
    public void tearDown() throws Exception {
        SdkHolder.instance().setComponents(defaults);
        JalnoVelCore.setSdkParam(null);
        server.shutdown();
    }

    private void useServer() throws Exception {
        server.start();
        final String host = server.url("/face").toString();
        SdkHolder.instance().setComponents(new SdkHolder.Components() {
            @Override
            public String host() {
                return host;
            }

            @Override
            public String appId() {
                return "app";
            }

            @Override
            public SdkHolder.StatService statService() {
                return new SdkHolder.StatService() {
                    @Override
                    public void reportResult(int bizCode, int code, String greatId) {
                        stats.add("result " + bizCode + " " + code + " " + greatId);
                    }

                    @Override
                    public void reportSession(int bizCode, int code, String sessionId) {
                        // Session lines keep only the code and fail lines only the result code, so
                        // the assertions compare nothing else.
                        stats.add("session " + code);
                    }

                    @Override
                    public void reportFail(int bizCode, String sessionId, VerifyApi.VerifyResult result) {
                        stats.add("fail " + result.resultCode);
                    }
                };
            }
        });
        // init follows setComponents here, so anything init reads from SdkHolder comes from these
        // components.
        FaceVerifyHelper.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void preVerifyPostsTheTokenAndReportsTheCode() throws Exception {
        useServer();
        // The server answers the pre-verify request with code 0.
        server.enqueue(new MockResponse().setBody("{\"code\":0}"));
        VerifyApi.VerifyParams params = new VerifyApi.VerifyParams();
        params.token = "tok";
        params.greatId = "g1";
        params.bizCode = 5;
        // -2 marks "not called yet", which can't be mistaken for the expected 0.
        int[] code = {-2};
        CountDownLatch done = new CountDownLatch(1);
        FaceVerifyHelper.INSTANCE.preVerify(params, c -> {
            code[0] = c;
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The request body is JSON and must carry the token under "token".
        JSONObject body = new JSONObject(server.takeRequest().getBody().readUtf8());
        assertEquals("tok", body.getString("token"));
        assertEquals(0, code[0]);
        // Exactly one report is expected: bizCode 5, code 0, greatId g1, with no session or fail
        // line.
        assertEquals(List.of("result 5 0 g1"), stats);
    }

    @Test
    public void carFaceAndFaceChecksEndNotVerified() throws Exception {
        useServer();
        VerifyApi.VerifyParams params = new VerifyApi.VerifyParams();
        params.greatId = "g2";
        params.bizCode = 6;
        List<Object> results = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        // The callback adds the code and then the success flag, so results holds them in that
        // order.
        FaceVerifyHelper.INSTANCE.startCarFace(params, (c, success) -> {
            results.add(c);
            results.add(success);
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of(ResultCode.CAMERA_UNAVAILABLE.code, false), results);
        assertEquals("result 6 " + ResultCode.CAMERA_UNAVAILABLE.code + " g2", stats.get(0));

        VerifyApi.FaceParams face = new VerifyApi.FaceParams();
        face.bizCode = 7;
        VerifyApi.VerifyResult[] verify = new VerifyApi.VerifyResult[1];
        // verify[0] is read without waiting, so startFaceVerify must call back before it returns.
        FaceVerifyHelper.INSTANCE.startFaceVerify(face, r -> verify[0] = r);
        assertEquals(DiFaceResult.ResultCode.FACE_UNAVAILABLE.resultCode, verify[0].resultCode);
        // The fail report comes second, after the car-face result report.
        assertEquals("fail " + verify[0].resultCode, stats.get(1));
        assertFalse(FaceVerifyHelper.INSTANCE.isServerError(verify[0]));
        assertFalse(FaceVerifyHelper.INSTANCE.isTokenInvalid(verify[0]));
        // resultCode 2 with USER_TOKEN_INVALIDATE's sub-code makes isTokenInvalid true, where
        // FACE_UNAVAILABLE alone gave false.
        verify[0].resultCode = 2;
        verify[0].subCode = DiFaceResult.ResultCode.USER_TOKEN_INVALIDATE.subCode;
        assertTrue(FaceVerifyHelper.INSTANCE.isTokenInvalid(verify[0]));
        assertTrue(FaceVerifyHelper.INSTANCE.canSkip(null));
    }
}
