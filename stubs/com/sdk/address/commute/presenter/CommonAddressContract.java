// Stand-in for the maker's address SDK (com.sdk.address.commute.presenter): the home/company panel's
// view and presenter contract.
package com.sdk.address.commute.presenter;

import android.app.Activity;
import android.content.Intent;

import com.sdk.poibase.model.common.RpcCommonPoi;

public interface CommonAddressContract {

    interface View {
        void updateHomeView(RpcCommonPoi homePoi);

        void updateCompanyView(RpcCommonPoi companyPoi);

        void updateBackupServerSwitch(boolean on);

        void onSyncResult(boolean success);

        void showLoading();

        void hideLoading();

        void setLoading(boolean cancelable);
    }

    interface Presenter {
        void saveAddress(Activity activity, int itemType, boolean revise, int successMsgResId);

        void deleteAddress(int itemType);

        void switchBackupServer(boolean on);

        void onBack();

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
