/*
 * Tracks the microphone permission and reacts when it is missing, driven by login, online, order
 * and recording events. Constructing the checker registers it with the shared listener dispatcher,
 * and those events start or stop a self-rescheduling poll on Schedulers. Every check or request
 * reads the permission and hands the result to a fresh CheckCallbackDelegate. The delegate always
 * tells the caller's callback, but it shows a scene-specific dialog and notifies the dispatcher
 * only when the shared curGrantState changes or the check is forced. Public scene codes are first
 * mapped to internal scenes based on online and order state.
 */
package com.didi.sdk.foundation.core.audiorecorder.mic_permission

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.R
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckScene
import com.didi.sdk.foundation.core.audiorecorder.call_state_receiver.CallStateReceiver
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizLoggerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate
import com.didi.sdk.tools.utils.AppSettingsUtil
import com.didi.sdk.tools.utils.Schedulers
import java.lang.ref.SoftReference

/**
 * Implements five listener interfaces; the top-activity lambda is the fallback page whenever a
 * caller or event supplies no FragmentActivity.
 */
internal class MicPermissionChecker(
    private val _acquireTopActivity: () -> FragmentActivity?,
    private val _passportManager: BizPassportManagerDelegate,
    private val _onlineStateManager: BizOnlineStateManagerDelegate,
    private val _orderServingManager: BizOrderServingManagerDelegate,
    private val _bizViewService: BizViewServiceDelegate
): OnlineStateChangedListener, LoginStateChangedListener, AudioRecordStateListener,
    AudioRecordErrorListener, OrderOrStateChangedListener {

    /**
     * The three PERMISSION_STATE values are the only values CheckCallbackDelegate.curGrantState
     * takes; PERMISSION_CHECK_INTERVAL is the delay between polls.
     */
    companion object {
        /**
         * 麦克风权限状态 - 未知
         */
        const val PERMISSION_STATE_UNKNOWN = 0

        /**
         * 麦克风权限状态 - 允许
         */
        const val PERMISSION_STATE_GRANTED = 1

        /**
         * 麦克风权限状态 - 禁止
         */
        const val PERMISSION_STATE_DENIED = 2

        /**
         * 麦克风权限检测轮训间隔（毫秒）
         */
        const val PERMISSION_CHECK_INTERVAL = 10 * 1000L

        /**
         * onError uses Array.contains through `in`, so only these exact codes lead to a permission
         * check; any other code is ignored.
         */
        private val ERROR_CODE_OF_START_RECORD = arrayOf(15, 5, 6, 7, 8)

        /**
         * Log label for the public scene codes 0 to 6; any other value gets the unknown-scene
         * label, and nothing here affects behaviour.
         */
        private fun sceneName(@MicPermissionCheckScene scene: Int): String {
            val scene1 = when (scene) {
                0 -> "默认场景"
                1 -> "出车前拦截场景"
                2 -> "听单中场景（无订单服务）"
                3 -> "订单服务中场景"
                4 -> "行程结束场景"
                5 -> "H5调用场景"
                6 -> "AI助手语音输入场景"
                else -> "未知场景"
            }
            return scene1
        }

        /**
         * Covers only the internal scenes 1, 2, 3 and 6, so a scene 0 or another code passed
         * through unchanged by mapScene is logged with the unknown-mapped label.
         */
        internal fun mappedSceneName(@InternalMicPermisCheckScene scene: Int): String {
            val scene1 = when (scene) {
                1 -> "出车前拦截映射场景"
                2 -> "听单中映射场景（无订单服务）"
                3 -> "订单服务中映射场景"
                6 -> "AI助手语音输入映射场景"
                else -> "未知映射场景"
            }
            return scene1
        }

        @JvmStatic
        fun showGoSettingsToast(context: Context, showToast: (String) -> Unit) {
            // The toast text is built inside the lambda handed to openAppSettings, so whether and
            // when it shows is up to AppSettingsUtil.
            AppSettingsUtil.openAppSettings(context) {
                showToast(context.getString(R.string.hh_mic_permission_tips_go_settings))
            }
        }

        fun log(msg: String, throwable: Throwable? = null) {
            AudioRecordBizHolder.logger().log("MicPermissionChecker -> $msg", throwable)
        }
    }

    /**
     * One Runnable instance is reused so that Schedulers.removeCallbacks(_checkTask) can cancel a
     * post made earlier; pollMicPermission posts this same task again.
     */
    private val _checkTask by lazy {
        Runnable { pollMicPermission() }
    }

    init {
        // Registration happens during construction, so events can call back into this instance
        // before its constructor returns to the caller.
        AudioRecordBizHolder.apply {
            listenerDispatcher().addOnlineStateListener(this@MicPermissionChecker)
            listenerDispatcher().addLoginStateListener(this@MicPermissionChecker)
            listenerDispatcher().addAudioRecordStateListener(this@MicPermissionChecker)
            listenerDispatcher().addErrorListener(this@MicPermissionChecker)
            listenerDispatcher().addOrderStateListener(this@MicPermissionChecker)
        }
    }

    /**
     * 映射后的内部场景：1 出车前拦截，2 听单中（无订单服务），3 订单服务中，6 AI助手语音输入
     */
    internal annotation class InternalMicPermisCheckScene

    /**
     * 判断相关Manager是否就绪（已登录/已出车）
     */
    private fun canCheckMicPermission(): Boolean {
        // Login is tested before the cached online state; a poll stops rescheduling itself as soon
        // as either test fails.
        if (!_passportManager.isLogin()) {
            log("不能check麦克风授权状态（未登录）")
            return false
        }
        if (!_onlineStateManager.isOnlineCached()) {
            log("不能check麦克风授权状态（没有缓存）/没出车")
            return false
        }
        return true
    }

    /**
     * 关闭弹框提示
     */
    internal fun dismissTipsDialog() {
        // The tracked dialog lives in the delegate's companion, so this dismisses whichever dialog
        // any check showed last.
        CheckCallbackDelegate.dismissLatestTipsDialog()
    }

    /**
     * 请求麦克风权限
     *
     * @param scene 麦克风权限检测场景
     * @param curPage 请求麦克风权限的activity对象
     * @param callback 检测回调
     */
    fun requestMicPermission(@MicPermissionCheckScene scene: Int, curPage: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        val scene1 = mapScene(scene)
        val logger: BizLoggerDelegate = AudioRecordBizHolder.logger()
        logger.info("触发请求麦克风权限：scene = ${sceneName(scene)}, mappedScene = ${mappedSceneName(scene1)}, callback = $callback, curPage = ${curPage?.javaClass?.name}")
        // Requests pass isForceNotify = true, so the dialog and dispatcher notification run even
        // if the state matches the last known one.
        performRequestMicPermission(scene1, curPage, callback, true)
    }

    /**
     * 检查麦克风权限
     *
     * @param scene 麦克风权限检测场景
     * @param curPage 请求麦克风权限的activity对象
     * @param callback 检测回调
     */
    fun checkMicPermission(@MicPermissionCheckScene scene: Int, curPage: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        val scene1 = mapScene(scene)
        log("触发检查麦克风权限：scene = ${sceneName(scene)}, mappedScene = ${mappedSceneName(scene1)}, callback = $callback")
        // Unlike a request, this only reads the current grant; isForceNotify is false, so the
        // callback always gets the result, but the dialog and dispatcher fire only on a state
        // change.
        doCheckPermission(scene1, curPage, callback, false)
    }

    private fun doCheckPermission(@InternalMicPermisCheckScene scene: Int, activity: FragmentActivity?, callback: MicPermissionCheckCallback?, isForceNotify: Boolean) {
        val page = activity ?: _acquireTopActivity()
        // With no page at all, the callback gets onDenied directly; curGrantState is left
        // unchanged and no dialog is shown.
        if (page == null) {
            log("取消触发检查麦克风权限（当前FragmentActivity页面为空）：scene = ${mappedSceneName(scene)}, callback = $callback")
            callback?.onDenied()
            return
        }
        log("检查麦克风权限：scene = ${mappedSceneName(scene)}, callback = $callback, isForceNotify = $isForceNotify, finalPage = ${page.javaClass.name}")
        val delegate = createCallback(scene, isForceNotify, callback, page)
        // The result comes from the app-context query, not from the page; the page is used only
        // for dialogs and settings.
        if (hasMicPermission()) {
            delegate.onGranted()
        } else {
            delegate.onDenied()
        }
    }

    @Suppress("SpellCheckingInspection")
    private fun pollMicPermission() {
        log("麦克风授权状态轮训任务触发")
        if (!canCheckMicPermission()) {
            log("麦克风授权状态轮训任务取消")
            return
        }
        // Example: serving an order gives scene 3 (order-serving dialog), otherwise scene 2
        // (listening dialog).
        var scene = if (_orderServingManager.isServingOrder()) {
            3
        } else {
            2
        }
        // A null callback means only the delegate's side effects matter here: the dialog and
        // dispatcher notification, and only when the state changed.
        doCheckPermission(scene, _acquireTopActivity(), null, false)
        log("麦克风授权状态轮训任务触发 -> 继续轮训")
        // Rescheduling is reached only after canCheckMicPermission passes, so the chain dies by
        // itself once logged out or no longer online-cached.
        Schedulers.postDelayed(_checkTask, PERMISSION_CHECK_INTERVAL)
    }

    override fun onOnlineStateChanged(isOnline: Boolean, triggeredBySetOnline: Boolean) {
        log("${if (triggeredBySetOnline) "手动" else "自动"}${if (isOnline) "出车" else "收车"}成功")
        if (isOnline) {
            // Example: an automatic online event while serving an order skips the immediate check,
            // but the poll still starts.
            if (triggeredBySetOnline || !_orderServingManager.isServingOrder()) {
                // 手动出车，或未在订单服务中时，找到topActivity立即检查
                doCheckPermission(
                    2,
                    _acquireTopActivity(),
                    null,
                    true
                )
            }
            startPollTask()
        } else {
            // Going offline stops polling only if no order is being served and the cached online
            // state is also false; otherwise the poll keeps running and ends itself through
            // canCheckMicPermission.
            if (!_orderServingManager.isServingOrder() && !_onlineStateManager.isOnlineCached()) {
                stopPollTask()
            }
        }
    }

    internal fun startPollTask() {
        log("开始定时任务（轮训麦克风授权状态）")
        // A pending run is removed first, so repeated calls keep a single poll chain.
        Schedulers.removeCallbacks(_checkTask)
        // The first poll runs one interval after the start, not immediately.
        Schedulers.postDelayed(_checkTask, PERMISSION_CHECK_INTERVAL)
    }

    fun hasMicPermission(): Boolean {
        val result = MicPermissionCheckFragment.isMicPermissionGranted(AudioRecordBizHolder.appContext())
        log("查询麦克风权限：$result")
        return result
    }

    @InternalMicPermisCheckScene
    private fun mapScene(@MicPermissionCheckScene originalScene: Int): Int {
        // Example: scene 4 while online maps to 2, offline to 1; scene 5 maps to 3 when serving an
        // order, else 2 if online, else 1; every other code, including 0 and 6, is returned
        // unchanged.
        when (originalScene) {
            // 行程结束场景
            4 -> return if (_onlineStateManager.isOnline()) 2 else 1
            // H5调用场景
            5 -> return if (_orderServingManager.isServingOrder()) {
                3
            } else if (_onlineStateManager.isOnline()) {
                2
            } else {
                1
            }
        }
        return originalScene
    }

    @Suppress("SpellCheckingInspection")
    override fun onError(errNo: Int) {
        // Only listed codes are handled, and only when CallStateReceiver reports no call in
        // progress.
        if (errNo in ERROR_CODE_OF_START_RECORD) {
            if (!CallStateReceiver.isInCall(AudioRecordBizHolder.appContext())) {
                val scene = 3
                val page = _acquireTopActivity()
                if (page == null) {
                    log("录音启动失败(errCode=$errNo)，当做无麦克风权限处理 -> 当前页面为空，取消处理")
                    return
                }
                log("录音启动失败(errCode=$errNo)，当做无麦克风权限处理")
                // Although the log speaks of treating it as a denial, doCheckPermission still
                // queries the real grant; if it is granted, onGranted runs. Forcing makes a denial
                // show the order-serving dialog even if the state was already denied.
                doCheckPermission(scene, page, null, true)
            }
        }
    }

    private fun stopPollTask() {
        log("停止定时任务（轮训麦克风授权状态）")
        Schedulers.removeCallbacks(_checkTask)
    }

    /**
     * A new delegate is made per check, holding the page strongly until it is released.
     */
    private fun createCallback(
        @InternalMicPermisCheckScene scene: Int,
        isForceNotify: Boolean,
        delegateCallback: MicPermissionCheckCallback?,
        curPage: FragmentActivity
    ): MicPermissionCheckCallback = CheckCallbackDelegate(
        scene,
        isForceNotify,
        delegateCallback,
        curPage,
        _bizViewService,
        _onlineStateManager
    )

    internal fun performRequestMicPermission(
        @InternalMicPermisCheckScene scene: Int,
        activity: FragmentActivity?,
        delegateCallback: MicPermissionCheckCallback?,
        isForceNotify: Boolean = false
    ) {
        // isForceNotify defaults to false here; the public requestMicPermission passes true.
        val page = activity ?: _acquireTopActivity()
        if (page == null) {
            log("取消触发请求麦克风权限（当前页面非FragmentActivity）：scene = ${mappedSceneName(scene)}, callback = $delegateCallback")
            delegateCallback?.onDenied()
            return
        }
        log("请求麦克风权限：scene = ${mappedSceneName(scene)}, callback = $delegateCallback, isForceNotify = $isForceNotify, finalPage = ${page.javaClass.name}")
        // The trailing lambda supplies the business float card view shown while the system request
        // is pending.
        MicPermissionCheckFragment.requestMicPermission(
            scene,
            page,
            createCallback(scene, isForceNotify, delegateCallback, page)
        ) {
            // 请求权限时展示的业务浮卡
            _bizViewService.getPermissionFloatCardView(page)
        }
    }

    override fun onOrderOrStateChanged(order: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder) {
        // Only an unfinished order that is in service restarts the poll; this listener never stops
        // it.
        if (!order.isFinished() && order.isInService()) {
            log("订单or服务状态变化（未完单） -> 触发轮训麦克风权限任务")
            startPollTask()
        }
    }

    override fun onAudioRecordPause() {
        // Pause and resume both only stop polling when the cached online state is false; neither
        // starts it.
        if (!_onlineStateManager.isOnlineCached()) {
            stopPollTask()
        }
    }

    override fun onAudioRecordResume() {
        if (!_onlineStateManager.isOnlineCached()) {
            stopPollTask()
        }
    }

    override fun onAudioRecordStart() {
        // Start and stop both restart the poll, which resets the delay to a full interval.
        startPollTask()
    }

    override fun onAudioRecordStop() {
        startPollTask()
    }

    override fun onLoginStateChanged(isLogin: Boolean) {
        // The value is isOnlineCached despite its name: logged in with it true runs one non-forced
        // scene-2 check and starts polling; every other combination stops polling.
        val audioInfoInvalid = _onlineStateManager.isOnlineCached()
        log("账户${if (isLogin) "已登录" else "已退登"}(${if (audioInfoInvalid) "无录音缓存/已出车" else "有录音缓存/已收车"})")
        if (isLogin && audioInfoInvalid) {
            doCheckPermission(
                2,
                _acquireTopActivity(),
                null,
                false
            )
            startPollTask()
        } else {
            stopPollTask()
        }
    }

    @Suppress("SpellCheckingInspection")
    private class CheckCallbackDelegate(
        @InternalMicPermisCheckScene private val _scene: Int,
        private val _isForceNotify: Boolean,
        private val _callback: MicPermissionCheckCallback?,
        private val _curPage: FragmentActivity,
        private val _bizViewService: BizViewServiceDelegate,
        private val _onlineStateManager: BizOnlineStateManagerDelegate
    ) : MicPermissionCheckCallback {

        companion object {
            /**
             * Held softly and shared across all delegates, so only the most recent dialog can be
             * dismissed, and only while the reference still holds it.
             */
            private var latestTipsDialog: SoftReference<BizDialog?>? = null
            /**
             * Shared by every delegate; it starts at UNKNOWN, so the first result of either kind
             * counts as a change.
             */
            var curGrantState = PERMISSION_STATE_UNKNOWN
            fun dismissLatestTipsDialog() {
                latestTipsDialog?.get()?.dismiss()
                latestTipsDialog = null
            }

            private fun showDefaultTips(delegate: CheckCallbackDelegate) {
                showGoSettingsToast(delegate._curPage) { toast ->
                    delegate._bizViewService.showToast(toast)
                }
            }

            private fun showCase1Tips(delegate: CheckCallbackDelegate) {
                showGoSettingsToast(delegate._curPage) { toast ->
                    delegate._bizViewService.showToast(toast)
                }
            }

            private fun showOrderServingTips(delegate: CheckCallbackDelegate) {
                showGoSettingsToast(delegate._curPage) { toast ->
                    delegate._bizViewService.showToast(toast)
                }
            }

            private fun showCase3Tips(delegate: CheckCallbackDelegate) {
                // Scene 3 registers this delegate to observe the permission result on the page
                // before sending the user to settings; the other tips helpers only open settings
                // and toast.
                MicPermissionCheckFragment.observePermissionResult(
                    delegate._scene,
                    delegate._curPage,
                    delegate,
                    AudioRecordBizHolder.logger()
                )
                showGoSettingsToast(delegate._curPage) { toast ->
                    delegate._bizViewService.showToast(toast)
                }
            }

            private fun showCase6Tips(delegate: CheckCallbackDelegate) {
                showGoSettingsToast(delegate._curPage) { toast ->
                    delegate._bizViewService.showToast(toast)
                }
            }
        }

        override fun onDenied() {
            log("${mappedSceneName(_scene)}麦克风权限状态：已禁止")
            // The caller's callback runs before the shared state is updated, whether or not the
            // state changed.
            _callback?.onDenied()
            updateGrantState(false)
        }

        override fun onGranted() {
            log("${mappedSceneName(_scene)}麦克风权限状态：已授权")
            _callback?.onGranted()
            updateGrantState(true)
        }

        private fun updateGrantState(isGranted: Boolean) {
            val newState =
                if (isGranted) PERMISSION_STATE_GRANTED else PERMISSION_STATE_DENIED
            // Example: state GRANTED and a poll now reads denied: the state changes, so the dialog
            // shows and denied is dispatched; the next non-forced denied poll only logs.
            if (_isForceNotify || curGrantState != newState) {
                // 检查结果发生了变化（或强制回调），触发弹框及回调
                curGrantState = newState
                showTipsDialogIfNeed(isGranted)
                notifyCallbacks(isGranted)
            } else {
                log("取消批量回调麦克风权限状态（未变化：${isGranted}，且非强制回调）:${mappedSceneName(_scene)}")
            }
        }

        private fun showTipsDialogIfNeed(isGranted: Boolean) {
            // Any earlier dialog is dismissed first, so a grant clears the tip and leaves the
            // reference null.
            dismissLatestTipsDialog()
            if (isGranted) {
                return
            }
            val bizDialog = when (_scene) {
                0 -> _bizViewService.showDefaultMicPermissionDialog(_curPage, _scene) {
                    showDefaultTips(this)
                }
                1 -> _bizViewService.showBeforeOnlineMicPermissionDialog(_curPage, _scene) {
                    showCase1Tips(this)
                }
                2 -> {
                    // Only the listening scene also reports the denial to the online state manager
                    // before its dialog.
                    _onlineStateManager.onMicPermissionDenied()
                    _bizViewService.showListeningMicPermissionDialog(_curPage, _scene) {
                        showOrderServingTips(this)
                    }
                }
                3 -> _bizViewService.showOrderServingMicPermissionDialog(_curPage, _scene) {
                    showCase3Tips(this)
                }
                6 -> _bizViewService.showAiAssistantMicPermissionDialog(_curPage, _scene) {
                    showCase6Tips(this)
                }
                else -> null
            }
            // Scenes without a dialog store a SoftReference to null, which later dismissals simply
            // skip.
            latestTipsDialog = SoftReference(bizDialog)
        }

        private fun notifyCallbacks(isGranted: Boolean) {
            // Dispatcher notification goes through Schedulers.execute instead of being called
            // inline.
            Schedulers.execute {
                if (isGranted) {
                    AudioRecordBizHolder.listenerDispatcher().notifyMicPermissionGranted()
                } else {
                    AudioRecordBizHolder.listenerDispatcher().notifyMicPermissionDenied()
                }
            }
        }
    }
}
