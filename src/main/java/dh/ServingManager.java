/*
 * Declares the service contract for the serving flow: opening it for an order, releasing and
 * resetting it, querying its state, and reaching its collaborators (info, entry, config, router,
 * cancel processor, panel and store), each declared non-null. Only isServingActivity and
 * getPageTypeProvider have defaults, returning false and PageTypeApi.NONE, so implementations may
 * leave those two out.
 */
package dh;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import binding.ServiceBinding;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.serving.CancelProcessor;

@ServiceBinding
public interface ServingManager {
    interface Constants {
        /**
         * Evaluates to 60.
         */
        int MAX_IVR_CALL_DELAY = 1 * 60;

        /**
         * These are string scene types, separate from the int SceneType values in ServingEntry.
         */
        String SCENE_TYPE_TRIP_END = "travel";

        String SCENE_TYPE_WALLET = "withdraw";
    }

    /**
     * 开启订单的秘书服务
     *
     * @param orderId 订单ID
     */
    void openOrder(Activity activity, String orderId);


    /**
     * 释放秘书实例
     */
    void release();

    /**
     * 当前是否正在服务中
     */
    boolean isServing();

    boolean isFinished();

    boolean canStart(Activity activity);

    /** Whether the activity is one of the serving screens. */
    default boolean isServingActivity(Activity activity) {
        return false;
    }

    /** Page types of the serving screens, for analytics. */
    default com.didi.sdk.business.api.PageTypeApi.PageTypeFetcher getPageTypeProvider() {
        return com.didi.sdk.business.api.PageTypeApi.NONE;
    }

    boolean isBusy();

    boolean isRecording();

    /**
     * 获取秘书运行状态与数据
     */
    @NonNull
    ServingInfo getInfo();

    @NonNull
    ServingEntry getEntry();

    @NonNull
    BusinessApi.Config getConfig();

    @NonNull
    ServingRouter getRouter();

    @NonNull
    CancelProcessor getCancelProcessor();

    @NonNull
    ServingPanel getServingPanel();

    @NonNull
    ServingStore getStore();

    /**
     * 清理缓存
     */
    void reset();

    /**
     * 显示服务面板
     */
    void showPanel(FragmentActivity activity, String phoneNum);

    /**
     * Takes a serial number, not the order id that openOrder takes.
     */
    void cancelOrder(String serialNo);
}
