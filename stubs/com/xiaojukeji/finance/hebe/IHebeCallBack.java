// Stand-in for the month-pay (hebe) SDK's callbacks.
package com.xiaojukeji.finance.hebe;

public interface IHebeCallBack {
    interface PayCallBack {
        void onSuccess();

        void onCancel();

        void onFail(String... errorMessage);
    }
}
