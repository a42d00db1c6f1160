/*
 * Fans events out from one source to many listeners. The dispatcher implements each recorder and
 * host listener interface itself, so the provider can register it once with a host manager, and
 * every callback it receives is replayed to the listeners in the matching set. Each event kind has
 * its own add/remove pair and its own set, built by a separate factory object. Mic permission
 * outcomes come in another way: no interface is implemented for them, and they are pushed in
 * through the two notify methods.
 */
package com.didi.sdk.foundation.core.audiorecorder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener;
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback;

import java.util.Set;

/**
 * Hands each recorder, host and permission event on to the listeners registered for it, one
 * concurrent set per kind.
 */
public final class AudioRecordListenerDispatcher implements AudioRecordStateListener,
        AudioRecordErrorListener, AudioRecordDurationListener, AudioRecordUploadListener,
        OnlineStateChangedListener, LoginStateChangedListener, OrderOrStateChangedListener,
        TravelServingStateChangedListener, TtsListener {

    /**
     * Each set comes from its own factory object, so each kind keeps its own members. A listener
     * added for state events gets no error events unless it is also added to the error set.
     */
    private final Set<AudioRecordStateListener> stateListeners = AudioRecordListenerDispatcherRecordStateListeners.INSTANCE.invoke();
    private final Set<AudioRecordErrorListener> errorListeners = AudioRecordListenerDispatcherRecordErrorListeners.INSTANCE.invoke();
    private final Set<AudioRecordDurationListener> durationListeners = AudioRecordListenerDispatcherRecordDurationListeners.INSTANCE.invoke();
    private final Set<AudioRecordUploadListener> uploadListeners = AudioRecordListenerDispatcherAudioUploadListeners.INSTANCE.invoke();
    private final Set<OnlineStateChangedListener> onlineListeners = AudioRecordListenerDispatcherOnlineStateListeners.INSTANCE.invoke();
    private final Set<LoginStateChangedListener> loginListeners = AudioRecordListenerDispatcherLoginStateListeners.INSTANCE.invoke();
    private final Set<OrderOrStateChangedListener> orderListeners = AudioRecordListenerDispatcherOrderOrStateListeners.INSTANCE.invoke();
    private final Set<TravelServingStateChangedListener> servingListeners = AudioRecordListenerDispatcherServingStateListeners.INSTANCE.invoke();
    private final Set<TtsListener> ttsListeners = AudioRecordListenerDispatcherTtsListeners.INSTANCE.invoke();
    private final Set<MicPermissionCheckCallback> micListeners = AudioRecordListenerDispatcherMicPermissionChangedListeners.INSTANCE.invoke();

    /**
     * Under the Set contract, adding a listener that is already present changes nothing, and one
     * remove drops it. So registering twice does not double its callbacks, and removing a listener
     * that was never added leaves the set as it was.
     */
    public void addAudioRecordStateListener(@NonNull AudioRecordStateListener l) { stateListeners.add(l); }

    public void removeAudioRecordStateListener(@NonNull AudioRecordStateListener l) { stateListeners.remove(l); }

    public void addErrorListener(@NonNull AudioRecordErrorListener l) { errorListeners.add(l); }

    public void removeErrorListener(@NonNull AudioRecordErrorListener l) { errorListeners.remove(l); }

    public void addDurationListener(@NonNull AudioRecordDurationListener l) { durationListeners.add(l); }

    public void removeDurationListener(@NonNull AudioRecordDurationListener l) { durationListeners.remove(l); }

    public void addUploadListener(@NonNull AudioRecordUploadListener l) { uploadListeners.add(l); }

    public void removeUploadListener(@NonNull AudioRecordUploadListener l) { uploadListeners.remove(l); }

    public void addOnlineStateListener(@NonNull OnlineStateChangedListener l) { onlineListeners.add(l); }

    public void removeOnlineStateListener(@NonNull OnlineStateChangedListener l) { onlineListeners.remove(l); }

    public void addLoginStateListener(@NonNull LoginStateChangedListener l) { loginListeners.add(l); }

    public void removeLoginStateListener(@NonNull LoginStateChangedListener l) { loginListeners.remove(l); }

    public void addOrderStateListener(@NonNull OrderOrStateChangedListener l) { orderListeners.add(l); }

    public void removeOrderStateListener(@NonNull OrderOrStateChangedListener l) { orderListeners.remove(l); }

    public void addTravelServingListener(@NonNull TravelServingStateChangedListener l) { servingListeners.add(l); }

    public void removeTravelServingListener(@NonNull TravelServingStateChangedListener l) { servingListeners.remove(l); }

    public void addTtsListener(@NonNull TtsListener l) { ttsListeners.add(l); }

    public void removeTtsListener(@NonNull TtsListener l) { ttsListeners.remove(l); }

    public void addMicPermissionListener(@NonNull MicPermissionCheckCallback l) { micListeners.add(l); }

    public void removeMicPermissionListener(@NonNull MicPermissionCheckCallback l) { micListeners.remove(l); }

    /**
     * The dispatcher does not implement MicPermissionCheckCallback, so whoever learns the check
     * result must call this or notifyMicPermissionDenied. With no callbacks registered, either
     * call does nothing.
     */
    public void notifyMicPermissionGranted() {
        for (MicPermissionCheckCallback l : micListeners) {
            l.onGranted();
        }
    }

    public void notifyMicPermissionDenied() {
        for (MicPermissionCheckCallback l : micListeners) {
            l.onDenied();
        }
    }

    /**
     * Each forwarding method walks its set in the set's own iteration order, which this class does
     * not fix. If one listener throws, the exception leaves the loop and later listeners miss that
     * event.
     */
    @Override
    public void onAudioRecordStart() {
        for (AudioRecordStateListener l : stateListeners) {
            l.onAudioRecordStart();
        }
    }

    @Override
    public void onAudioRecordStop() {
        for (AudioRecordStateListener l : stateListeners) {
            l.onAudioRecordStop();
        }
    }

    @Override
    public void onAudioRecordPause() {
        for (AudioRecordStateListener l : stateListeners) {
            l.onAudioRecordPause();
        }
    }

    @Override
    public void onAudioRecordResume() {
        for (AudioRecordStateListener l : stateListeners) {
            l.onAudioRecordResume();
        }
    }

    /**
     * The error code goes on unchanged; the dispatcher neither reads nor filters codes.
     */
    @Override
    public void onError(int errCode) {
        for (AudioRecordErrorListener l : errorListeners) {
            l.onError(errCode);
        }
    }

    /**
     * The duration is passed through as given, so its unit is whatever the caller reports.
     */
    @Override
    public void onDuration(int duration) {
        for (AudioRecordDurationListener l : durationListeners) {
            l.onDuration(duration);
        }
    }

    /**
     * Failed uploads are delivered too, with success false and the same file path.
     */
    @Override
    public void onAudioUploaded(String filePath, boolean success) {
        for (AudioRecordUploadListener l : uploadListeners) {
            l.onAudioUploaded(filePath, success);
        }
    }

    /**
     * The provider's init registers this dispatcher with the host's online manager, so host
     * changes arrive here. Both flags reach listeners untouched.
     */
    @Override
    public void onOnlineStateChanged(boolean isOnline, boolean triggeredBySetOnline) {
        for (OnlineStateChangedListener l : onlineListeners) {
            l.onOnlineStateChanged(isOnline, triggeredBySetOnline);
        }
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        for (LoginStateChangedListener l : loginListeners) {
            l.onLoginStateChanged(isLogin);
        }
    }

    /**
     * This arrives from the host's order serving manager, which the provider's init registers
     * alongside the travel listener.
     */
    @Override
    public void onOrderOrStateChanged(@NonNull BizOrder order) {
        for (OrderOrStateChangedListener l : orderListeners) {
            l.onOrderOrStateChanged(order);
        }
    }

    @Override
    public void onTravelBegin() {
        for (TravelServingStateChangedListener l : servingListeners) {
            l.onTravelBegin();
        }
    }

    /**
     * The order may be null and is handed on as it is, so each serving listener must cope with
     * null.
     */
    @Override
    public void onTravelEnd(@Nullable BizOrder order) {
        for (TravelServingStateChangedListener l : servingListeners) {
            l.onTravelEnd(order);
        }
    }

    /**
     * The provider's init does not register the dispatcher with the TTS service.
     * AudioRecordAceHelper.init does, and also adds itself here, so it sees each TTS start and
     * stop.
     */
    @Override
    public void onTtsStart() {
        for (TtsListener l : ttsListeners) {
            l.onTtsStart();
        }
    }

    @Override
    public void onTtsStop() {
        for (TtsListener l : ttsListeners) {
            l.onTtsStop();
        }
    }
}
