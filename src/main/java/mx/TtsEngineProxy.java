/*
 * Process-wide TtsEngine that sends every call to currentEngine through selectEngine, which logs
 * the operation label and the engine before returning it. The field initializer creates one
 * EmbeddedEngine and stores it as both defaultEngine and currentEngine, so by default all calls
 * reach the embedded engine. getInstance hands out the single instance built lazily by the nested
 * holder.
 */
package mx;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.io.UnsupportedEncodingException;

public class TtsEngineProxy implements TtsEngine {
    /**
     * Volatile so an engine assigned from another thread is seen by the next selectEngine call.
     */
    public volatile TtsEngine currentEngine;
    /**
     * Field initializers run before the constructor body, so currentEngine is set before any
     * forwarded call can happen.
     */
    public TtsEngine defaultEngine = this.currentEngine = new EmbeddedEngine();

    public static TtsEngineProxy getInstance() {
        return Holder.INSTANCE;
    }

    public TtsEngineProxy() {
    }

    @Override
    public String getVersion() {
        return this.selectEngine("getVersion").getVersion();
    }

    @Override
    public String getEncodeFormat() {
        return this.selectEngine("getEncodeFormat").getEncodeFormat();
    }

    @Override
    public int setParam(long p, int paramType, long value) {
        return this.selectEngine("ddTTSSetParam").setParam(p, paramType, value);
    }

    @Override
    public int checkModelMd5(String modelPath) {
        return this.selectEngine("checkModelMd5").checkModelMd5(modelPath);
    }

    /**
     * Only logs the expected and current model types; it never changes the engine and always
     * returns false.
     */
    public boolean logModelType(String expectedModelType) {
        SpeechLogger.logD("embedded engine modelType:" + expectedModelType + ", last modelType:" + this.currentEngine.getModelType());
        return false;
    }

    @Override
    public int uninitEngine(long engineHandler) {
        return this.selectEngine("ddTTSEngineUninit").uninitEngine(engineHandler);
    }

    @Override
    public int synthesize(long engineHandler, String text, int isSsmlText) throws UnsupportedEncodingException {
        return this.selectEngine("ddTTSSynthesis").synthesize(engineHandler, text, isSsmlText);
    }

    @Override
    public String getModelType() {
        return this.selectEngine("getModelType").getModelType();
    }

    /**
     * The label only appears in the log. Several labels are the underlying engine call names
     * rather than the interface method names, such as ddTTSSynthesis for synthesize.
     */
    public final TtsEngine selectEngine(String func) {
        SpeechLogger.logD(func + " --> current embedded engine:" + this.currentEngine);
        return this.currentEngine;
    }

    @Override
    public int refresh(long engineHandler, String text, String modelType) {
        return this.selectEngine("refresh").refresh(engineHandler, text, modelType);
    }

    @Override
    public int convertEngineErrorToSdkError(int errorCode) {
        return this.selectEngine("convertEngineErrorToSDKError").convertEngineErrorToSdkError(errorCode);
    }

    @Override
    public void setOnNewDataListener(DataListener listener) {
        this.selectEngine("setOnNewDataListener").setOnNewDataListener(listener);
    }

    @Override
    public String getModelConfig(String text) {
        return this.selectEngine("getModelConfig").getModelConfig(text);
    }

    @Override
    public int uninitDomain(long domainId) {
        return this.selectEngine("ddDoMainUninit").uninitDomain(domainId);
    }

    @Override
    public int initDomain(String path, long domainId) {
        return this.selectEngine("ddDoMaininit").initDomain(path, domainId);
    }

    @Override
    public int initEngineConfig(String domain, String voicePath, String fileName, long[] nums, String format) {
        return this.selectEngine("ddTTSEngineInitConfig").initEngineConfig(domain, voicePath, fileName, nums, format);
    }

    @Override
    public int getSampleRateInHz() {
        return this.selectEngine("getSampleRateInHz").getSampleRateInHz();
    }

    public static class Holder {
        public static final TtsEngineProxy INSTANCE = new TtsEngineProxy();
    }
}
