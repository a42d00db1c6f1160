/*
 * Contract for a speech synthesis engine addressed by long handles and ids: setting up domains and
 * the engine, setting parameters, synthesizing text, and delivering output to a DataListener.
 */
package mx;

import java.io.UnsupportedEncodingException;

public interface TtsEngine {
    String getVersion();

    String getEncodeFormat();

    int setParam(long engineHandler, int paramType, long value);

    int checkModelMd5(String modelPath);

    int uninitEngine(long engineHandler);

    /**
     * May throw when the text can't be encoded in the engine's encode format.
     */
    int synthesize(long engineHandler, String text, int isSsmlText) throws UnsupportedEncodingException;

    String getModelType();

    int refresh(long engineHandler, String text, String modelType);

    int convertEngineErrorToSdkError(int errorCode);

    void setOnNewDataListener(DataListener listener);

    String getModelConfig(String text);

    int uninitDomain(long domainId);

    int initDomain(String path, long domainId);

    int initEngineConfig(String domain, String voicePath, String fileName, long[] nums, String format);

    int getSampleRateInHz();
}
