/*
 * Shows a push message banner at the top of the home screen. bind fills title, subtitle, icon and
 * a rounded background from the model, plays the enter animation, reports the exposure and
 * schedules an automatic dismissal. When the delay ends, the exit animation plays and its end
 * listener sets the view to GONE. A click opens the model's jump link and hides the view at once,
 * while detaching cancels anything pending.
 */
package com.didi.sdk.business.core.home.component.widgets.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.didi.sdk.business.api.ExposureReporter
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.model.HomeCenterDialogModel
import com.didi.sdk.business.core.home.util.HomeTrackUtil
import com.didi.sdk.foundation.tools.ImagePlaceholder
import com.didi.sdk.foundation.tools.dpToPxFloat
import com.didi.sdk.foundation.tools.parseColorWithRes
import com.didi.sdk.foundation.tools.setGradientColors
import com.didi.sdk.tools.imageloader.ImageLoader
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import kotlin.math.min

/**
 * 首页顶部浮层消息推送
 *
 */
class HomeTopPushMsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener, ImageLoader.Callback {
    companion object {
        /** 圆角弧度 */
        private const val DP_RADIUS = 12f
        /** 默认及最长展示时长（秒） */
        const val MIN_SHOW_TIME_SECOND = 5
    }

    /** 消息实体*/
    private var data: HomeCenterDialogModel? = null

    private val iconView: NetImageView
    private val titleView: KfTextView
    private val subTitleView: KfTextView

    private var showAnim: Animation? = null
    private var hideAnim: Animation? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.hh_home_top_push_msg_view, this, true)
        iconView = findViewById(R.id.iv_invite_icon)
        titleView = findViewById(R.id.tv_invite_title)
        subTitleView = findViewById(R.id.tv_invite_sub_title)

        showAnim = AnimationUtils.loadAnimation(context, R.anim.pop_enter)
        hideAnim = AnimationUtils.loadAnimation(context, R.anim.pop_exit)
        setOnClickListener(this)
    }

    /**
     * Removes any earlier dismissal first, so rebinding restarts the countdown rather than letting
     * an older timer hide the new message.
     */
    fun bind(data: HomeCenterDialogModel) {
        removeCallbacks(autoDismissRunnable)
        this.data = data
        titleView.text = data.title
        // Title and subtitle share textColor and fall back to black when it cannot be parsed.
        titleView.setTextColor(data.textColor.parseColorWithRes(R.color.color_000000))

        subTitleView.text = data.subTitle
        subTitleView.setTextColor(data.textColor.parseColorWithRes(R.color.color_000000))

        val iconUrl = data.iconUrl
        if (TextUtil.isEmpty(iconUrl)) {
            iconView.loadRes(ImagePlaceholder.defaultResId())
        } else {
            iconView.loadUrl(iconUrl, listener = this)
        }

        // Both gradient ends use bgColor (white fallback), so the fill is solid, with all four
        // corners rounded by DP_RADIUS dp.
        val drawable = GradientDrawable().setGradientColors(data.bgColor.parseColorWithRes(R.color.color_white),
                data.bgColor.parseColorWithRes(R.color.color_white), GradientDrawable.Orientation.LEFT_RIGHT,
                DP_RADIUS.dpToPxFloat(),
                DP_RADIUS.dpToPxFloat(),
                DP_RADIUS.dpToPxFloat(),
                DP_RADIUS.dpToPxFloat())
        background = drawable

        // 展示
        val liveSecond = data.liveSecond ?: MIN_SHOW_TIME_SECOND
        // The delay is capped at five seconds. A null liveSecond gives 5000 ms, 3 gives 3000 ms, 8
        // gives 5000 ms, and 0 gives no delay.
        postDelayed(autoDismissRunnable, 1000L * (min(liveSecond, MIN_SHOW_TIME_SECOND)))
        startAnimation(showAnim)

        trackImpression()
    }

    /**
     * Swaps in the placeholder icon when the URL load fails.
     */
    override fun onLoadFailed(): Boolean {
        iconView.setImageResource(ImagePlaceholder.defaultResId())
        return true
    }

    /**
     * A null drawable also gets the placeholder. The method returns true only in the cases where
     * it set the placeholder itself.
     */
    override fun onResourceReady(drawable: Drawable?): Boolean {
        if (drawable == null) {
            iconView.setImageResource(ImagePlaceholder.defaultResId())
            return true
        }
        return false
    }

    private fun setViewVisible(visibility: Int) {
        setVisibility(visibility)
    }

    private fun trackImpression() {
        data?.let {
            if (!TextUtil.isEmpty(it.trackUrl)) {
                ExposureReporter.getInstance().report(it.trackUrl, 1)
            }
        }
    }

    /**
     * The click is tracked even without a jumpUrl. Only with a jumpUrl does it route, using
     * jumpType 0 when none is given, and hide the view without the exit animation.
     */
    override fun onClick(v: View?) {
        data?.let {
            // 消息推送消息点击
            HomeTrackUtil.trackMsgPushClick(it.title)
            if (!TextUtil.isEmpty(it.jumpUrl)) {
                SchemeRouter.getInstance().open(it.jumpUrl, it.jumpType ?: 0, "")
                setViewVisible(View.GONE)
            }

        }
    }

    /**
     * Does nothing unless the view is VISIBLE, so a timer firing after a click-hide plays no exit
     * animation. The listener is re-attached on each call because detaching clears it.
     */
    private fun autoDismiss(view: HomeTopPushMsgView) {
        if (view.visibility != View.VISIBLE) return
        view.hideAnim?.setAnimationListener(animationListener)
        view.startAnimation(view.hideAnim)
    }

    /**
     * Declared after the init block, so this runnable and animationListener are still unset during
     * init and must not be used there.
     */
    private val autoDismissRunnable = Runnable {
        autoDismiss(this)
    }

    private val animationListener = object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            setViewVisible(View.GONE)
        }

        override fun onAnimationStart(p0: Animation?) {
        }

    }

    /**
     * Stops the pending timer and both animations so nothing runs on a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAnimation()
        removeCallbacks(autoDismissRunnable)
        showAnim?.cancel()
        hideAnim?.cancel()
        hideAnim?.setAnimationListener(null)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }
}
