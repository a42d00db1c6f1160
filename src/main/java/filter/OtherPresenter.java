/*
 * Turns a listen-mode response into calls on a FilterView. The view is hidden, and a log line
 * written, when the response holds none of the three sections it can show: filter setting items,
 * good-order settings or switches, and county-order items. Otherwise the view is made visible and
 * each section is pushed, with null for any part that is absent.
 */
package filter;

import android.content.Context;

import com.didi.sdk.business.core.modesettings.SpiDepsApi;
import com.didi.sdk.business.core.modesettings.model.FiterOrder;
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;

import mvp.BasePresenter;

/**
 * Other presenter.
 */
public class OtherPresenter extends BasePresenter<FilterView> {
    public static final String TAG = "OtherPresenter";

    public OtherPresenter(Context context, FilterView view) {
        super(context, view);
    }

    @Override
    public void handleResponse(ListenModeResponse response) {
        // Because && binds tighter than ||, the view is hidden only when the response or its data
        // is null, or when all three sections are empty together. A response with only
        // county-order items still shows the view. A realOrder alone does not.
        if (response == null || response.data == null || (response.data.fiterOrder == null
                || response.data.fiterOrder.settingItems == null)
                && (response.data.goodOrder == null || (response.data.goodOrder
                .getSettings() == null && response.data.goodOrder
                .getSwitches() == null))
                && (response.data.countyOrder == null || response.data.countyOrder
                .getData() == null || response.data.countyOrder
                .getData().getItems() == null)) {
            view.setVisible(false);
            SpiDepsApi.log(TAG + ":fiter data is null,view gone!");
            return;
        }
        view.setVisible(true);
        FiterOrder layoutItem = response.data.fiterOrder;
        // This can be null even when the view is visible, for example when only goodOrder has
        // data. Title, switches and traffic control then receive null.
        FiterOrder.SettingItems settingItems = layoutItem != null ? layoutItem.settingItems : null;
        // Set filter title.
        view.setGroupTitle(layoutItem != null ? layoutItem.title : null);
        // Set filter good order.
        view.setGoodOrderInfo(response.data.goodOrder);
        // Set filter switch list.
        view.setSwitches(settingItems != null ? settingItems.buttonList : null);
        // Set filter realItems.
        if (response.data.realOrder != null && response.data.realOrder.items != null) {
            // The view is not called at all when realOrder or its items are missing.
            view.setRealDest(response.data.realOrder.items.realDest);
        }
        // Set traffic controls.
        view.setTrafficControl(settingItems != null ? settingItems.trafficControl : null);
        // Set filter county order.
        view.setCountyOrder(response.data.countyOrder);
    }

}
