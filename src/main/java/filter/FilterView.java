package filter;

import com.didi.sdk.business.core.modesettings.model.CountyOrder;
import com.didi.sdk.business.core.modesettings.model.FiterOrder;
import com.didi.sdk.business.core.modesettings.model.GoodOrderInfo;
import com.didi.sdk.business.core.modesettings.model.RealItems;
import com.didi.sdk.business.core.modesettings.model.Switch;

import java.util.List;

import mvp.BaseView;

/**
 * Filter view interface.
 */
public interface FilterView extends BaseView {

    /**
     * Set filter visibility.
     *
     * @param visible visible state.
     */
    void setVisible(boolean visible);

    /**
     * Set filter good order information.
     *
     * @param goodOrderInfo good order information.
     */
    void setGoodOrderInfo(GoodOrderInfo goodOrderInfo);

    /**
     * Set filter real destination.
     *
     * @param realDest real destination.
     */
    void setRealDest(RealItems.RealDest realDest);

    /**
     * Set filter group title.
     *
     * @param title filter group title.
     */
    void setGroupTitle(String title);

    /**
     * Set filter switchs.
     *
     * @param switches filter switchs.
     */
    void setSwitches(List<Switch> switches);

    /**
     * Set filter traffic controls.
     *
     * @param trafficControls filter traffic controls.
     */
    void setTrafficControl(FiterOrder.TrafficControl trafficControls);

    /**
     * Set filter county order.
     *
     * @param countyOrder filter county order.
     */
    void setCountyOrder(CountyOrder countyOrder);
}
