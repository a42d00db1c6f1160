package com.didi.map.sdk.assistant.business;

import android.content.Context;

import com.didi.map.sdk.assistant.orange.AssistantListener;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import voice.ResourceManager;

/**
 * The voice assistant's session keeper: the signed-in user, the page that owns the assistant, each
 * page's wakeup listener, paused pages, the run scene and whether navigation is registered. No
 * speech engine runs here: starting recognition marks the session active for the current page.
 */
public final class VoiceManager {
    private static final VoiceManager INSTANCE = new VoiceManager();
    /**
     * Read outside the lock; ConcurrentHashMap rejects null keys, so page must not be null here.
     */
    private final Map<String, WakeupListener> listeners = new ConcurrentHashMap<>();
    /**
     * Pages that started and have not paused or released; guarded by this object's lock.
     */
    private final Set<String> started = new HashSet<>();
    private String currentPage;
    /**
     * Empty until a scene is set.
     */
    private String runScene = "";
    private boolean naviRegistered;
    private boolean recognizing;

    public static VoiceManager getInstance() {
        return INSTANCE;
    }

    /** The session for the signed-in user; with no speech engine here there is nothing to start. */
    public synchronized void init(Context context, String userId, String phone, String token, String businessId,
                                  String accKey, AssistantListener listener, boolean hasContent) {
        recognizing = false;
    }

    public synchronized String getCurrentPage() {
        return currentPage;
    }

    /** The page that takes the assistant over. */
    public synchronized void setCurrentPage(String page) {
        currentPage = page;
    }

    /** Whether the page that last took the assistant has paused (or never started) it. */
    public synchronized boolean isLastPagePaused() {
        // A null current page counts as paused.
        return currentPage == null || !started.contains(currentPage);
    }

    /**
     * A null listener unregisters the page, since the map cannot hold null.
     */
    public void registerListener(String page, WakeupListener listener) {
        if (listener == null) {
            listeners.remove(page);
        } else {
            listeners.put(page, listener);
        }
    }

    public WakeupListener getRegisteredListener(String page) {
        return listeners.get(page);
    }

    public void removeListener(String page) {
        listeners.remove(page);
    }

    public synchronized void start(String page) {
        started.add(page);
    }

    /**
     * Pausing any page also stops recognition, as the recognizing flag is shared by all pages.
     */
    public synchronized void pause(Context context, String reason, String page) {
        started.remove(page);
        recognizing = false;
    }

    /**
     * Ends recognition but leaves the page started, so a later startRecognition can wake it again.
     */
    public synchronized void interrupt(Context context, String page) {
        recognizing = false;
    }

    /**
     * Unlike pause, leaves the recognizing flag as it is.
     */
    public synchronized void release(String page) {
        started.remove(page);
    }

    /** Drops the whole session. */
    public synchronized void release() {
        listeners.clear();
        started.clear();
        currentPage = null;
        recognizing = false;
    }

    /** Wakes the current page's listener as if the wake word was heard. */
    public void startRecognition() {
        WakeupListener l;
        // State is read under the lock, but the listener is called after leaving it, so a slow
        // listener does not hold up other threads.
        synchronized (this) {
            if (currentPage == null || !started.contains(currentPage)) {
                return;
            }
            // Set even when the page has no listener, so isRecognizing can be true with no wakeup
            // delivered.
            recognizing = true;
            l = listeners.get(currentPage);
        }
        if (l != null) {
            l.onWakeup(true, new voice.WakeupInfo());
        }
    }

    public synchronized boolean isRecognizing() {
        return recognizing;
    }

    /** Fetches the voice resources, then runs the task. */
    public void downloadResource(Context context, final Runnable onReady) {
        // When onReady runs is left to the resource manager.
        ResourceManager.getInstance(context).download(context, onReady);
    }

    public synchronized void setRunScene(String scene) {
        runScene = scene;
    }

    public synchronized String getRunScene() {
        return runScene;
    }

    public synchronized void onNaviRegistered() {
        naviRegistered = true;
    }

    public synchronized void onNaviUnregistered() {
        naviRegistered = false;
    }

    public synchronized boolean isNaviRegistered() {
        return naviRegistered;
    }
}
