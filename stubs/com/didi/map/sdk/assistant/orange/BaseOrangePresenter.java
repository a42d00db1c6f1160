package com.didi.map.sdk.assistant.orange;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.didi.map.sdk.assistant.business.VoiceManager;
import com.sdk.poibase.model.RpcPoiBaseInfo;

/**
 * Stand-in for the voice-assistant SDK's base of the assistant button ("orange") presenter: keeps
 * the page, its status (0 ready, 1 active, 200 in transition, 300 no permission, 400 off, 500 in a
 * call) and hands each status to the attached view.
 */
public abstract class BaseOrangePresenter {
    public Context context;
    public final String pageName;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean initialized;
    public OrangeCallback callback;
    public int status = 400;
    public PermissionChecker permissionChecker;
    public Object page;
    public StatusView statusView;
    public boolean pendingTransition;
    public boolean carouselData;
    public AssistantListener assistantListener;

    public BaseOrangePresenter(Context context, String pageName) {
        this.context = context;
        this.pageName = pageName;
    }

    public void initAssistant(boolean hasContent) {
    }

    public abstract String getPresenterName();

    public abstract void onPageReady();

    public abstract String getClientName();

    public void attachView(StatusView view) {
        statusView = view;
    }

    public void onBecomeVisible() {
    }

    public abstract boolean isVoiceAllowed(Context context);

    public abstract void onPageHidden();

    public abstract void onAccountChanged();

    public abstract void onSettingEnabled();

    public abstract void onSettingDisable();

    public abstract void updateState();

    public void onTransitionPending() {
    }

    /** Ends the transition and works the status out again (not after the page is gone). */
    public void onTransitionFinished() {
        pendingTransition = false;
        if (context != null) {
            updateState();
        }
    }

    public void onDestroy() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public abstract void onPoiChanged(RpcPoiBaseInfo poi);

    public abstract void onPoiRemoved(RpcPoiBaseInfo poi);

    public void onStatusReport(OrangeState.Snapshot snapshot) {
    }

    public void postStatus(int status) {
        this.status = status;
        if (statusView != null) {
            statusView.setStatus(status);
        }
    }

    public int getStatusCode() {
        return status;
    }

    public boolean isCurrentPage() {
        return TextUtils.equals(VoiceManager.getInstance().getCurrentPage(), pageName);
    }

    public void log(String msg) {
        Log.i(getPresenterName(), msg);
    }
}
