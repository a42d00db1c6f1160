// Stand-in for the maker's address SDK (com.sdk.address.commute.presenter): the home/company
// presenter. No server: a set/revise opens the picker for a result (item type as request code, the
// picked RpcPoi as extra "poi"); saves and deletes are announced on the home/company notifier; the
// backup switch is kept here.
package com.sdk.address.commute.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.model.RpcPoi;

import homecompany.HomeCompanyNotifier;

public class CommonAddressPresenter implements CommonAddressContract.Presenter {
    private final CommonAddressContract.View view;
    private final Context context;
    private int successMsgResId;

    public CommonAddressPresenter(CommonAddressContract.View view, Context context, AddressParam<?, ?> param) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void saveAddress(Activity activity, int itemType, boolean revise, int successMsgResId) {
        this.successMsgResId = successMsgResId;
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK), itemType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || !(data.getSerializableExtra("poi") instanceof RpcPoi)) {
            return;
        }
        RpcPoi poi = (RpcPoi) data.getSerializableExtra("poi");
        if (requestCode == 3) {
            HomeCompanyNotifier.getInstance(context).notifyHomeChanged(poi);
        } else if (requestCode == 4) {
            HomeCompanyNotifier.getInstance(context).notifyCompanyChanged(poi);
        } else {
            return;
        }
        Toast.makeText(context, successMsgResId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteAddress(int itemType) {
        if (itemType == 3) {
            HomeCompanyNotifier.getInstance(context).notifyHomeDeleted();
        } else {
            HomeCompanyNotifier.getInstance(context).notifyCompanyDeleted();
        }
    }

    @Override
    public void switchBackupServer(boolean on) {
        view.updateBackupServerSwitch(on);
    }

    @Override
    public void onBack() {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
