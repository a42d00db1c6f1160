/*
 * Describes what the recorder needs from its host app: a context, a debug switch derived from it,
 * the current page, and a bundle of business managers. Each manager pairs queries with listener
 * registration. The service provider registers one dispatcher with those listeners and wraps the
 * query side in delegates that fall back to neutral values when a manager is missing.
 * UploadResponse is the one concrete class here; its retry field carries a Gson JSON name.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * 录音服务配置：宿主提供的上下文、页面及业务能力
 */
public interface AudioRecordServiceConfig {

    /**
     * The default isDebuggable reads application flags from this context, so a host that does not
     * override it must return a usable context here.
     */
    @NonNull
    Context getContext();

    /** Debug builds log more and turn unexpected states into exceptions. */
    default boolean isDebuggable() {
        // A bitwise test of the manifest's debuggable flag. The AND is non-zero only when that bit
        // is set, so an app built without it reads false.
        return (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    boolean isSafeCollectorEnabled();

    /** The page on top, which permission requests and dialogs use; null when there is none. */
    @Nullable
    FragmentActivity getActivity();

    @NonNull
    AudioRecordBizManagers getBizManagers();

    /**
     * 业务能力集合
     */
    interface AudioRecordBizManagers {

        /**
         * Any of these getters may return null. The provider's init skips a null manager through
         * safe calls, and the delegates treat it as offline, not serving or signed out.
         */
        BizOnlineStateManager getOnlineStateManager();

        BizOrderServingManager getOrderServingManager();

        BizPassportManager getPassportManager();

        TtsService getTtsService();

        BizViewService getViewService();

        BizAudioUploader getAudioUploader();

        /** 出车/收车状态 */
        interface BizOnlineStateManager {
            boolean isOnline();

            /** The last known online state, kept across restarts. */
            boolean isOnlineCached();

            /** Told when the mic is denied while listening for orders. */
            void onMicPermissionDenied();

            void addOnlineStateChangedListener(OnlineStateChangedListener listener);

            interface OnlineStateChangedListener {
                void onOnlineStateChanged(boolean isOnline, boolean triggeredBySetOnline);
            }
        }

        /** 订单服务状态 */
        interface BizOrderServingManager {
            boolean isServingOrder();

            void addOrderOrStateChangedListener(OrderOrStateChangedListener listener);

            void addTravelServingStateChangedListener(TravelServingStateChangedListener listener);

            interface OrderOrStateChangedListener {
                void onOrderOrStateChanged(@NonNull BizOrder order);
            }

            interface TravelServingStateChangedListener {
                void onTravelBegin();

                void onTravelEnd(@Nullable BizOrder order);
            }

            /** 录音关联的订单 */
            interface BizOrder {
                String getOrderId();

                /** All order ids of the trip (several for a carpool). */
                @Nullable
                List<String> orderIds();

                String getBusinessId();

                String getBaseProductId();

                boolean isFinished();

                boolean isInService();

                boolean canRecord();

                /** Recording limit in milliseconds; 0 for none. */
                long recordDuration();
            }
        }

        /** 账户状态 */
        interface BizPassportManager {
            boolean isLogin();

            /**
             * May return null; the passport delegate turns null into an empty string, as it does
             * for the token and city id.
             */
            String getUid();

            String getToken();

            String getCityId();

            void addLoginStateChangedListener(LoginStateChangedListener listener);

            interface LoginStateChangedListener {
                void onLoginStateChanged(boolean isLogin);
            }
        }

        /** 播报服务 */
        interface TtsService {
            /**
             * AudioRecordAceHelper registers the dispatcher here in its init and removes it again
             * in its release.
             */
            void addTtsListener(TtsListener listener);

            void removeTtsListener(TtsListener listener);

            interface TtsListener {
                void onTtsStart();

                void onTtsStop();
            }
        }

        /** 弹框、提示 */
        interface BizViewService {
            void showToast(String text);

            /**
             * goSettings is the action the dialog can run; the returned BizDialog lets the caller
             * dismiss it later. A null result leaves nothing to dismiss.
             */
            @Nullable
            BizDialog showDefaultMicPermissionDialog(FragmentActivity page, int scene, Runnable goSettings);

            @Nullable
            BizDialog showBeforeOnlineMicPermissionDialog(FragmentActivity page, int scene, Runnable goSettings);

            @Nullable
            BizDialog showListeningMicPermissionDialog(FragmentActivity page, int scene, Runnable goSettings);

            @Nullable
            BizDialog showOrderServingMicPermissionDialog(FragmentActivity page, int scene, Runnable goSettings);

            @Nullable
            BizDialog showAiAssistantMicPermissionDialog(FragmentActivity page, int scene, Runnable goSettings);

            /** A card shown over the page while the system asks for the mic; null for none. */
            @Nullable
            View getPermissionFloatCardView(FragmentActivity page);

            interface BizDialog {
                void dismiss();
            }
        }

        /** 录音文件上传 */
        interface BizAudioUploader {
            /**
             * The callback receives either onSuccess with the parsed response or onFailed.
             */
            void upload(String path, Map<String, Object> params, AudioUploadCallback callback);

            interface AudioUploadCallback {
                void onSuccess(@NonNull UploadResponse response);

                void onFailed();
            }

            class UploadResponse extends BaseNetResponse {
                /** Whether the recorder should send the file again. */
                @SerializedName("retry")
                public int retry;

                /**
                 * errno and errmsg are inherited from BaseNetResponse; these getters only expose
                 * them.
                 */
                public int getErrno() {
                    return errno;
                }

                public String getErrmsg() {
                    return errmsg;
                }

                public int getRetry() {
                    return retry;
                }
            }
        }
    }
}
