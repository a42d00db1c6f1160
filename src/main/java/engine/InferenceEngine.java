package engine;

import android.content.Context;

import com.didi.aoe.core.AoeException;
import com.didi.aoe.core.AoeRemoteException;
import com.didi.aoe.model.ModelOption;

import java.util.List;
import java.util.Map;

import callback.ResultCallback;

/**
 * Engine stages run as preprocess, then predictAsync, then postprocess, each stage's output type
 * feeding the next.
 */
public interface InferenceEngine<Input, Output, ModelInput, ModelOutput> {

    /**
     * Must succeed before prediction; the options list the models to load.
     */
    boolean initialize(Context context, List<ModelOption> opts) throws AoeRemoteException;

    Map<String, String> getMetadata() throws AoeException;

    void setOptions(Map<String, Object> opts);

    /**
     * preprocess function
     *
     * @param input raw input
     * @return model input
     */
    ModelInput preprocess(Input input) throws AoeException;

    /**
     * process function
     *
     * @param modelInput sub engine's model input
     * @return sub engine's model output
     * @throws AoeRemoteException engine error
     */
    com.didi.aoe.model.PendingResult<ModelOutput> predictAsync(ModelInput modelInput, ResultCallback callback) throws AoeRemoteException;

    /**
     * postprocess function
     *
     * @param output model output
     * @return final output
     */
    Output postprocess(final ModelOutput output) throws AoeException;


    /**
     * Releases the engine; a closed engine is not reused here.
     */
    void close() throws AoeRemoteException;
}
