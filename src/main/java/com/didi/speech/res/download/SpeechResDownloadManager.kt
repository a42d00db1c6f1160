/*
 * The lazy instance is the single manager, and setup must run first: without a context the private
 * download returns silently. start and download(type) both look models up in
 * ResConfig.fetchResList and meet in the private download(model). That method names the file by
 * type and version, so a new version means a new file. The running set keeps one type from
 * downloading twice at the same time.
 */
package com.didi.speech.res.download

import android.content.Context
import com.didi.speech.res.store.AssistantRes
import com.didi.speech.res.store.SpeechResSP
import com.didi.speech.res.store.TTSRes
import com.xiaoju.speech.download.DownloadError
import download.DownloadListener
import download.DownloadManager
import dx.ResConfig
import logging.LogUtil
import java.io.File
import java.util.Collections

/**
 * Downloads the speech resources that the remote list (ResConfig) names into files/speech_res
 * and stores a record of each finished one in SpeechResSP. start() fetches every listed resource
 * whose file is missing, when the list is switched on; download(type) fetches one on demand.
 */
class SpeechResDownloadManager private constructor() {
    private var context: Context? = null
    /**
     * Holds the types whose download is in flight; a type is added before the request and removed
     * in onError or onSuccess.
     */
    private val running = Collections.synchronizedSet(HashSet<String>())

    fun setup(context: Context) {
        // The application context is kept, so the singleton holds on to no activity.
        this.context = context.applicationContext
    }

    fun start() {
        if (!ResConfig.isResEnabled()) {
            LogUtil.i("speech res download off")
            return
        }
        // Each listed model goes through the same checks, so types already on disk or already
        // running are skipped.
        ResConfig.fetchResList().forEach { download(it) }
    }

    fun download(resType: String) {
        val model = ResConfig.fetchResList().firstOrNull { it.resType == resType }
        if (model == null) {
            LogUtil.i("$resType: no such res in the list")
            return
        }
        download(model)
    }

    private fun download(model: DownloadModel) {
        val ctx = context ?: return
        val file = File(File(ctx.filesDir, "speech_res"), "${model.resType}_${model.version}")
        // The file check comes first, so a type already on disk never enters running; add returns
        // false when the type is already running. Type "a", version "2" maps to
        // files/speech_res/a_2.
        if (file.exists() || !running.add(model.resType)) {
            return
        }
        file.parentFile?.mkdirs()
        DownloadManager.getInstance(ctx).download(model.url, file, model.md5, object : DownloadListener {
            override fun onProgress(total: Long, current: Long) {}

            override fun onError(e: Exception, e1: DownloadError) {
                running.remove(model.resType)
                LogUtil.i("${model.resType}: download failed $e1 ${e.message}")
            }

            override fun onSuccess(path: String, md5: String) {
                running.remove(model.resType)
                // Any kind other than "assistant" is saved as a TTS record, so kind decides the
                // record's key prefix.
                if (model.kind == DownloadModel.KIND_ASSISTANT) {
                    SpeechResSP.instance.saveAssistantRes(AssistantRes(model.resType, path, md5, model.version))
                } else {
                    SpeechResSP.instance.saveTtsRes(TTSRes(model.resType, path, md5, model.version))
                }
                LogUtil.i("${model.resType}: downloaded to $path")
            }
        })
    }

    companion object {
        val instance: SpeechResDownloadManager by lazy { SpeechResDownloadManager() }
    }
}
