/*
 * Checks that EngineRunner.predict forwards to the engine's predictAsync, passing the same input
 * object and the callback given earlier to setResultCallback, and returns the engine's
 * PendingResult unchanged. RecordingEngine keeps the last input and callback it received so the
 * test can compare them by identity.
 */
package engine;

import static org.junit.Assert.assertSame;

import android.content.Context;

import com.didi.aoe.model.ModelOption;
import com.didi.aoe.model.PendingResult;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import callback.ResultCallback;

public class EngineRunnerTest {

    /**
     * Every method but predictAsync is a no-op or returns its argument, so only predictAsync's
     * arguments are observed.
     */
    static class RecordingEngine implements InferenceEngine<Object, Object, Object, Object> {
        Object input;
        ResultCallback callback;
        final PendingResult<Object> pending = new PendingResult<>();

        @Override public boolean initialize(Context context, List<ModelOption> opts) { return true; }
        @Override public Map<String, String> getMetadata() { return null; }
        @Override public void setOptions(Map<String, Object> opts) { }
        /**
         * Because preprocess returns its argument, the identity check on the input holds whether
         * or not the runner preprocesses before predicting.
         */
        @Override public Object preprocess(Object o) { return o; }
        @Override public PendingResult<Object> predictAsync(Object in, ResultCallback cb) {
            input = in;
            callback = cb;
            return pending;
        }
        @Override public Object postprocess(Object o) { return o; }
        @Override public void close() { }
    }

    @Test
    public void predictHandsInputAndCallbackToTheEngine() throws Exception {
        RecordingEngine engine = new RecordingEngine();
        EngineRunner runner = new EngineRunner(engine);
        ResultCallback<Object> cb = result -> { };
        // The callback is set before predict; predict without a callback is not exercised.
        runner.setResultCallback(cb);
        Object in = new Object();
        assertSame(engine.pending, runner.predict(in));
        assertSame(in, engine.input);
        assertSame(cb, engine.callback);
    }
}
