package dh;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import trip.MapSettingCallbacks;

/**
 * Navigation for secretary pages, identified by page name strings.
 */
public interface ServingRouter {
    /**
     * 强制进入秘书
     */
    String FLAG_FORCE_GO_SERVING = "force_go_serving";

    /**
     * 打开秘书页面
     *
     * @param page          要打开的页面
     * @param replaceTop    是否打开方式为singleTop
     * @param callback      回调
     */
    void open(@NonNull String page, boolean replaceTop, @Nullable OpenCallback callback);

    /**
     * 打开秘书页面，同时携带 bundle 参数
     *
     * @param page        要打开的页面
     * @param replaceTop  是否打开方式为singleTop
     * @param extras      要携带的参数
     * @param callback    回调
     */
    void openWithBundle(@NonNull String page, boolean replaceTop, @Nullable Bundle extras, @Nullable OpenCallback callback);

    /**
     * 打开秘书页面，同时携带 tagId 参数
     *
     * @param page          要打开的页面
     * @param replaceTop    是否打开方式为singleTop
     * @param callback      回调
     */
    void openTagged(@NonNull String page, @Nullable String tagId, boolean replaceTop, @Nullable OpenCallback callback);

    /**
     * 打开秘书页面，同时携带 tagId 和 bundle 参数
     *
     * @param page          要打开的页面
     * @param replaceTop    是否打开方式为singleTop
     * @param extras        要携带的参数
     * @param callback      回调
     */
    void openFull(@NonNull String page, @Nullable String tagId, boolean replaceTop, @Nullable Bundle extras, @Nullable OpenCallback callback);

    /**
     * Removes the given page.
     */
    void clear(@NonNull String page);

    /**
     * Replaces the page, bound to this tripId, which may be null.
     */
    void replace(@NonNull String page, @Nullable String tripId);

    /**
     * Returns to the given page; it has no null annotation, so null handling depends on the
     * implementation.
     */
    void goBack(String page);

    /**
     * Goes to the page, with no callback or extras.
     */
    void navigate(String page);

    /**
     * Opens the page for the trip and passes the optional extras.
     */
    void openTrip(MapSettingCallbacks tripInfo, @Nullable Bundle extras);

    /**
     * Shows the trip; unlike openTrip it takes no extras.
     */
    void showTrip(MapSettingCallbacks tripInfo);

    /**
     * 打开秘书页面的回调
     */
    interface OpenCallback {
        /**
         * 打开成功回调
         *
         * @param trip  传入的行程
         */
        void onOpened(MapSettingCallbacks trip);

        /**
         * 打开失败回调
         */
        void onFailed();
    }
}
