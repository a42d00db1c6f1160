/*
 * Checks that DownloadCallbackAdapter forwards onStarted to a DownloadListener and turns the other
 * status calls into events handed to the event consumer, reusing the adapter's single event field.
 * A dynamic proxy implements the listener and records the name of each method invoked on it.
 */
package sx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.didi.speechsynthesizer.download.DownloadException;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Status calls become one reused DownloadEvent with types 101-108; start goes to the listener. */
public class DownloadCallbackAdapterTest {

    @Test
    public void statusCallsBecomeTypedEvents() {
        List<Integer> types = new ArrayList<>();
        List<String> listenerCalls = new ArrayList<>();
        qx.DownloadListener listener = (qx.DownloadListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{qx.DownloadListener.class},
                (p, m, a) -> listenerCalls.add(m.getName()));
        DownloadCallbackAdapter adapter = new DownloadCallbackAdapter(e -> types.add(e.getType()), listener);

        adapter.onStarted();
        adapter.onProgressUpdate(50, 100, 50);
        // Progress 50 of 100 is read back from the shared event as 50 percent right after the
        // call.
        assertEquals(50, adapter.event.getPercent());
        adapter.onPaused();
        adapter.onCancel();
        adapter.onDecompressing(1, 2, false);
        adapter.onVerifySuccess();
        adapter.onFinished();
        DownloadException error = new DownloadException("x");
        adapter.onDownloadFailed(error);

        assertEquals(List.of("onStarted"), listenerCalls);
        // Read in call order: onProgressUpdate 104, onPaused 105, onCancel 102, onDecompressing
        // 103, onVerifySuccess 106, onFinished 107, onDownloadFailed 108, with onStarted adding
        // none.
        assertEquals(List.of(104, 105, 102, 103, 106, 107, 108), types);
        assertSame(error, adapter.event.getException());
    }
}
