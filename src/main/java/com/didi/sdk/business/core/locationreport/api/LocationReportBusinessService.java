package com.didi.sdk.business.core.locationreport.api;

import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The driver's location reports as other modules hear of them: each report reaches every listener. */
public final class LocationReportBusinessService {
    private static final LocationReportBusinessService INSTANCE = new LocationReportBusinessService();
    /**
     * Copy-on-write lets a listener remove itself inside onReport() without breaking the loop.
     */
    private final List<IReportListener> listeners = new CopyOnWriteArrayList<>();

    private LocationReportBusinessService() {
    }

    public static LocationReportBusinessService getInstance() {
        return INSTANCE;
    }

    public void addReportListener(IReportListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeReportListener(IReportListener listener) {
        listeners.remove(listener);
    }

    /** Called once a location report has gone out. */
    public void onReported() {
        // Listeners run one after another on the calling thread; one that throws stops the rest.
        for (IReportListener l : listeners) {
            l.onReport();
        }
    }
}
