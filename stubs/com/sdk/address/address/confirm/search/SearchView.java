// Stand-in for the maker's address SDK page framework (com.sdk.address.address.confirm.search): the
// search bar of the address pages; its host hears the address the user confirmed.
package com.sdk.address.address.confirm.search;

import android.content.Context;
import android.widget.LinearLayout;

import com.sdk.poibase.model.RpcPoi;

public class SearchView extends LinearLayout {
    private OnConfirmListener confirmListener;

    public interface OnConfirmListener {
        void onConfirm(RpcPoi poi);
    }

    public SearchView(Context context) {
        super(context);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    public void onConfirm(RpcPoi poi) {
        if (confirmListener != null) {
            confirmListener.onConfirm(poi);
        }
    }
}
