package sensor;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Hub for raw GNSS measurement listeners, and the holder of the latest route data (bytes, route
 * ids and current route) that GNSS processing works against.
 */
public final class GnssManager {
    private static final GnssManager INSTANCE = new GnssManager();

    /**
     * Copy-on-write set: listeners may be added or removed while others are being iterated, and
     * adding one twice keeps one.
     */
    private final CopyOnWriteArraySet<GnssMeasurementsListener> listeners = new CopyOnWriteArraySet<>();
    private byte[] data = new byte[0];
    private long[] routeIds = new long[0];
    /**
     * Stays -1 until the first update that brings a non-empty id array.
     */
    private long currentRouteId = -1L;

    private GnssManager() {
    }

    public static GnssManager getInstance() {
        return INSTANCE;
    }

    public void addGnssMeasurementsListener(GnssMeasurementsListener listener) {
        listeners.add(listener);
    }

    public void removeGnssMeasurementsListener(GnssMeasurementsListener listener) {
        listeners.remove(listener);
    }

    /** Keeps what is given: an empty data or id array leaves that part as it was. */
    public synchronized void updateData(byte[] data, long[] routeIds, long currentRouteId) {
        if (data != null && data.length > 0) {
            this.data = data;
        }
        // A null or empty id array also drops the given currentRouteId, so ids and current route
        // always change together.
        if (routeIds != null && routeIds.length > 0) {
            this.routeIds = routeIds;
            this.currentRouteId = currentRouteId;
        }
    }
}
