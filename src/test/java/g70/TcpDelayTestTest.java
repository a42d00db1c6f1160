/*
 * Tests TcpDelayTest.init against a local ServerSocket stub served on a background thread. The
 * stub reads 8-byte probes and answers "OK" after a delay for a set number of probes, then closes.
 * The listener appends both delays and failure codes to one list, and await polls that list while
 * idling the main looper, because results are expected to be delivered there. The cases cover all
 * probes answered, the peer closing after one probe, a probe count of zero, and a refused
 * connection.
 */
package g70;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import f70.DelayTestListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TcpDelayTestTest {
    /**
     * Delays and failure codes share this list and are told apart only by order and value.
     */
    private final List<Integer> results = new ArrayList<>();
    private final DelayTestListener listener = new DelayTestListener() {
        @Override
        public void onDelayResult(int delay) {
            results.add(delay);
        }

        @Override
        public void onFailed(int code) {
            results.add(code);
        }
    };

    /** Answers "OK" to the first okCount probes after waiting delayMs, then closes. */
    private ServerSocket server(int okCount, long delayMs) throws Exception {
        // Port 0 lets the operating system pick a free port, which the tests read back with
        // getLocalPort.
        ServerSocket ss = new ServerSocket(0);
        new Thread(() -> {
            // Accepts a single connection; after okCount replies try-with-resources closes it, so
            // any further probe on that connection fails.
            try (Socket s = ss.accept()) {
                InputStream in = s.getInputStream();
                OutputStream out = s.getOutputStream();
                for (int i = 0; i < okCount; i++) {
                    // readNBytes blocks until 8 bytes arrive or the stream ends, so each reply
                    // follows one whole probe.
                    in.readNBytes(8);
                    Thread.sleep(delayMs);
                    out.write("OK".getBytes());
                    out.flush();
                }
            } catch (Exception ignored) {
            }
        }).start();
        return ss;
    }

    /**
     * Polls up to 500 times every 10 ms, about five seconds, idling the main looper each round so
     * results posted there are delivered, and stops early once count results exist.
     */
    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 500 && results.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void probesAverageTheRepliedOnes() throws Exception {
        try (ServerSocket ss = server(3, 50)) {
            TcpDelayTest.init("localhost", ss.getLocalPort(), 3, listener);
            await(1);
        }
        assertEquals(1, results.size());
        // Each answered probe waits at least 50 ms on the server, so the reported average must be
        // at least 50 and is bounded loosely below one second.
        assertTrue(String.valueOf(results.get(0)), results.get(0) >= 50 && results.get(0) < 1000);
    }

    @Test
    public void aBreakAveragesOnlyTheProbesThatRan() throws Exception {
        try (ServerSocket ss = server(1, 100)) {
            TcpDelayTest.init("localhost", ss.getLocalPort(), 5, listener);
            // Waits for two results, and the last one is taken as the average.
            await(2);
        }
        // later probes fail once the peer closes; the average is the first probe's own delay
        int average = results.get(results.size() - 1);
        assertTrue(String.valueOf(average), average >= 100);
    }

    @Test
    public void badCountAndRefusedConnection() throws Exception {
        // A count of 0 is expected to fail at once with -13011 without connecting.
        TcpDelayTest.init("localhost", 1, 0, listener);
        int port;
        // Opening and closing a server socket frees its port, so connecting to it is expected to
        // be refused, reported as -20004.
        try (ServerSocket ss = new ServerSocket(0)) {
            port = ss.getLocalPort();
        }
        TcpDelayTest.init("localhost", port, 1, listener);
        await(2);
        assertEquals(-13011, (int) results.get(0));
        assertEquals(-20004, (int) results.get(1));
    }
}
