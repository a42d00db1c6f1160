// Stand-in for the cross-platform tracking SDK: start and result events go to the app's
// analytics (Omega) as "<indicator>_start" / "<indicator>_result" with the tracker's context.
package track;

import com.didi.crossplatform.track.model.EngineItem;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

import trackmodel.TrackInfo;

/**
 * Each event sends a copy of params plus the five TrackInfo fields, which overwrite same-named
 * keys; results also add success, error_msg and error_code.
 */
public class Tracker {
    private final TrackInfo info;

    public Tracker(TrackInfo info) {
        this.info = info;
    }

    public void trackStart(EngineItem.CommonIndicator indicator, Map<String, Object> params) {
        Omega.trackEvent(indicator.name().toLowerCase() + "_start", withInfo(params));
    }

    public void trackResult(EngineItem.CommonIndicator indicator, boolean success, String errorMsg, int errorCode,
                            Map<String, Object> params) {
        Map<String, Object> all = withInfo(params);
        all.put("success", success);
        all.put("error_msg", errorMsg);
        all.put("error_code", errorCode);
        Omega.trackEvent(indicator.name().toLowerCase() + "_result", all);
    }

    private Map<String, Object> withInfo(Map<String, Object> params) {
        Map<String, Object> all = new HashMap<>(params);
        all.put("sdk_type", info.sdkType);
        all.put("sdk_version", info.sdkVersion);
        all.put("module_name", info.moduleName);
        all.put("module_version", info.moduleVersion);
        all.put("page_url", info.pageUrl);
        return all;
    }
}
