/*
 * Connects the host's configuration to the recorder. Init builds delegates that query the host
 * managers on demand, registers the shared listener dispatcher with whichever host managers exist,
 * and creates the permission checker and the recorder controller; the public calls then forward to
 * those two objects. Host and recorder events meet in the dispatcher, and the provider listens to
 * it for state events to keep its own paused flag. Init and release are synchronized on the same
 * object, and a non-null controller marks a completed init.
 */
package com.didi.sdk.foundation.core.audiorecorder

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckScene
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizTtsServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker
import com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecorderController
import serviceannotation.ServiceImplementation

/**
 * The recording service that AudioRecordService finds in the registry: init wires the host's
 * managers to the listener dispatcher and starts the permission checker and recorder controller.
 * Before init every call does nothing.
 */
@ServiceImplementation(value = [AudioRecordServiceProvider::class])
class AudioRecordServiceProviderImpl : AudioRecordServiceProvider, AudioRecordStateListener {

    /**
     * Release does not clear this, so config() keeps returning the last init's config until a new
     * init replaces it.
     */
    private var serviceConfig: AudioRecordServiceConfig? = null
    private var checker: MicPermissionChecker? = null
    private var controller: AudioRecorderController? = null
    /**
     * This is read at each start or resume, so setRecordDuration affects only the next trigger,
     * not a recording already running. Release does not reset it.
     */
    private var recordDuration = AudioRecordServiceProvider.RECORD_DURATION_UNLIMITED

    @Volatile
    private var paused = false

    companion object {
        /**
         * The view-service lambda in init calls this each time instead of capturing the config.
         * After a later init, the same lambda sees the new config.
         */
        internal fun config(provider: AudioRecordServiceProviderImpl): AudioRecordServiceConfig? = provider.serviceConfig
    }

    /**
     * A non-null controller marks a finished init, so a second init returns at once and its
     * arguments are ignored. Only release clears the controller and allows a new init.
     */
    @Synchronized
    override fun init(recordConfig: AudioRecordConfig, serviceConfig: AudioRecordServiceConfig) {
        if (controller != null) {
            return
        }
        this.serviceConfig = serviceConfig
        val passport = BizPassportManagerDelegate(BizPassportManagerProvider(this))
        val online = BizOnlineStateManagerDelegate(BizOnlineStateManagerProvider(this))
        val serving = BizOrderServingManagerDelegate(BizOrderServingManagerProvider(this))
        AudioRecordBizHolder.init(recordConfig, serviceConfig, this, passport, serving)
        val dispatcher = AudioRecordBizHolder.listenerDispatcher()
        // Each host manager is optional. A null manager is skipped, and the dispatcher then never
        // receives that kind of event from the host.
        serviceConfig.bizManagers.let {
            it.onlineStateManager?.addOnlineStateChangedListener(dispatcher)
            it.passportManager?.addLoginStateChangedListener(dispatcher)
            it.orderServingManager?.addOrderOrStateChangedListener(dispatcher)
            it.orderServingManager?.addTravelServingStateChangedListener(dispatcher)
        }
        // The provider follows the dispatcher's state events to maintain paused. Release does not
        // remove this registration; a repeated add after a re-init is ignored by the set.
        dispatcher.addAudioRecordStateListener(this)
        val permissionChecker = MicPermissionChecker(
            PermissionActivityProvider(this), passport, online, serving,
            BizViewServiceDelegate { config(this)?.bizManagers?.viewService }
        )
        checker = permissionChecker
        // Kotlin's also runs doInit before the assignment completes. Until doInit returns,
        // controller is still null, and calls such as startRecording or isInitialized behave as if
        // the service were uninitialized.
        controller = AudioRecorderController(
            permissionChecker, passport, online, serving, BizTtsServiceDelegate(TtsServiceProvider(this))
        ).also { it.doInit() }
    }

    /**
     * A null controller gives false, so this is false before init and after release, whatever the
     * controller last reported.
     */
    override fun isInitialized(): Boolean = controller?.isInitialized() == true

    override fun checkMicPermission(activity: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        checkMicPermissionForScene(MicPermissionCheckScene.SCENE_DEFAULT, activity, callback)
    }

    /**
     * Before init or after release, checker is null: the call does nothing and the callback is
     * never invoked.
     */
    override fun checkMicPermissionForScene(checkScene: Int, activity: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        checker?.checkMicPermission(checkScene, activity, callback)
    }

    /** A grant reaches the controller through the dispatcher, which then starts recording. */
    override fun requestMicPermissionAndRecord(checkScene: Int, activity: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        checker?.requestMicPermission(checkScene, activity, callback)
    }

    override fun setRecordDuration(millis: Long) {
        recordDuration = millis
    }

    override fun addDurationListener(listener: AudioRecordDurationListener) {
        AudioRecordBizHolder.listenerDispatcher().addDurationListener(listener)
    }

    override fun removeDurationListener(listener: AudioRecordDurationListener) {
        AudioRecordBizHolder.listenerDispatcher().removeDurationListener(listener)
    }

    override fun addUploadListener(listener: AudioRecordUploadListener) {
        AudioRecordBizHolder.listenerDispatcher().addUploadListener(listener)
    }

    override fun removeUploadListener(listener: AudioRecordUploadListener) {
        AudioRecordBizHolder.listenerDispatcher().removeUploadListener(listener)
    }

    /**
     * Start and resume both go through triggerStartRecord with the current duration. A null
     * controller turns start, stop, pause and resume into no-ops.
     */
    override fun startRecording() {
        controller?.triggerStartRecord(recordDuration)
    }

    override fun stopRecording() {
        controller?.triggerStopRecord()
    }

    override fun pauseRecording() {
        controller?.triggerPauseRecord()
    }

    override fun resumeRecording() {
        controller?.triggerStartRecord(recordDuration)
    }

    /** Stops the controller and detaches the checker; a later init starts both afresh. */
    @Synchronized
    override fun release() {
        // doDeinit runs before controller is nulled. The checker is then pulled from five
        // dispatcher sets; removing it from a set it was never in changes nothing.
        controller?.doDeinit()
        controller = null
        checker?.let {
            AudioRecordBizHolder.listenerDispatcher().apply {
                removeOnlineStateListener(it)
                removeLoginStateListener(it)
                removeAudioRecordStateListener(it)
                removeErrorListener(it)
                removeOrderStateListener(it)
            }
        }
        checker = null
    }

    /**
     * Null before init and after release, which gives false.
     */
    override fun isRecording(): Boolean = controller?.checkRecording() == true

    override fun isPaused(): Boolean = paused

    override fun addStateListener(listener: AudioRecordStateListener) {
        AudioRecordBizHolder.listenerDispatcher().addAudioRecordStateListener(listener)
    }

    override fun removeStateListener(listener: AudioRecordStateListener) {
        AudioRecordBizHolder.listenerDispatcher().removeAudioRecordStateListener(listener)
    }

    override fun addErrorListener(listener: AudioRecordErrorListener) {
        AudioRecordBizHolder.listenerDispatcher().addErrorListener(listener)
    }

    override fun removeErrorListener(listener: AudioRecordErrorListener) {
        AudioRecordBizHolder.listenerDispatcher().removeErrorListener(listener)
    }

    /**
     * Start, stop and resume each clear paused, and only pause sets it. For example, pause
     * followed by stop leaves isPaused false.
     */
    override fun onAudioRecordStart() {
        paused = false
    }

    override fun onAudioRecordStop() {
        paused = false
    }

    override fun onAudioRecordPause() {
        paused = true
    }

    override fun onAudioRecordResume() {
        paused = false
    }
}
