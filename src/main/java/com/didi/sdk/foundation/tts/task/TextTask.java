package com.didi.sdk.foundation.tts.task;

import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didi.sdk.foundation.tts.queue.Priority;
import com.didi.sdk.foundation.tts.queue.Task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Speaks a text through TtsPlayer under this task's id (its hash code); play blocks until the
 * player reports completion or an error, or the task is cancelled. The result tells whether the
 * text was played to the end.
 */
public class TextTask extends Task<String, Boolean> {
    private final CountDownLatch done = new CountDownLatch(1);

    public TextTask(String text, Priority priority) {
        super("text", priority, text, text);
    }

    public String getText() {
        return input;
    }

    @Override
    public void play() {
        // The id is the hash code, and onCancel stops the player under the same id.
        boolean started = TtsPlayer.INSTANCE.speak(getText(), hashCode(), new TtsPlayer.PlayListener() {
            @Override
            public void onStart(int id) {
            }

            @Override
            public void onComplete(int id) {
                result = Boolean.TRUE;
                done.countDown();
            }

            @Override
            public void onError(int id) {
                result = Boolean.FALSE;
                done.countDown();
            }
        });
        // A refused start ends play at once with a false result.
        if (!started) {
            result = Boolean.FALSE;
            return;
        }
        try {
            // Polls every 50 ms, so a cancel is seen within about that time even if no callback
            // arrives.
            while (!isCanceled() && !done.await(50, TimeUnit.MILLISECONDS)) {
                // wait for the player, looking at the cancel flag between waits
            }
        } catch (InterruptedException e) {
            // the dispatcher is quitting: keep the interrupt for its next take
            Thread.currentThread().interrupt();
        }
    }

    @Override
    protected void onCancel() {
        // The countdown frees play even if the player never reports back.
        TtsPlayer.INSTANCE.stopTask(hashCode());
        done.countDown();
    }
}
