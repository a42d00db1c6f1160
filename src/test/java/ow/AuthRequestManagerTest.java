/*
 * Tests AuthRequestManager.queryAuth against a MockWebServer whose URL goes in the rpc.base_url
 * property. On the plain path, the request body must carry the token and extra.channel, the
 * reply's code is parsed, and an empty body or an unreachable server gives failure codes 2 and 1.
 * On the encrypted path, which a toggle file turns on, each request wraps its own symmetric key
 * with the server's RSA public key. Each reply must be read with that request's key even when two
 * queries are in flight. Callbacks arrive asynchronously, so results go into a concurrent map and
 * a latch, replaced before each batch, is awaited.
 */
package ow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.didi.security.diface.protocol.AuthCheckParam;
import com.didi.security.diface.protocol.AuthResult;
import com.didichuxing.diface.utils.http.AbsHttpCallback;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

import codec.ResponseDecoder;
import crypto.RequestEncryptor;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Face-auth query through the RPC stand-in, whose host setting points at a MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public class AuthRequestManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final MockWebServer server = new MockWebServer();
    /**
     * Callbacks may run off the test thread and, in the encrypted test, two at once, so the map is
     * concurrent.
     */
    private final Map<String, Object> results = new ConcurrentHashMap<>();
    /**
     * Callbacks count down whichever latch is current, so it must be replaced before each batch of
     * queries.
     */
    private CountDownLatch done;

    @Before
    public void setUp() throws IOException {
        server.start();
        // Set before any manager is built so its requests go to the mock server.
        System.setProperty("rpc.base_url", server.url("/").toString());
    }

    @After
    public void tearDown() throws IOException {
        System.clearProperty("rpc.base_url");
        System.clearProperty("apollo.file");
        System.clearProperty("auth.public_key");
        server.shutdown();
    }

    /**
     * Results are keyed by token, so each reply can be matched to the query that sent it.
     */
    private void query(AuthRequestManager manager, String token) {
        AuthCheckParam param = new AuthCheckParam();
        param.token = token;
        manager.queryAuth(param, new AbsHttpCallback<AuthResult>() {
            @Override
            public void onSuccess(AuthResult result) {
                results.put(token, result.code);
                done.countDown();
            }

            @Override
            public void onFailed(int code, String message) {
                results.put(token, "failed " + code);
                done.countDown();
            }
        });
    }

    @Test
    public void plainQueryPostsTheParamsAndParsesTheAnswer() throws Exception {
        AuthRequestManager manager = new AuthRequestManager(RuntimeEnvironment.getApplication());
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        // The second query gets an empty body, which is expected to fail with code 2.
        server.enqueue(new MockResponse().setBody(""));
        done = new CountDownLatch(1);
        query(manager, "a");
        assertTrue(done.await(5, TimeUnit.SECONDS));
        RecordedRequest request = server.takeRequest();
        assertEquals("/sec/risk-gateway/common/dd_face_auth_query_unsigned", request.getPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("a", body.getString("token"));
        // The manager adds channel "1" under extra beside the caller's token.
        assertEquals("1", body.getJSONObject("extra").getString("channel"));
        assertEquals(200, results.get("a"));

        done = new CountDownLatch(1);
        query(manager, "b");
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("failed 2", results.get("b"));

        // With the server gone the third query cannot connect and is expected to fail with code 1.
        server.shutdown();
        done = new CountDownLatch(1);
        query(manager, "c");
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("failed 1", results.get("c"));
    }

    @Test
    public void eachEncryptedReplyIsReadWithItsOwnRequestsKey() throws Exception {
        File toggles = folder.newFile("apollo.json");
        // The toggle key only needs to be present for requests to be encrypted.
        Files.write(toggles.toPath(), "{\"onesdk_encrypt_TYPE_FACE\":{}}".getBytes());
        System.setProperty("apollo.file", toggles.getPath());
        AuthRequestManager manager = new AuthRequestManager(RuntimeEnvironment.getApplication());
        // Without the server's public key the request key is not sent at all.
        assertThrows(IllegalStateException.class, () -> manager.buildQueryMap(new AuthCheckParam()));
        KeyPair rsa = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // getEncoded gives the X.509 form of the public key, passed as unwrapped Base64.
        System.setProperty("auth.public_key", Base64.encodeToString(rsa.getPublic().getEncoded(), Base64.NO_WRAP));
        CountDownLatch both = new CountDownLatch(2);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                both.countDown();
                // Each request waits until both have arrived, so both are in flight at once; a key
                // shared between them would garble one reply.
                both.await(5, TimeUnit.SECONDS);
                try {
                    JSONObject body = new JSONObject(request.getBody().readUtf8());
                    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    cipher.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
                    // Unwraps this request's symmetric key with the matching private key.
                    byte[] key = cipher.doFinal(Base64.decode(body.getString("key"), Base64.DEFAULT));
                    String token = new JSONObject(ResponseDecoder.decrypt(body.getString("enReq"), key)).getString("token");
                    // The reply code is the token length, "a" to 1 and "bb" to 2, encrypted with
                    // the same key, so only the right key yields the expected code.
                    return new MockResponse().setBody(RequestEncryptor.encrypt("{\"code\":" + token.length() + "}", key));
                } catch (Exception e) {
                    // Any decode failure becomes a 500, which reaches the callback as a failure
                    // instead of a wrong code.
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        done = new CountDownLatch(2);
        query(manager, "a");
        query(manager, "bb");
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Encrypted queries use their own path, with the _encrypt suffix.
        assertEquals("/sec/risk-gateway/common/dd_face_auth_query_unsigned_encrypt", server.takeRequest().getPath());
        assertEquals(1, results.get("a"));
        assertEquals(2, results.get("bb"));
    }
}
