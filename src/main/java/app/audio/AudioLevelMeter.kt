/*
 * Turns a stream of 16-bit little-endian PCM bytes into loudness levels. feed buffers incoming
 * chunks, cuts them into fixed-size segments and scores each segment by RMS. Once segmentCount
 * scores have built up, it hands them to the callback as one batch. Partial segments and partial
 * batches carry over between calls until reset clears them, and input is dropped while active is
 * false.
 */
package app.audio

import didi.audio.kit.VolumeCallback
import java.io.ByteArrayOutputStream
import kotlin.math.roundToInt
import kotlin.math.sqrt

class AudioLevelMeter(
    sampleRate: Int,
    channels: Int,
    intervalMs: Int,
    private val segmentCount: Int,
    private val onVolume: VolumeCallback
) {

    private val bytesPerSample = 2
    private val segmentSize: Int
    private val buffer = ByteArrayOutputStream()
    private val levels = ArrayList<Float>(segmentCount)

    var active = false

    init {
        require(sampleRate > 0) { "sampleRate must be positive" }
        require(channels > 0) { "channels must be positive" }
        require(intervalMs > 0) { "intervalMs must be positive" }
        require(segmentCount > 0) { "segmentCount must be positive" }
        require(intervalMs % segmentCount == 0) { "intervalMs must be divisible by segmentCount" }
        // Integer maths runs left to right: 16000 Hz mono, a 100 ms interval and 10 segments give
        // 10 * 16000 / 1000 = 160 samples, times 2 bytes, so 320 bytes per segment.
        segmentSize = intervalMs / segmentCount * sampleRate / 1000 * bytesPerSample * channels
        require(segmentSize >= bytesPerSample) { "segment size must contain at least one sample" }
    }

    @Synchronized
    fun feed(data: ByteArray) {
        if (!active || data.isEmpty()) return
        buffer.write(data)
        // Bytes left over from earlier calls come first, so one segment can span two feed calls.
        val pending = buffer.toByteArray()
        var consumed = 0
        while (pending.size - consumed >= segmentSize) {
            val segment = pending.copyOfRange(consumed, consumed + segmentSize)
            levels.add(calculateSegmentVolume(segment))
            consumed += segmentSize
            if (levels.size == segmentCount) {
                // The callback gets a copy, so clearing levels afterwards leaves the list it
                // received unchanged, and it runs while the lock is held.
                onVolume.invoke(levels.toList())
                levels.clear()
            }
        }
        buffer.reset()
        // The kept tail is always shorter than one segment.
        if (consumed < pending.size) {
            buffer.write(pending, consumed, pending.size - consumed)
        }
    }

    @Synchronized
    fun reset() {
        buffer.reset()
        levels.clear()
    }

    private fun calculateSegmentVolume(segment: ByteArray): Float {
        var rms = 0.0
        if (segment.size >= bytesPerSample) {
            var meanSquare = 0.0
            var sampleCount = 0
            var index = 0
            while (index + 1 < segment.size) {
                // The low byte is unsigned and the high byte sign-extended, so bytes 0x00, 0xFF
                // give -256; interleaved channels all share one RMS.
                val sample = (segment[index].toInt() and 0xFF) or
                        (segment[index + 1].toInt() shl 8)
                meanSquare += sample.toDouble() * sample
                sampleCount++
                index += bytesPerSample
            }
            if (sampleCount != 0) rms = sqrt(meanSquare / sampleCount)
        }
        // Maps the RMS onto 0.5..1.5, rounded to one decimal place
        val normalized = ((rms - 300) / 2700.0).coerceIn(0.0, 1.0)
        // An RMS of 1650 gives (1650 - 300) / 2700 = 0.5, which becomes 1.0.
        return ((normalized * 1 + 0.5).toFloat() * 10).roundToInt() / 10f
    }
}
