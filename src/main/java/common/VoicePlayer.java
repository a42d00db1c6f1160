package common;

import android.media.MediaPlayer;

import gl0.AppContext;

/** Plays the check flow's voice prompts, one at a time. */
public final class VoicePlayer {
    private static final VoicePlayer INSTANCE = new VoicePlayer();
    private MediaPlayer player;

    private VoicePlayer() {
    }

    public static VoicePlayer getInstance() {
        return INSTANCE;
    }

    public synchronized void playRes(int resId) {
        // The previous player is released first, so prompts never overlap.
        stop();
        // create returns null on failure; then nothing plays.
        player = MediaPlayer.create(AppContext.getAppContext(), resId);
        if (player != null) {
            player.start();
        }
    }

    public synchronized void playFile(String path) {
        stop();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            // prepare blocks the caller while the lock is held.
            player.prepare();
            player.start();
        } catch (Exception e) {
            // Releases the half-built player and leaves none.
            stop();
        }
    }

    /**
     * Attaches only to the current player. The next play makes a new one, so set it after each
     * play.
     */
    public synchronized void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        if (player != null) {
            player.setOnCompletionListener(listener);
        }
    }

    public synchronized void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
