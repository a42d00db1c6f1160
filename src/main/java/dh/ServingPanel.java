/*
 * Declares a panel that reports whether it is showing, can be dismissed, and passes user actions
 * to one nullable ConfirmListener.
 */
package dh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 服务面板显示
 */

public interface ServingPanel {
    /**
     * 面板是否显示
     */
    boolean isShowing();

    /**
     * 设置回调
     */
    void setConfirmListener(@Nullable ConfirmListener callback);

    void dismiss();

    /**
     * Has three outcomes: confirm, submitted non-null input, or cancel.
     */
    interface ConfirmListener {
        /**
         * 确认回调
         */
        void onConfirm();

        /**
         * 输入提交回调
         */
        void onInput(@NonNull String input);

        /**
         * 取消回调
         */
        void onCancel();
    }
}
