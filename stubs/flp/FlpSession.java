// Stand-in for the fusion engine SDK: a session asks its host for network fixes at its own fixes.
package flp;

import android.location.Location;

import com.didi.flp.data_structure.NetLocation;

import java.util.List;

public final class FlpSession {
    private FlpSession() {
    }

    public interface SessionInfo {
        void onNetLocations(long timestamp, List<NetLocation> locations);

        void onStatusChanged(int status);
    }

    public interface SessionListener {
        void onFix(long timestamp, Location location);

        void onSessionInfo(SessionInfo info);
    }
}
