/*
 * Carries the settings for a quick-supplement popup: the report items, page, app, language, user
 * and order identifiers, display flags, the title, and a callback for the sub-popup. The class is
 * Serializable. The callback field is transient, so a copy rebuilt by deserialization has a null
 * listener, and setSubPopSelectedListener must be called on it again.
 */
package com.didi.sdk.keyreport.ui.widge.popupdialog;

import com.didi.sdk.keyreport.apolloparameter.ItemShowInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 快速补充dialog参数
 *
 */
public class QuickSupplementParam implements Serializable {

    /**
     * Starts as an empty list rather than null, so readers can iterate it without a null check.
     */
    public ArrayList<ItemShowInfo.EventItemInfo> report_list = new ArrayList<>();
    /**
     * Transient: the listener is not written when this object is serialized.
     */
    private transient SubPopSelectedListener subPopSelectedListener;
    public String currentPageId;//	当前页面id
    public String appId;//	appid
    public String lang;//	当前国际化
    public String extendParam;//	扩展字段
    public boolean isNightMode = false;//	是否深色模式
    public String mDialogTitilValue;//dialog标题
    public boolean isDriverClient;//是否司机端
    public String userId;//乘客/司机ID
    public String orderId;//订单ID

    public void setSubPopSelectedListener(SubPopSelectedListener subPopSelectedListener) {
        this.subPopSelectedListener = subPopSelectedListener;
    }

    public SubPopSelectedListener getSubPopSelectedListener() {
        return subPopSelectedListener;
    }

    /**
     * Receives the sub-popup's outcome: onItemSelected when an item is chosen, onCancel when the
     * popup is cancelled.
     */
    public interface SubPopSelectedListener {
        /**
         * 子弹窗 - 选中回调
         */
        void onItemSelected(int i, ItemShowInfo.EventItemInfo eventItemInfo);

        /**
         * 子弹窗 - 取消回调
         */
        void onCancel();

    }

    @Override
    public String toString() {
        // Prints the listener through its own toString, so a deserialized copy shows null here.
        // isDriverClient is wrapped in quotes like the string fields, even though it is a boolean.
        return "QuickSupplementParam{" +
                "report_list=" + report_list +
                ", subPopSelectedListener=" + subPopSelectedListener +
                ", currentPageId='" + currentPageId + '\'' +
                ", appId='" + appId + '\'' +
                ", lang='" + lang + '\'' +
                ", extendParam='" + extendParam + '\'' +
                ", isNightMode=" + isNightMode +
                ", mDialogTitilValue='" + mDialogTitilValue + '\'' +
                ", isDriverClient='" + isDriverClient + '\'' +
                ", userId='" + userId + '\'' +
                ", orderId='" + orderId + '\'' +
                '}';
    }
}
