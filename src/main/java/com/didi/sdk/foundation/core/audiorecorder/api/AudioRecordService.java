/*
 * A process-wide facade for the audio recorder that sends every call to one
 * AudioRecordServiceProvider implementation, which ProviderLoader finds when the single instance
 * is built. The private constructor runs only through the Singleton holder, so the lookup happens
 * once and delegate never changes afterwards. If no implementation was found, delegate stays null.
 * In that case each void method returns without doing anything and each boolean query answers
 * false.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import serviceloader.ProviderLoader;

/**
 * 录音服务，对{@link #delegate}方法做了单例封装
 */
public final class AudioRecordService implements AudioRecordServiceProvider {

    /**
     * Holder class: INSTANCE is built when this class is first initialized, which the JVM does
     * once, so getInstance and any direct read of INSTANCE give the same object.
     */
    public static final class Singleton {

        public static final AudioRecordService INSTANCE = new AudioRecordService();

        private Singleton() {
        }

    }

    public static final AudioRecordService getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * Public and final, and null when no provider was found, which is why each method below tests
     * it before forwarding.
     */
    public final AudioRecordServiceProvider delegate;

    /**
     * delegate通过ProviderLoader加载AudioRecordServiceProvider的实现，未加载到时为null
     */
    private AudioRecordService() {
        // The result is stored once for the life of the process; an exception thrown here aborts
        // initialization of the Singleton holder, so getInstance fails instead of returning an
        // instance.
        delegate = (AudioRecordServiceProvider) ProviderLoader.load(AudioRecordServiceProvider.class).get();
    }

    @Override
    public void init(@NonNull AudioRecordConfig recordConfig,
                     @NonNull AudioRecordServiceConfig serviceConfig) {
        // Without a provider the configs are dropped and isInitialized keeps reporting false.
        if (delegate != null) {
            delegate.init(recordConfig, serviceConfig);
        }
    }

    @Override
    public boolean isInitialized() {
        // False both when no provider exists and when the provider is not initialized, so the
        // result alone cannot tell these two cases apart.
        return delegate != null && delegate.isInitialized();
    }

    @Override
    public void checkMicPermission(@Nullable FragmentActivity activity,
                                   @Nullable MicPermissionCheckCallback callback) {
        // Activity and callback may be null and are forwarded as they are; with no provider the
        // callback is never invoked.
        if (delegate != null) {
            delegate.checkMicPermission(activity, callback);
        }
    }

    @Override
    public void checkMicPermissionForScene(@MicPermissionCheckScene int checkScene,
                                           @Nullable FragmentActivity activity,
                                           @Nullable MicPermissionCheckCallback callback) {
        // checkScene is passed through unchanged; its valid values are those of
        // MicPermissionCheckScene.
        if (delegate != null) {
            delegate.checkMicPermissionForScene(checkScene, activity, callback);
        }
    }

    @Override
    public void requestMicPermissionAndRecord(@MicPermissionCheckScene int checkScene,
                                              @Nullable FragmentActivity activity,
                                              @Nullable MicPermissionCheckCallback callback) {
        if (delegate != null) {
            delegate.requestMicPermissionAndRecord(checkScene, activity, callback);
        }
    }

    @Override
    public void setRecordDuration(long millis) {
        // millis is forwarded unchecked; RECORD_DURATION_UNLIMITED (0) asks the provider for no
        // time limit.
        if (delegate != null) {
            delegate.setRecordDuration(millis);
        }
    }

    @Override
    public void addDurationListener(@NonNull AudioRecordDurationListener listener) {
        if (delegate != null) {
            // Listeners registered while delegate is null are lost for good, because delegate is
            // never reassigned; the same holds for every add method below.
            delegate.addDurationListener(listener);
        }
    }

    @Override
    public void removeDurationListener(@NonNull AudioRecordDurationListener listener) {
        if (delegate != null) {
            delegate.removeDurationListener(listener);
        }
    }

    @Override
    public void addUploadListener(@NonNull AudioRecordUploadListener listener) {
        if (delegate != null) {
            delegate.addUploadListener(listener);
        }
    }

    @Override
    public void removeUploadListener(@NonNull AudioRecordUploadListener listener) {
        if (delegate != null) {
            delegate.removeUploadListener(listener);
        }
    }

    @Override
    public void startRecording() {
        // There is no isInitialized check here; whether recording may start before init is left to
        // the provider.
        if (delegate != null) {
            delegate.startRecording();
        }
    }

    @Override
    public void stopRecording() {
        if (delegate != null) {
            delegate.stopRecording();
        }
    }

    @Override
    public void pauseRecording() {
        if (delegate != null) {
            delegate.pauseRecording();
        }
    }

    @Override
    public void resumeRecording() {
        if (delegate != null) {
            delegate.resumeRecording();
        }
    }

    @Override
    public void release() {
        // The facade holds nothing of its own to free, so release only reaches the provider.
        if (delegate != null) {
            delegate.release();
        }
    }

    @Override
    public boolean isRecording() {
        // Follows the same false-when-absent rule as isInitialized, and isPaused below does too.
        return delegate != null && delegate.isRecording();
    }

    @Override
    public boolean isPaused() {
        return delegate != null && delegate.isPaused();
    }


    @Override
    public void addStateListener(@NonNull AudioRecordStateListener listener) {
        if (delegate != null) {
            delegate.addStateListener(listener);
        }
    }

    @Override
    public void removeStateListener(@NonNull AudioRecordStateListener listener) {
        if (delegate != null) {
            delegate.removeStateListener(listener);
        }
    }

    @Override
    public void addErrorListener(@NonNull AudioRecordErrorListener listener) {
        if (delegate != null) {
            delegate.addErrorListener(listener);
        }
    }

    @Override
    public void removeErrorListener(@NonNull AudioRecordErrorListener listener) {
        // Removal with no provider is a no-op, matching the add side.
        if (delegate != null) {
            delegate.removeErrorListener(listener);
        }
    }
}
