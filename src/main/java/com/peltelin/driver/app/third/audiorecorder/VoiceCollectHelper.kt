package com.peltelin.driver.app.third.audiorecorder

import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.ToggleManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import jalnovel.JalnoVelAudioRecorder
import java.util.HashMap

/**
 * 语音采集工具类
 */
object VoiceCollectHelper {

    /**
     *  语音采集开关
     */
    fun isVoiceCollectEnabled() = ToggleManager.getInstance()
        .getToggle("hhdriver_voice_collect_check_logic_control", false, null).isEnabled()

    /**
     * 客服录音未在录制而 jalnovel 录音机正在录音时，等待 jalnovel 录音结束后再开始录音
     *
     * @param type 客服录音类型
     * @return 是否已安排延后录音
     */
    fun startRecordIfNeeded(type: String): Boolean {
        if (!isVoiceCollectEnabled()) return false
        // Delay only when the customer-service recorder is idle and the jalnovel recorder is busy;
        // in any other state the caller records as usual and false is returned.
        if (!AudioRecordService.getInstance().isRecording() && JalnoVelAudioRecorder.isRecording()) {
            AudioRecorderInitHelper.log("AudioRecordServingCacheManager -> serving not recording && jalnovel audio is recording, startRecord delay： $type，wait jalnovel audio finish, then start record")
            //记录本次语音采集状态
            reportCollectStatus(0)
            // The callback runs only after the jalnovel recording ends, so the two recorders never
            // record at the same time through this path.
            JalnoVelAudioRecorder.runAfterFinished {
                // 等待 jalnovel 录音完成后 开始录制客服录音
                AudioRecorderInitHelper.log("AudioRecordServingCacheManager -> jalnovel audio finished, ready start record")
                //记录本次语音采集状态
                reportCollectStatus(1)
                AudioRecordServingCacheManager.startRecord(type)
            }
            // True means the start is deferred, and the caller must not start recording itself as
            // well.
            return true
        }
        return false
    }

    /**
     * 上报是否完成录音任务
     */
    fun reportCollectStatus(isFinished: Int) {
        // Two reports per deferred start: 0 when deferred, 1 when recording actually begins;
        // voice_collect_status reads the jalnovel state at report time.
        val paramsMap = HashMap<String, Any>().apply {
            //最终是否执行录音采集操作
            this["voice_collect_finished"] = isFinished
            //录音采集判断时，jalnovel 录音机状态
            this["voice_collect_status"] = if (JalnoVelAudioRecorder.isRecording()) 1 else 0
        }
        OmegaTracker.getInstance().trackEvent("tech_voice_collect_check", paramsMap)
    }


}
