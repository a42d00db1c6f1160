package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.concurrent.CopyOnWriteArraySet;

/** The one place inside the SDK where listeners of the unified GPS/FLP fixes register. */
public final class GPSFLPUnifier {
    private static final GPSFLPUnifier INSTANCE = new GPSFLPUnifier();

    /**
     * Copy-on-write, so listeners can unregister during delivery. Adding one twice keeps one.
     */
    private final CopyOnWriteArraySet<LocationUpdateInternalListener> listeners = new CopyOnWriteArraySet<>();

    private GPSFLPUnifier() {
    }

    public static GPSFLPUnifier getInstance() {
        return INSTANCE;
    }

    public void addListener(LocationUpdateInternalListener listener) {
        // Null is ignored, so delivery never meets a null entry.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(LocationUpdateInternalListener listener) {
        listeners.remove(listener);
    }

    /** Hands a fix of the location service to every listener. */
    public void onLocationUpdate(DIDILocation location, long currentTimeMs) {
        // Listeners run in turn on the caller's thread, and one that throws stops the rest.
        for (LocationUpdateInternalListener l : listeners) {
            l.onLocationUpdate(location, currentTimeMs);
        }
    }
}
