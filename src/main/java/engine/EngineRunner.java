/*
 * Wraps one InferenceEngine and passes close, option setting and asynchronous prediction straight
 * through to it. It also holds the callback that each prediction reports to. The constructor
 * creates a MessageConverter, which turns messages into bytes.
 */
package engine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.aoe.core.AoeRemoteException;
import com.didi.aoe.model.Message;

import java.util.Map;

import callback.ResultCallback;
import converter.MessageConverter;

/**
 * Runs an engine with a result callback and converts messages to bytes.
 */
public final class EngineRunner {

    public InferenceEngine engine;
    public ResultCallback resultCallback;
    public MessageConverter messageConverter;

    public EngineRunner(@NonNull InferenceEngine engine) {
        this.engine = engine;
        messageConverter = new MessageConverter();
    }

    public void close() throws AoeRemoteException {
        engine.close();
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setOptions(Map<String, Object> options) {
        engine.setOptions(options);
    }

    @Nullable
    public byte[] toBytes(Message message) {
        return messageConverter.toBytes(message);
    }

    /**
     * Passes the callback most recently set, so setResultCallback must run first. Until then the
     * field is null, and the engine receives null.
     */
    public com.didi.aoe.model.PendingResult predict(Object inputMsg) throws AoeRemoteException {
        return engine.predictAsync(inputMsg, resultCallback);
    }
}
