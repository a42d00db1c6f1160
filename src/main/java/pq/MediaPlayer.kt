/*
 * Declares a media playback contract that callers use to open a URL with optional headers,
 * prepare, start, pause, seek and release a player. It also lets callers query playback state,
 * volume, speed, buffering and network speed. It has no implementation of its own.
 */
package pq

interface MediaPlayer
{

    fun isReady(): Boolean
    fun isPrepared(): Boolean

    fun getVolume(): Int
    fun setVolume(volume: Int)

    // Both the URL and the header map are nullable, so each implementation decides what a null
    // source or null header map means.
    fun open(url: String?, headers: Map<String, String>?)
    fun close()

    fun resume()
    fun pause()
    fun release()
    fun isLive(): Boolean

    fun reset()

    fun seekTo(pos: Long)
    fun getCurrentPosition(): Long
    fun getDuration(): Long

    fun isLooping(): Boolean
    fun isBuffering(): Boolean

    fun isFullscreen(): Boolean

    fun isMuted(): Boolean

    fun setSpeed(speed: Float)

    fun supportsSpeed(): Boolean
    fun start()

    fun isPlaying(): Boolean

    fun getMaxVolume(): Int
    fun setContinueFromLastPosition(continueFromLastPosition: Boolean)

    fun getTcpSpeed(): Long
    fun scaleSpeed(speed: Float): Float
    fun getBufferPercentage(): Int
    fun canPause(): Boolean
    fun canSeek(): Boolean
    fun isSeekable(): Boolean
    fun seekPosition(position: Long)
    fun prepareAsync()
    fun isStarted(): Boolean
    fun isEnded(): Boolean

}
