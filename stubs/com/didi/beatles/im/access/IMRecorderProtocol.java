// Stand-in for the IM SDK's microphone arbiter: a smaller level outranks a larger one. The holder's
// level stays in the static field currentUseLevel (0: nobody), which callers read by reflection.
package com.didi.beatles.im.access;

import java.util.concurrent.CopyOnWriteArrayList;

public class IMRecorderProtocol {
    private static final IMRecorderProtocol INSTANCE = new IMRecorderProtocol();
    private static volatile int currentUseLevel = 0;

    private final CopyOnWriteArrayList<IIMRecorderProtocolHandler> handlers = new CopyOnWriteArrayList<>();

    public static IMRecorderProtocol getInstance() {
        return INSTANCE;
    }

    public void registerRecorderProtocolHandler(IIMRecorderProtocolHandler handler) {
        handlers.addIfAbsent(handler);
    }

    public void unRegisterRecorderProtocolHandler(IIMRecorderProtocolHandler handler) {
        handlers.remove(handler);
    }

    /** Takes the mic when free or held by a lower rank; every handler hears of it. */
    public void requireRecorder(int level) {
        synchronized (IMRecorderProtocol.class) {
            if (currentUseLevel != 0 && currentUseLevel < level) {
                return;
            }
            currentUseLevel = level;
        }
        for (IIMRecorderProtocolHandler h : handlers) {
            h.onRecorderAcquired();
        }
    }

    public void releaseRecorder(int level) {
        synchronized (IMRecorderProtocol.class) {
            if (currentUseLevel != level) {
                return;
            }
            currentUseLevel = 0;
        }
        for (IIMRecorderProtocolHandler h : handlers) {
            h.onRecorderReleased(level);
        }
    }

    public interface IIMRecorderProtocolHandler {
        int getLevel();

        void onRecorderAcquired();

        void onRecorderReleased(int currentReleasePriority);
    }
}
