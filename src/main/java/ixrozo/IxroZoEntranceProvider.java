package ixrozo;

import android.content.Context;

import com.didichuxing.map.maprouter.sdk.base.IHeatNavEntrance;
import com.didichuxing.map.maprouter.sdk.base.MapRouterBase;

import spi.ServiceProvider;

/**
 * Looked up through the service loader; see IxroZoProviderLoader for how one implementation is
 * chosen.
 */
@ServiceProvider
public interface IxroZoEntranceProvider {

    MapRouterBase.MapSettingCallbacks getMapSettingCallbacks(Context activity);

    /**
     * 获取实际实体类
     */
    IHeatNavEntrance getEntrance();


}
