package pritetia;

import androidx.annotation.Nullable;

import com.didi.map.base.bubble.outroute.NavRouteAvoidInterInfo;

import java.util.List;

/**
 * 路线外避让信息: the latest list from navigation, and whether it is drawn yet.
 */
public class PriteTiaDataStore {
    @Nullable
    private List<NavRouteAvoidInterInfo> avoidInfoList;
    private boolean updated;

    /** A new list from navigation; it counts as an update until drawn. */
    public synchronized void setAvoidInfoList(@Nullable List<NavRouteAvoidInterInfo> list) {
        // The list is kept by reference, not copied; a null list also counts as an update.
        avoidInfoList = list;
        updated = true;
    }

    @Nullable
    public synchronized List<NavRouteAvoidInterInfo> getAvoidInfoList() {
        return avoidInfoList;
    }

    /**
     * True after any set, even of the same list, until markConsumed.
     */
    public synchronized boolean hasUpdate() {
        return updated;
    }

    /**
     * Clears only the flag; the list stays readable until the next set.
     */
    public synchronized void markConsumed() {
        updated = false;
    }
}
