/*
 * Shared microphone source of 16 kHz mono 16-bit PCM: getInstance() returns it only while
 * record-audio permission is granted; start(), read() and stop() open, drain and release one
 * AudioRecord.
 */
package com.peltelin.driver.order_serving.voiceassistant

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import androidx.core.content.ContextCompat
import com.peltelin.driver.app.HHDriverApplication
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource

/** The phone's microphone; there is none without the record-audio permission. */
class DefaultAudioSource private constructor() : IVoiceDataSource {

    private var record: AudioRecord? = null

    @SuppressLint("MissingPermission")
    @Synchronized
    override fun start(): Boolean {
        // Repeated starts report success without opening a second recorder.
        if (record != null) return true
        // The platform minimum is raised to at least 3200 bytes, 100 ms at 16000 samples × 2
        // bytes; a negative error code from getMinBufferSize also becomes 3200.
        val size = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING).coerceAtLeast(MIN_BUFFER)
        val opened = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, size)
        // A recorder that did not initialize is released at once and record stays null, so a later
        // start() tries again.
        if (opened.state != AudioRecord.STATE_INITIALIZED) {
            opened.release()
            return false
        }
        opened.startRecording()
        record = opened
        return true
    }

    /**
     * Returns -1 when not started, matching the interface's negative not-open value.
     */
    override fun read(buffer: ByteArray, size: Int): Int = record?.read(buffer, 0, size) ?: -1

    @Synchronized
    override fun stop() {
        record?.run {
            stop()
            release()
        }
        record = null
    }

    companion object {
        private const val SAMPLE_RATE = 16000
        private const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        private const val ENCODING = AudioFormat.ENCODING_PCM_16BIT
        private const val MIN_BUFFER = 3200

        private val INSTANCE = DefaultAudioSource()

        @JvmStatic
        fun getInstance(): DefaultAudioSource? {
            val context = HHDriverApplication.getInstance() ?: return null
            val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED
            return if (granted) INSTANCE else null
        }
    }
}
