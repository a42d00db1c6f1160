/*
 * Looks up a stored record for an assistant or TTS resource by its type key and returns it. Before
 * returning, it checks whether the file at the record's path exists. When the file is missing and
 * needDownload is true, it asks the download manager to fetch that same type. initialize stores
 * the application context, sets up the store and the downloader with it, and only then starts the
 * downloader. The single instance is reached through the companion's lazy property.
 */
package com.didi.speech.res

import android.content.Context
import com.didi.speech.res.download.SpeechResDownloadManager
import com.didi.speech.res.store.AssistantRes
import com.didi.speech.res.store.SpeechResSP
import com.didi.speech.res.store.TTSRes
import logging.LogUtil
import java.io.File

/**
 *
 * @description 语音资源管理类
 */
class SpeechResManager private constructor() {

    /**
     * Set only by initialize; because it is lateinit, reading it before initialize runs throws.
     */
    lateinit var appContext: Context

    /**
     *  @param resType 资源标识
     *  @param needDownload 如果资源不存在是否需要下载
     *
     *  @return 语音助手资源
     */
    fun getAssistantRes(resType: String, needDownload: Boolean = true): AssistantRes {
        val start = System.currentTimeMillis()
        // Only the file's existence is checked, not its contents, and the record is returned
        // whether or not the file is there.
        val resFile = SpeechResSP.instance.getAssistantRes(resType)
        val file = File(resFile.path)
        if (!file.exists()) {
            if (needDownload) {
                // The download is keyed by the same resType used for the lookup; with needDownload
                // false, a missing file is simply returned.
                SpeechResDownloadManager.instance.download(resType)
            }
        }
        LogUtil.i("$resType: get assistant res cost:${System.currentTimeMillis() - start}")
        return resFile
    }

    /**
     *  @param resType 资源标识
     *  @param needDownload 如果资源不存在是否需要下载
     *
     *  @return tts资源
     */
    fun getTtsRes(resType: String, needDownload: Boolean = true): TTSRes {
        val start = System.currentTimeMillis()
        // Same flow as getAssistantRes, but it reads the TTS record from the store.
        val resFile = SpeechResSP.instance.getTtsRes(resType)
        val file = File(resFile.path)
        if (!file.exists()) {
            if (needDownload) {
                SpeechResDownloadManager.instance.download(resType)
            }
        }
        LogUtil.i("$resType: get tts res cost:${System.currentTimeMillis() - start}")
        return resFile
    }

    /**
     *  @param context 资源管理feature包启动参数
     *
     */
    fun initialize(context: Context) {
        // Keeps the application context rather than the one passed in, so an Activity given here
        // is not held.
        appContext = context.applicationContext
        LogUtil.setEnabled(true)
        SpeechResSP.instance.setup(context)
        LogUtil.i("speech res init")
        // The downloader is set up with the context before start is called on it.
        SpeechResDownloadManager.instance.setup(context)
        SpeechResDownloadManager.instance.start()
    }

    companion object {
        /**
         * Built on first access; Kotlin's default lazy mode is synchronized, and the private
         * constructor leaves this as the only instance.
         */
        val instance: SpeechResManager by lazy {
            SpeechResManager()
        }
    }
}
