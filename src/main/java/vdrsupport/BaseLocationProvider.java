/*
 * Abstract contract for a dead-reckoning provider, with no state or logic of its own: callers
 * start it, feed GPS, fused-location and road-point updates plus link, tunnel, slope and
 * phone-model context, read fixes from getVdrLocation, and release it. The class itself enforces
 * no call order.
 */
package vdrsupport;

import android.location.Location;

import com.didi.vdr.entity.DidiVDRLocation;
import com.didi.vdr.entity.FLPPosition;
import com.didi.vdr.entity.GeoPoint;
import com.didi.vdr.entity.VDRLinkInfo;

import java.util.Map;

/** What a dead-reckoning (VDR) location provider offers: start/release, feeds in, fixes out. */
public abstract class BaseLocationProvider {
    public abstract void startVdr();

    public abstract void releaseVdr();

    public abstract void updateGps(Location location);

    public abstract void updateFlp(FLPPosition flpPosition);

    public abstract void updateGeoPoints(GeoPoint[] geoPoints);

    public abstract DidiVDRLocation getVdrLocation();

    public abstract boolean isRunning();

    /**
     * VdrStatus declares no fields, so this passes no data.
     */
    public abstract void setStatusInfo(VdrStatus newStatus);

    public abstract void setLinkInfo(VDRLinkInfo linkInfo);

    public abstract void reportStatus(boolean enableVdr, Map<String, String> extraInfo);

    public abstract void setPhoneModel(String phoneModel);

    public abstract void setTunnelStatus(int tunnelFlag);

    public abstract void setSlopeStatus(int slopeStatus);
}
