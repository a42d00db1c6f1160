/*
 * Declares the main-page voice hooks: POI search with a suggestion callback, POI selection checks
 * and a traffic toggle; registering one blocks the navigation guide bubble.
 */
package b8;

import com.didi.map.sdk.assistant.action.bean.EndPoiData;
import com.didi.nav.sdk.common.assistant.SugPageCallBack;

public interface PoiSelector {
    /**
     * 语音搜索POI
     */
    boolean searchPoi(String touchDaString, SugPageCallBack sugCallback);

    boolean isPoiSelected(EndPoiData.BaseInfo baseInfo);

    boolean isPoiSelectable(EndPoiData.BaseInfo baseInfo);

    int setTrafficEnabled(boolean enabled);
}
