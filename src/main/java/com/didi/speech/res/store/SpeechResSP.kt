package com.didi.speech.res.store

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * The stored records of downloaded speech resources, one JSON record a type in SharedPreferences
 * ("speech_res"). A type without a record gives a record with an empty path.
 */
class SpeechResSP private constructor() {
    /**
     * Null until setup. Reads then give the empty record, and writes are dropped.
     */
    private var prefs: SharedPreferences? = null
    private val gson = Gson()

    fun setup(context: Context) {
        prefs = context.applicationContext.getSharedPreferences("speech_res", Context.MODE_PRIVATE)
    }

    /**
     * Keys are prefixed by kind, so one type can hold an assistant and a TTS record side by side.
     */
    fun getAssistantRes(resType: String): AssistantRes =
        read("assistant_$resType", AssistantRes::class.java) ?: AssistantRes(resType)

    fun getTtsRes(resType: String): TTSRes = read("tts_$resType", TTSRes::class.java) ?: TTSRes(resType)

    fun saveAssistantRes(res: AssistantRes) = write("assistant_${res.resType}", res)

    fun saveTtsRes(res: TTSRes) = write("tts_${res.resType}", res)

    /**
     * A missing key and JSON that fails to parse both give null.
     */
    private fun <T> read(key: String, type: Class<T>): T? =
        prefs?.getString(key, null)?.let { runCatching { gson.fromJson(it, type) }.getOrNull() }

    private fun write(key: String, value: Any) {
        // apply() writes to disk asynchronously.
        prefs?.edit()?.putString(key, gson.toJson(value))?.apply()
    }

    companion object {
        val instance: SpeechResSP by lazy { SpeechResSP() }
    }
}
