package com.didi.sdk.foundation.msg_audio_player

import gl0.AppContext
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

/**
 * Message voices by URL: kept in memory or as a file under the cache dir, and the URLs being
 * loaded.
 */
class VoiceCache private constructor() {

    private val memory = ConcurrentHashMap<String, ByteArray>()
    /**
     * Only whether a key is present is read here; the stored state is not.
     */
    private val loading = ConcurrentHashMap<String, Int>()

    companion object {
        private val INSTANCE = VoiceCache()

        @JvmStatic
        fun getInstance(): VoiceCache = INSTANCE
    }

    private fun file(url: String): File {
        // The MD5 of the URL gives a fixed-length file name, so the same URL always maps to the
        // same file.
        val digest = MessageDigest.getInstance("MD5").digest(url.toByteArray())
        // Two hex digits per byte, 32 characters in all; a byte of -1 gives "ff".
        val name = digest.joinToString("") { "%02x".format(it) }
        return File(File(AppContext.getAppContext().cacheDir, "msg_voice"), name)
    }

    /** A URL with a loading mark counts as playing until the mark is cleared. */
    fun isPlaying(url: String?): Boolean = url != null && loading.containsKey(url)

    fun markLoading(url: String?, state: Int) {
        if (url != null) loading[url] = state
    }

    fun clearLoading(url: String?) {
        if (url != null) loading.remove(url)
    }

    /**
     * Looks at the file only, not at the memory cache.
     */
    fun isCached(url: String?): Boolean = hasVoiceFile(url)

    fun hasVoiceFile(url: String?): Boolean = url != null && file(url).isFile

    fun getCachePath(url: String?): String? = url?.let { file(it).absolutePath }

    fun getVoice(url: String?): ByteArray? = url?.let { memory[it] }

    /** In memory when asked, else as a file. */
    fun saveVoice(url: String?, bytes: ByteArray?, isMemoryCache: Boolean) {
        // Nothing is saved when either the URL or the bytes are null.
        if (url == null || bytes == null) return
        if (isMemoryCache) {
            memory[url] = bytes
            return
        }
        val target = file(url)
        // The msg_voice dir is made on the first save; writeBytes replaces an existing file.
        target.parentFile?.mkdirs()
        target.writeBytes(bytes)
    }
}
