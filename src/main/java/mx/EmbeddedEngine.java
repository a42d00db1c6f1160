/*
 * Implements TtsEngine by forwarding each call to the static methods of EmbeddedSynthesizerEngine,
 * keeping no state of its own. Strings bound for the engine are turned into bytes first: synthesis
 * text in GBK, and domain and voice paths as zero-terminated bytes in the platform default
 * charset. The static replaceBadCase rewrites input text from a word list served by a remote
 * feature toggle, leaving it unchanged when the toggle is off or the list is empty.
 */
package mx;

import android.text.TextUtils;

import badcase.BadCaseReplacer;

import com.didi.speechsynthesizer.data.EmbeddedSynthesizerEngine;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import java.io.UnsupportedEncodingException;

public class EmbeddedEngine implements TtsEngine {
    public static final String FORMAT = "gbk";

    public EmbeddedEngine() {
    }

    /**
     * Returns the input unchanged unless the toggle allows it and its experiment has a non-empty
     * mandarinBadCaseList parameter; the actual replacement is left to BadCaseReplacer.
     */
    public static String replaceBadCase(String text) {
        String badCastKey = "Android_tts_badcase_171115_share_toggle";
        SpeechLogger.logD("badCastKey = " + badCastKey);
        IToggle toggle = Apollo.getToggle(badCastKey);
        String replacedText = text;
        if (toggle.allow()) {
            String mandarinBadCaseList = toggle.getExperiment().getParam("mandarinBadCaseList", "");
            if (!TextUtils.isEmpty(mandarinBadCaseList)) {
                replacedText = BadCaseReplacer.replace(mandarinBadCaseList, text);
            }
        }

        return replacedText;
    }

    @Override
    public String getVersion() {
        String version = String.valueOf(EmbeddedSynthesizerEngine.getVersion());
        SpeechLogger.logD(this.getModelType(), "当前版本:" + version);
        return version;
    }

    @Override
    public String getEncodeFormat() {
        return "gbk";
    }

    @Override
    public int setParam(long p, int paramType, long value) {
        return EmbeddedSynthesizerEngine.ddTTSSetParam(p, paramType, value);
    }

    @Override
    public int checkModelMd5(String modelPath) {
        return EmbeddedSynthesizerEngine.checkModelMd5(modelPath);
    }

    @Override
    public int uninitEngine(long engineHandler) {
        return EmbeddedSynthesizerEngine.ddTTSEngineUninit(engineHandler);
    }

    @Override
    public int synthesize(long engineHandler, String text, int isSsmlText) throws UnsupportedEncodingException {
        // The length passed is the encoded byte count, not the character count: two Chinese
        // characters give 4 GBK bytes. Characters GBK can't map become replacement bytes from
        // getBytes.
        return EmbeddedSynthesizerEngine.ddTTSSynthesis(engineHandler, text.getBytes(this.getEncodeFormat()), text.getBytes(this.getEncodeFormat()).length, isSsmlText);
    }

    @Override
    public String getModelType() {
        return "tts_hts";
    }

    @Override
    public int refresh(long engineHandler, String text, String modelType) {
        return EmbeddedSynthesizerEngine.refresh(engineHandler, text);
    }

    @Override
    public int convertEngineErrorToSdkError(int errorCode) {
        return EmbeddedSynthesizerEngine.convertEngineErrorToSdkError(errorCode);
    }

    @Override
    public void setOnNewDataListener(DataListener listener) {
        EmbeddedSynthesizerEngine.setOnNewDataListener(listener);
    }

    @Override
    public String getModelConfig(String text) {
        return EmbeddedSynthesizerEngine.getModelConfig(text);
    }

    @Override
    public int uninitDomain(long domainId) {
        return EmbeddedSynthesizerEngine.ddDoMainUninit(domainId);
    }

    @Override
    public int initDomain(String path, long domainId) {
        return EmbeddedSynthesizerEngine.ddDoMaininit(path, domainId);
    }

    @Override
    public int initEngineConfig(String domain, String voicePath, String fileName, long[] nums, String format) {
        // Only domain and voicePath reach the engine, each as a zero-terminated byte array; nums
        // is passed straight through.
        return EmbeddedSynthesizerEngine.ddTTSEngineInit(this.toNullTerminatedBytes(domain), this.toNullTerminatedBytes(voicePath), nums);
    }

    /**
     * Builds a C-style string from the bytes of domain in the platform default charset, followed
     * by one zero byte. For example, "ab" becomes {'a','b',0}, length 3. A null domain is encoded
     * like an empty one.
     */
    public final byte[] toNullTerminatedBytes(String domain) {
        if (domain == null) {
            domain = "";
        }

        byte[] domainBytes = domain.getBytes();
        byte[] terminate = new byte[1];
        byte[] domainNullTerminatedBytes = new byte[domainBytes.length + terminate.length];
        System.arraycopy(domainBytes, 0, domainNullTerminatedBytes, 0, domainBytes.length);
        System.arraycopy(terminate, 0, domainNullTerminatedBytes, domainBytes.length, terminate.length);
        return domainNullTerminatedBytes;
    }

    @Override
    public int getSampleRateInHz() {
        return 16000;
    }
}
