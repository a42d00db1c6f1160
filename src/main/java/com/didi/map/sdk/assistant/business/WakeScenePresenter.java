/*
 * Forms the abstract base for a wake scene's presenter. enterScene stores the scene and its key,
 * then weakly binds a voice view presenter and registers a prompt listener that passes play status
 * on to onPromptEvent. Subclasses implement onPromptEvent and onActionResult, and may override the
 * priority and tag defaults. destroy sets a flag and clears the scene. getRetainTime asks the host
 * set by setHost for its remaining time.
 */
package com.didi.map.sdk.assistant.business;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.RestrictTo;

import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.WakeScene;

import java.lang.ref.WeakReference;

import logging.AssistantLogger;
import settings.MapSettingCallbacks;
import voice.DidiVoiceViewPresenter;
import voice.SceneHost;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class WakeScenePresenter {

    public static final String TAG = "WakeScenePresenter";
    /**
     * Held weakly, so this presenter does not keep the voice view presenter alive.
     */
    public WeakReference<DidiVoiceViewPresenter> presenterRef;
    public WakeScene scene;
    public String sceneKey;
    public SceneHost host;
    public boolean destroyed;

    public WakeScene getScene() {
        return scene;
    }

    @CallSuper
    public void enterScene(Context context, String key, WakeScene scene,
                           MapSettingCallbacks.Listener listener,
                           DidiVoiceViewPresenter presenterRefEntity) {
        log("enterScene " + scene);
        this.scene = scene;
        this.sceneKey = key;
        // If the presenter is null, binding only logs, and the scene and key set above still stay
        // in place.
        bindPresenter(presenterRefEntity);
    }


    /**
     * Returns null when nothing was bound, the referent was collected, or it reports itself
     * released.
     */
    public DidiVoiceViewPresenter getPresenter() {
        if (presenterRef != null) {
            DidiVoiceViewPresenter ref = presenterRef.get();
            if (ref != null) {
                // A released presenter is treated as absent.
                if (!ref.isReleased()) {
                    return ref;
                }
            }
        }
        return null;
    }

    public void setHost(SceneHost host) {
        this.host = host;
    }

    public String getSceneKey() {
        return sceneKey;
    }

    public void log(String message) {
        AssistantLogger.getInstance().log("WakeScenePresenter", message);
    }

    @CallSuper
    public void destroy() {
        // The flag is never reset, so a later enterScene stores a scene that getActiveScene still
        // hides while getScene returns it.
        destroyed = true;
        this.scene = null;
    }

    /**
     * Base default of 0, which subclasses may override.
     */
    public int getPriority() {
        return 0;
    }

    public String getSceneTag() {
        return null;
    }

    public abstract void onPromptEvent(VoicePrompt prompt, int playStatus);

    public void bindPresenter(DidiVoiceViewPresenter presenter) {
        if (presenter == null) {
            log("bindDidiVoiceViewPresenter failed for presenter is null");
            return;
        }
        this.presenterRef = new WeakReference<>(presenter);
        // Of the four callbacks, only play status reaches subclasses, while start, end and error
        // are dropped here.
        presenter.setPromptListener(new DidiVoiceViewPresenter.PromptListener() {


            @Override
            public void onPlayStart(VoicePrompt prompt) {

            }

            @Override
            public void onPlayStatus(VoicePrompt prompt, int playStatus) {
                onPromptEvent(prompt, playStatus);
            }

            @Override
            public void onPlayEnd(VoicePrompt prompt) {

            }

            @Override
            public void onPlayError(VoicePrompt prompt) {

            }
        });
    }


    public abstract void onActionResult(ActionResult actionResult);

    /**
     * Returns -1 until both a scene and a host exist, and again after destroy clears the scene.
     */
    public long getRetainTime() {
        if (scene != null && host != null) {
            long hostRemainTime = host.getRemainTime();
            log("getWakeSceneRetainTime hostRemainTime=" + hostRemainTime);
            return hostRemainTime;
        }
        return -1;
    }

    public WakeScene getActiveScene() {
        if (destroyed) {
            return null;
        }
        return this.scene;
    }

}
