// Stand-in for the maker's address SDK (com.sdk.address.commute.view): a home or company entry. It
// shows the saved address name; a tap asks to set it when none is saved, else opens its menu.
package com.sdk.address.commute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sdk.poibase.model.common.RpcCommonPoi;

public class HomeCompanyItemView extends TextView {
    private int itemType;
    private RpcCommonPoi poi;

    public interface Listener {
        void onClickToSet(int itemType);

        void onClickMenu(int itemType);
    }

    public HomeCompanyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemType(int itemType, Listener listener) {
        this.itemType = itemType;
        setOnClickListener(v -> {
            if (poi == null) {
                listener.onClickToSet(this.itemType);
            } else {
                listener.onClickMenu(this.itemType);
            }
        });
    }

    public void setPoi(RpcCommonPoi poi) {
        this.poi = poi;
        setText(poi == null ? "" : poi.displayName);
    }
}
