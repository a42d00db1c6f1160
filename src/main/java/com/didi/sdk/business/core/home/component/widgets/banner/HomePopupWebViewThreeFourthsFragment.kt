/*
 * Shows a hybrid web page in a popup that slides up from below the screen and swaps to an empty
 * view if loading fails. onViewCreated hides the web container one screen height down, records the
 * online status, registers with BusinessApi for app state changes and then runs the slide-in. A
 * state change reloads the page when the online status no longer matches that record. Any of the
 * three close views, or a new intent, removes the fragment, unregisters it and posts a refresh
 * event for the growth system header.
 */
package com.didi.sdk.business.core.home.component.widgets.banner

import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.AppStateService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.component.widgets.growth_system.HomeHeaderGrowthSystemView
import com.didi.sdk.business.view.ViewManager
import com.didi.sdk.foundation.hybrid.view.BaseHybridFragment
import org.greenrobot.eventbus.EventBus

class HomePopupWebViewThreeFourthsFragment : BaseHybridFragment(), AppStateService.Listener {

    /**
     * Set once in onViewCreated and never updated afterwards, so onStateChanged always compares
     * against the status at view creation.
     */
    private var isOnline: Boolean = false

    private lateinit var displayUrl: String

    private lateinit var layoutWebView: ConstraintLayout
    private lateinit var layoutEmptyView: ConstraintLayout

    private lateinit var ivClose: ImageView

    /**
     * Used as the off-screen start offset, so the container begins exactly one screen height below
     * its resting place.
     */
    private val screenHeight by lazy {
        Resources.getSystem().displayMetrics.heightPixels
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the key that newInstance writes; if it is absent, onCreate returns and displayUrl
        // stays unset.
        displayUrl = arguments?.getString("webview_url") ?: return
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.hh_home_fragment_popup_h5_three_fourths, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layoutWebView = view.findViewById(R.id.layout_web_view)
        layoutEmptyView = view.findViewById(R.id.layout_empty_view)

        ivClose = view.findViewById(R.id.iv_close)
        val ivEmptyClose = view.findViewById<ImageView>(R.id.iv_empty_close)
        val closeView = view.findViewById<View>(R.id.close_view)

        // The container starts hidden and shifted down so nothing flashes at its final position
        // before showWebView animates it in.
        layoutWebView.visibility = View.INVISIBLE
        layoutEmptyView.visibility = View.GONE
        layoutWebView.translationY = screenHeight.toFloat()

        // Makes the web view transparent and hides its progress bar so the popup's own layout
        // shows behind the page.
        webView?.apply {
            setNeedShowProgressBar(false)
            setBackgroundColor(Color.TRANSPARENT)
            background?.alpha = 0
        }

        ivEmptyClose.setOnClickListener {
            closePopup()
        }
        ivClose.setOnClickListener {
            closePopup()
        }
        closeView.setOnClickListener {
            closePopup()
        }

        // The status is recorded before registering, so the first state callback already has a
        // value to compare against.
        isOnline = OnlineStateBusinessService.getInstance().isOnline()
        BusinessApi.getInstance().addListener(this)

        showWebView()
    }

    override fun onNewIntent(intent: Intent?) {
        closePopup()
    }

    override fun onDestroyView() {
        BusinessApi.getInstance().removeListener(this)
        super.onDestroyView()
    }

    /**
     * Unregisters from both services, removes the popup and posts a refresh event for the growth
     * system header.
     */
    private fun closePopup() {
        ViewManager.getInstance().removeListener(this)
        BusinessApi.getInstance().removeListener(this)
        // The isAdded guard skips the transaction when the fragment is already detached, and
        // commitAllowingStateLoss lets removal go ahead even after state has been saved.
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()

        EventBus.getDefault().post(HomeHeaderGrowthSystemView.RefreshEvent())
    }

    private fun showWebView() {
        layoutEmptyView.visibility = View.GONE
        layoutWebView.visibility = View.VISIBLE

        // Slide the web view up from below the screen.
        val translateAnimator = ValueAnimator.ofFloat(screenHeight.toFloat(), 0f).apply {
            duration = 500
            // With tension 0.7 the view moves slightly past 0 before it settles; on a 2000 px
            // screen it travels from 2000 to 0 over 500 ms.
            interpolator = OvershootInterpolator(0.7f)
            addUpdateListener {
                layoutWebView.translationY = it.animatedValue as Float
            }
        }
        translateAnimator.start()
    }

    fun showEmptyView() {
        layoutEmptyView.visibility = View.VISIBLE
        layoutWebView.visibility = View.GONE
    }

    override fun onReceivedError(url: String?, errorCode: Int, description: String?) {
        super.onReceivedError(url, errorCode, description)
        showEmptyView()
    }

    override fun onStateChanged(state: Int) {
        // Reload the page when the online state differs from the one seen on creation.
        if (state == 1 && isOnline != OnlineStateBusinessService.getInstance().isOnline()) {
            webView?.reload()
        }
    }

    /**
     * This is a member function, so an existing instance is needed to build a new one; it turns
     * off the title bar and back navigation and passes the url.
     */
    fun newInstance(url: String): HomePopupWebViewThreeFourthsFragment = HomePopupWebViewThreeFourthsFragment().apply {
        arguments = Bundle().apply {
            putBoolean("webview_has_title_bar", false)
            putBoolean("webview_has_go_back", false)
            putString("webview_url", url)
        }
    }
}
