/*
 * Supplies a phone number and search POI data for a scene.
 */
package p4;

import com.sdk.poibase.model.RpcPoi;

public interface SceneInfo {
    String getPhoneNum();

    RpcPoi getSearchData();
}
