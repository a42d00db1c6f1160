/*
 * Callbacks that SpeechSynthesizer.run calls on its one worker thread: onStartWorking,
 * onSpeechStart, data for each chunk, then onSynthesizeFinish and onSpeechFinish, or onCancel or
 * onError in their place.
 */
package com.didi.speechsynthesizer;

import com.didi.speechsynthesizer.publicutility.SpeechError;

/**
 * Events of one SpeechSynthesizer: working, speech start/progress/finish, data, pause, cancel, error.
 */
public interface SpeechSynthesizerListener {
    void onStartWorking(SpeechSynthesizer speechSynthesizer);

    void onSpeechStart(SpeechSynthesizer speechSynthesizer);

    /**
     * In run, b is always false and bytes is the same chunk then passed to
     * onSpeechProgressChanged.
     */
    void onNewDataArrive(SpeechSynthesizer speechSynthesizer, byte[] bytes, boolean b);

    void onSpeechProgressChanged(SpeechSynthesizer speechSynthesizer, byte[] bytes, int len);

    void onSynthesizeFinish(SpeechSynthesizer speechSynthesizer);

    void onSpeechFinish(SpeechSynthesizer speechSynthesizer);

    void onSpeechPause(SpeechSynthesizer speechSynthesizer);

    void onSpeechResume(SpeechSynthesizer speechSynthesizer);

    void onCancel(SpeechSynthesizer speechSynthesizer);

    void onError(SpeechSynthesizer speechSynthesizer, SpeechError speechError);
}
