/*
 * One object answers every host interface the recorder asks for. Each manager getter returns this,
 * so config, online, order, passport, view and upload calls all land on the same mutable fields.
 * Tests set online, login, serving, activity and uploadAnswer directly, and they drive events by
 * calling the listener each add method stored. The shown list logs toasts, dialogs, dismissals and
 * the denied-while-listening callback in call order. cachedChecks counts cached online reads so
 * that polling can be measured.
 */
package com.didi.sdk.foundation.core.audiorecorder;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A host for the recorder: account, online and serving state, views and uploader it can change. */
class FakeHost implements AudioRecordServiceConfig, AudioRecordServiceConfig.AudioRecordBizManagers,
        AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager, AudioRecordBizManagers.BizOrderServingManager,
        AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager, AudioRecordBizManagers.BizViewService,
        AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader, AudioRecordConfig {

    final Context context;
    /**
     * Null means no page, which tests use to make mic requests fail.
     */
    FragmentActivity activity;
    boolean online;
    boolean login;
    boolean serving;
    int cachedChecks;
    final List<String> shown = new ArrayList<>();
    UploadResponse uploadAnswer;
    /**
     * Each listener field keeps only the last listener registered, because the add methods assign
     * rather than collect.
     */
    OnlineStateChangedListener onlineListener;
    LoginStateChangedListener loginListener;
    OrderOrStateChangedListener orderListener;
    TravelServingStateChangedListener travelListener;

    FakeHost(Context context) {
        this.context = context;
    }

    /**
     * Builds an order whose states all follow canRecord: a recordable order is in service and not
     * finished, and any other is the reverse. Business id and base product id are fixed, and the
     * context test expects base_product_id "7".
     */
    static BizOrder order(String id, boolean canRecord) {
        return new BizOrder() {
            public String getOrderId() { return id; }

            public List<String> orderIds() { return List.of(id); }

            public String getBusinessId() { return "260"; }

            public String getBaseProductId() { return "7"; }

            public boolean isFinished() { return !canRecord; }

            public boolean isInService() { return canRecord; }

            public boolean canRecord() { return canRecord; }

            public long recordDuration() { return 0; }
        };
    }

    // config
    public Context getContext() { return context; }

    public boolean isSafeCollectorEnabled() { return false; }

    public FragmentActivity getActivity() { return activity; }

    public AudioRecordBizManagers getBizManagers() { return this; }

    public BizOnlineStateManager getOnlineStateManager() { return this; }

    public BizOrderServingManager getOrderServingManager() { return this; }

    public BizPassportManager getPassportManager() { return this; }

    public TtsService getTtsService() { return null; }

    public BizViewService getViewService() { return this; }

    public BizAudioUploader getAudioUploader() { return this; }

    // record config
    public File audioDirectory() { return new File(context.getFilesDir(), "rec"); }

    public String audioFileName() { return "trip"; }

    public int asrServerHostType() { return 1; }

    public String asrServerUrl() { return "http://localhost/asr"; }

    // online
    public boolean isOnline() { return online; }

    /**
     * Counts each call before answering, so tests can tell how many times the recorder polled.
     */
    public boolean isOnlineCached() {
        cachedChecks++;
        return online;
    }

    public void onMicPermissionDenied() { shown.add("denied-while-listening"); }

    public void addOnlineStateChangedListener(OnlineStateChangedListener l) { onlineListener = l; }

    // serving
    public boolean isServingOrder() { return serving; }

    public void addOrderOrStateChangedListener(OrderOrStateChangedListener l) { orderListener = l; }

    public void addTravelServingStateChangedListener(TravelServingStateChangedListener l) { travelListener = l; }

    // passport
    public boolean isLogin() { return login; }

    public String getUid() { return "u1"; }

    public String getToken() { return "t1"; }

    public String getCityId() { return "1"; }

    public void addLoginStateChangedListener(LoginStateChangedListener l) { loginListener = l; }

    // views
    public void showToast(String text) { shown.add("toast"); }

    /**
     * Logs the dialog's name when it opens and returns a dismiss action that logs "dismiss " plus
     * the name, so a test sees the order of opening and closing.
     */
    private BizDialog dialog(String name) {
        shown.add(name);
        return () -> shown.add("dismiss " + name);
    }

    /**
     * Mic dialogs are told apart only by their logged names; the passed runnable is never run.
     */
    public BizDialog showDefaultMicPermissionDialog(FragmentActivity page, int scene, Runnable go) { return dialog("dialog0"); }

    public BizDialog showBeforeOnlineMicPermissionDialog(FragmentActivity page, int scene, Runnable go) { return dialog("dialog1"); }

    public BizDialog showListeningMicPermissionDialog(FragmentActivity page, int scene, Runnable go) { return dialog("dialog2"); }

    public BizDialog showOrderServingMicPermissionDialog(FragmentActivity page, int scene, Runnable go) { return dialog("dialog3"); }

    public BizDialog showAiAssistantMicPermissionDialog(FragmentActivity page, int scene, Runnable go) { return dialog("dialog6"); }

    public View getPermissionFloatCardView(FragmentActivity page) { return null; }

    // uploader
    public void upload(String path, Map<String, Object> params, AudioUploadCallback callback) {
        if (uploadAnswer == null) {
            callback.onFailed();
        } else {
            callback.onSuccess(uploadAnswer);
        }
    }
}
