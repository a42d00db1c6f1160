/*
 * Connects one page's voice assistant button to the shared VoiceManager and ResourceManager
 * singletons by following the page lifecycle. initAssistant marks the presenter initialized,
 * registers wakeupListener under pageName and initializes VoiceManager with the current user's
 * account data. onResume and onBecomeVisible register the listener again and start listening when
 * this page is current and resources are ready; onPause, onSettingDisable and onDestroy remove it.
 * updateState turns the transition, call and permission conditions into a status code, and
 * onOrangeClicked uses that status to decide whether a tap starts recognition, shows a toast or
 * requests a download. The initialized and carouselData flags gate wakeups, resumes and the work
 * done after a download.
 */
package presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import account.AccountManager;

import com.didi.map.sdk.assistant.business.AssistantReporter;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.business.WakeupListener;
import com.didi.map.sdk.assistant.orange.BaseOrangePresenter;
import com.didi.map.sdk.assistant.orange.OrangeState;
import com.didi.map.sdk.assistant.orange.StatusUtils;
import com.didi.map.sdk.assistant.orange.StatusView;
import com.didi.map.setting.sdk.VoiceSettingManager;
import com.didi.sdk.util.ToastHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import b6.ServiceHub;
import download.DownloadCallback;
import page.PageIds;
import voice.ResourceManager;
import voice.WakeupInfo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class SimpleOrangePresenter extends BaseOrangePresenter
{

	public static final String TAG = "Simple_VoiceManager_Orange";

	public SimpleOrangePresenter(Context context, String pageName)
	{
		super(context, pageName);
	}

	/**
	 * Static, so the one-second throttle in isCalledTooFrequently is shared by every instance and
	 * caller, not kept per page.
	 */
	public static long lastClickTime;

	/**
	 * 页面的唤醒与状态监听
	 *
	 * 实现 onWakeup
	 * 实现 onStateChanged
	 */
	public SimpleVoiceListener wakeupListener = new SimpleVoiceListener()
	{

		@Override
		public void onWakeup(boolean flag, WakeupInfo wakeupInfo)
		{
			// The check runs inside a handler post. When it runs, the presenter must still be
			// initialized and pageName must equal VoiceManager's current page, otherwise the
			// wakeup is dropped before it reaches callback.
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					if (!initialized) {
						log("wakeup return for is Destroy");
						return;
					}

					if (!TextUtils.equals(pageName, VoiceManager.getInstance()
							.getCurrentPage())) {
						log("wakeup return for is pause");
						return;
					}
					if (callback != null) {
						log("mCallBack onWakeup");
						callback.onWakeup();
					}
				}
			});

		}

		@Override
		public void onStateChanged(boolean flag)
		{
			// Status is recomputed first, then the flag is forwarded to callback, which may be
			// null.
			updateState();

			if (callback != null) {
				callback.onStateChanged(flag);
			}
		}

		@Override
		public String getPageName()
		{
			return pageName;
		}

		@Override
		public void onIdle(boolean flag)
		{
			updateState();
		}

	};

	/**
	 * 距上次调用不足 1 秒时返回 true
	 */
	public static boolean isCalledTooFrequently()
	{
		long time = System.currentTimeMillis();

		long timeD = time - lastClickTime;
		// The strict bounds mean a gap of 0 or less, from the same millisecond or a clock moved
		// back, counts as allowed and resets lastClickTime.
		if (0 < timeD && timeD < 1000) {
			return true;
		}
		// Only allowed calls move the timestamp. With lastClickTime at 1000, a call at 1500
		// returns true and leaves 1000; a call at 2100 (gap 1100) returns false and stores 2100.
		lastClickTime = time;
		return false;
	}

	@Override public void initAssistant(boolean hasContent)
	{
		super.initAssistant(hasContent);
		// Set before registering, because the wakeup runnable and the download runnables check
		// this flag to decide whether the presenter is still live.
		this.initialized = true;
		VoiceManager.getInstance()
				.registerListener(pageName, wakeupListener);

		String userId = AccountManager.getInstance().getUser().getUserId();
		String userPhoneNumber = AccountManager.getInstance().getUser().getPhoneNumber();
		int businessId = AccountManager.getInstance().getUser().getBusinessId();
		String accKey = AccountManager.getInstance().getUser().getAccKey();


		log("initVoiceAssist userId=" + userId +
				" phoneNumber=" + userPhoneNumber + " businessID=" +
				businessId);

		// businessId is passed as a decimal string, and the application context is used rather
		// than the page context.
		VoiceManager.getInstance()
				.init(context.getApplicationContext(), userId,
						userPhoneNumber,
						AccountManager.getInstance().getUser().getToken(), businessId + "",
						accKey, assistantListener, hasContent);
		VoiceManager.getInstance().setCurrentPage(pageName);

		if (this.callback != null) {
			this.callback.onInitialized();
		}
		// status is written directly, not through postStatus; attachView later copies it into a
		// newly attached view.
		status = 0;
	}


	@Override public String getPresenterName()
	{
		return TAG;
	}

	@Override public void onPageReady()
	{

	}


	@Override public String getClientName()
	{
		return "DolphinClient";
	}

	@Override public void attachView(StatusView view)
	{
		super.attachView(view);
		this.statusView = view;
		statusView.setStatus(status);
	}

	@Override public void onBecomeVisible()
	{
		super.onBecomeVisible();
		if (this.initialized) {
			// Becoming visible ends any transition begun by onTransitionPending, so updateState no
			// longer reports the transitional 200.
			this.pendingTransition = false;
			updateState();
			if (isCurrentPage()) {
				VoiceManager.getInstance()
						.registerListener(pageName, wakeupListener);
				// If resources are not ready, the listener is registered but start is not called.
				if (ResourceManager.getInstance(context)
						.isReady(context)) {
					VoiceManager.getInstance()
							.start(pageName);
				}
			}
		}
	}


	@Override public boolean isVoiceAllowed(Context context)
	{
		// The setting is looked up by the current user's biz type.
		return VoiceSettingManager.getInstance(context).getConfig(AccountManager.getInstance().getUser().getBizType()).isAllowVoiceAssist();
	}

	@Override public void onPageHidden()
	{

	}

	@Override public void onAccountChanged()
	{
		// Without a page name, page or callback nothing happens, even when the voice setting
		// changed.
		if (TextUtils.isEmpty(pageName) || page == null
				|| callback == null) {
			log("allow voice assistant bug mCurrentPageName is null");
			return;
		}
		boolean allowVoiceAssist = VoiceSettingManager.getInstance(context)
				.getConfig(AccountManager.getInstance().getUser().getBizType())
				.isAllowVoiceAssist();
		log(" onAccountChanged setting config changed isAllowVoiceAssist="
				+ allowVoiceAssist);
		// Initializes only the first time. A presenter that is already initialized is left
		// unchanged, even when allowVoiceAssist has become false.
		if (allowVoiceAssist && !initialized) {
			updateState();
			if (ResourceManager.getInstance(context)
					.isReady(context)) {
				initAssistant(true);
			} else {
				// If resources are missing, the assistant is initialized with false and a download
				// is requested. Its runnable starts the ResourceManager download only if the
				// presenter is still initialized and not paused.
				initAssistant(false);
				VoiceManager.getInstance()
						.downloadResource(context,
								new Runnable()
								{
									@Override public void run()
									{
										if (!initialized) {
											log("download ok but isInit is false");
											return;
										}
										if (carouselData) {
											log("download ok but isPaused is false");
											return;
										}
										ResourceManager
												.getInstance(context)
												.startDownload();
									}
								});
			}
		}
	}

	@Override public void onSettingEnabled()
	{
		//监听小开关的OPEN/Close 状态
		if (TextUtils.isEmpty(pageName) || page == null
				|| callback == null) {
			log("allow voice assistant bug mCurrentPageName is null");
			return;
		}
		updateState();
		// Unlike onAccountChanged, this path checks neither the voice setting nor whether the
		// presenter is already initialized, so every enable runs initAssistant again and registers
		// the listener again.
		if (ResourceManager.getInstance(context)
				.isReady(context)) {
			initAssistant(true);
		} else {
			initAssistant(false);
			VoiceManager.getInstance()
					.downloadResource(context,
							new Runnable()
							{
								@Override public void run()
								{
									if (!initialized) {
										log("download ok but isInit is false");
										return;
									}
									if (carouselData) {
										log("download ok but isPaused is false");
										return;
									}
									ResourceManager
											.getInstance(context)
											.startDownload();
								}
							});
		}
	}

	@Override public void onSettingDisable()
	{
		log("onSettingDisable");

		// 400 is posted even when the presenter was never initialized; removing the listener and
		// releasing happen only when it was.
		postStatus(400);

		if (this.initialized) {
			this.initialized = false;
			VoiceManager.getInstance()
					.removeListener(pageName);
			VoiceManager.getInstance()
					.release(pageName);

			postStatus(400);
		}
	}

	@Override public void updateState()
	{
		// Checks run in priority order. A pending transition during a call still reports 200, and
		// a missing permissionChecker counts the same as denied permission (300).
		if (pendingTransition) {
			postStatus(200);
			return;
		}

		if (ResourceManager.getInstance(context)
				.isInCall()) {
			postStatus(500);
			return;
		}
		if (permissionChecker == null) {
			log("error handleStateChanged but no " +
					"mPermissionCheckerchecker");
			postStatus(300);
			return;
		}
		if (permissionChecker.hasPermission()) {
			postStatus(0);
		} else {
			postStatus(300);
		}
	}

	/**
	 * 中断当前页面的会话，500ms 后结束过渡状态。
	 */
	@Override public void onTransitionPending()
	{
		super.onTransitionPending();
		// Set before updateState so that it posts 200. The registration under pageName is then
		// replaced with null and the session interrupted.
		pendingTransition = true;
		updateState();
		VoiceManager
				.getInstance()
				.registerListener(pageName, null);
		VoiceManager
				.getInstance()
				.interrupt(context, pageName);
		// onTransitionFinished runs on the handler 500 ms later.
		handler.postDelayed(new Runnable()
		{
			@Override public void run()
			{
				onTransitionFinished();
			}
		}, 500);

	}

	@Override public void onDestroy()
	{
		super.onDestroy();
		if (this.initialized) {
			this.initialized = false;
			// Removal happens only when the registered listener is this presenter's own. Otherwise
			// an error is logged and the other listener stays, but release runs either way.
			WakeupListener listener = VoiceManager.getInstance()
					.getRegisteredListener(pageName);
			if (listener != null && listener == wakeupListener) {
				VoiceManager.getInstance()
						.removeListener(pageName);

			} else {
				log("ERROR! you can not clear ui " +
						"listener " +
						"for " +
						pageName +
						" " +
						";because which IS NOT YOU PUT IN");

			}
			VoiceManager.getInstance()
					.release(pageName);
		}
		// Dropped last. The pending wakeup and download runnables stop early, because initialized
		// is now false.
		this.callback = null;
		this.context = null;
	}

	@Override public void onPause()
	{
		super.onPause();
		// carouselData marks the page as paused; the download runnables skip starting the download
		// while it is true.
		carouselData = true;
		VoiceManager.getInstance()
				.removeListener(pageName);
		VoiceManager.getInstance()
				.pause(context, pageName + "#onPause", pageName);
	}

	@Override public void onResume()
	{
		super.onResume();
		if (this.initialized) {
			String currentPage = VoiceManager.getInstance()
					.getCurrentPage();
			// When another page is current, resume is abandoned and reported while that last page
			// has not paused yet.
			if (!TextUtils.isEmpty(currentPage) && !TextUtils.equals(currentPage, pageName)) {
				// When the resume is abandoned, carouselData stays true and the listener is not
				// registered again.
				if (!VoiceManager.getInstance()
						.isLastPagePaused()) {
					log("onResume error isLastPagePaused is false");
					AssistantReporter.reportError(3,
							"onResume failed");
					return;
				}

			}


			carouselData = false;
			updateState();


			if (isCurrentPage()) {
				VoiceManager.getInstance()
						.registerListener(pageName, wakeupListener);
				if (ResourceManager.getInstance(context)
						.isReady(context)) {
					VoiceManager.getInstance()
							.start(pageName);
				}
			}
		}
	}

	public void onOrangeClicked()
	{
		// Taps are ignored while the status is not visible or is 1. Status 500 (in a call) shows a
		// toast instead.
		if (!StatusUtils.isVisible(this.status)) {
			log("click orange but in not visible " +
					"state");
			return;
		}

		if (this.status == 1) {
			log("click orange but in STATE_ACTIVE");
			return;
		}

		if (this.status == 500) {
			ToastHelper.showToast(context,
					"\u5f53\u524d\u901a\u8bdd\u72b6\u6001\uff0c\u65e0\u6cd5\u4f7f\u7528\u8bed\u97f3\u52a9\u624b");
			return;
		}
		// When resources are missing, a toast is shown and a download is requested through
		// ServiceHub. Its callback only logs, so recognition does not start after the download
		// succeeds.
		if (ResourceManager.getInstance(context)
				.isReady(context)) {
			log("checkIsAssistantReady is " +
					" download");
			startVoiceRecognition();
		} else {
			log("checkIsAssistantReady is not download , go download");
			ToastHelper.showToast(context,
					"\u8bed\u97f3\u8d44\u6e90\u66f4\u65b0\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
			ServiceHub.getInstance()
					.getDownloadProvider()
					.downloadRes(context, new DownloadCallback()
					{
						@Override public void onProgress(long total, long current)
						{
						}

						@Override
						public void onSuccess(String path, String extra)
						{
							log("download res success");
						}

						@Override
						public void onFailure(Exception e, int code)
						{
							log("download res onFailure");
						}

					});

		}
	}

	public final void startVoiceRecognition()
	{
		VoiceManager.getInstance()
				.startRecognition();
	}

	@Override public void onPoiChanged(RpcPoiBaseInfo poi)
	{

	}

	@Override
	public void onPoiRemoved(RpcPoiBaseInfo mRemovePoi)
	{

	}

	@Override public void onStatusReport(OrangeState.Snapshot snapshot)
	{
		super.onStatusReport(snapshot);
		//上报Orange状态
		boolean df =
				permissionChecker != null && permissionChecker.hasPermission();
		// Uses the last known location and reports 0 for both coordinates when none is available.
		DIDILocation location =
				DIDILocationManager.getInstance(context.getApplicationContext())
						.getLastLocation();
		AssistantReporter.reportLocation(AccountManager.getInstance()
				.getUser()
				.getUserId(),
				location == null ? 0 : location.getLatitude(),
				location == null ? 0 : location.getLongitude(),
				PageIds.toPageId(pageName),
				df, getStatusCode());
	}
}
