/*
 * Shows one reward item at a time and cycles through a list of them with a vertical slide. setData
 * replaces the list, binds the first item and, for two or more items, posts a self-rescheduling
 * runnable. Each tick runs an exit animation that moves the content up out of view, then binds the
 * next item and runs an enter animation from below. currentPosition, isPlaying and the two
 * animator fields are shared by the timer, the animation callbacks, stopCarousel and the click
 * listener. isShow is read only when an item is bound, so a style call changes the divider only
 * from the next bound item onward.
 */
package com.didi.sdk.business.core.home.component.widgets.horse_race_lamp

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.model.HomeDIndexResponse
import com.didi.sdk.business.core.home.model.HomeRewardInfo
import com.didi.sdk.foundation.tools.dpToPxFloat
import com.didi.sdk.foundation.tools.parseColorWithRes
import com.didi.sdk.foundation.tools.setGradientColors
import com.didi.sdk.tools.utils.TextUtil

import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.jvm.JvmOverloads

import ui.VerticalCarouselBinding

/**
 * 垂直轮播图
 */
class VerticalCarouselView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Index into carouselData of the bound item. setData and resetCarousel set it to 0, and the
     * exit animation's end callback advances it.
     */
    private var currentPosition = 0
    private val binding: VerticalCarouselBinding = VerticalCarouselBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * setData clears and refills this list, and the other methods index into it by
     * currentPosition.
     */
    private val carouselData = CopyOnWriteArrayList<HomeRewardInfo.Data.RewardItem>()
    /**
     * Guards startCarousel against posting a second runnable. The runnable also checks it and
     * exits when it is false.
     */
    private var isPlaying = false
    /**
     * Overwritten in init from the XML attribute and by setCarouselDuration.
     */
    private var carouselDuration = 5000L // 默认5秒，单位毫秒
    private var animationDuration = 200L // 默认200毫秒

    // 当前动画
    private var currentExitAnim: ObjectAnimator? = null
    private var currentEnterAnim: ObjectAnimator? = null

    /**
     * Reposts itself after starting each scroll, so a scroll starts every carouselDuration and the
     * 200 ms animation runs inside that gap.
     */
    private val carouselRunnable = object : Runnable {
        override fun run() {
            // With fewer than two items or after a stop, it clears the flag and does not repost,
            // which ends the loop.
            if (!isPlaying || carouselData.size <= 1) {
                isPlaying = false
                return
            }

            scrollToNext()
            postDelayed(this, carouselDuration)
        }
    }

    init {
        // 从属性中获取配置
        context.obtainStyledAttributes(attrs, R.styleable.VerticalCarouselView).apply {
            // The XML attribute is in seconds (default 5 becomes 5000 ms). animationDuration is
            // read in milliseconds directly.
            carouselDuration =
                getInteger(R.styleable.VerticalCarouselView_carouselDuration, 5) * 1000L
            animationDuration =
                getInteger(R.styleable.VerticalCarouselView_animationDuration, 200).toLong()
            recycle()
        }

        // 隐藏右侧箭头
        hideArrow()
    }

    /**
     * 绑定数据
     */
    fun setData(data: List<HomeRewardInfo.Data.RewardItem>) {
        // Stops the old timer and cancels running animations first, so no callback from the
        // previous list advances or rebinds against the new one.
        stopCarousel() // 停止当前轮播
        carouselData.clear()
        carouselData.addAll(data)
        currentPosition = 0
        // With an empty list, this clears the texts and hides the arrow and icon.
        showCurrentItem() // 初始化显示第一条

        if (carouselData.size > 1) {
            startCarousel() // 数据多于1条才开始轮播
        }
    }

    /**
     * 开始轮播
     */
    private fun startCarousel() {
        // The isPlaying check keeps a second runnable from being queued, which would double the
        // scroll rate.
        if (carouselData.isEmpty() || carouselData.size <= 1 || isPlaying) return
        isPlaying = true
        // The first scroll waits a full interval, so the first item stays visible for
        // carouselDuration.
        postDelayed(carouselRunnable, carouselDuration)
    }

    /**
     * 停止轮播
     */
    fun stopCarousel() {
        isPlaying = false
        // Cancelling a running exit animation fires its cancel callback, which puts translationY
        // back to 0.
        cancelAnimations() // 取消所有动画
        removeCallbacks(carouselRunnable) // 移除轮播回调
    }

    /**
     * 取消所有动画
     */
    private fun cancelAnimations() {
        // 清除任何可能的动画
        clearAnimation()

        // 取消正在运行的出场动画
        currentExitAnim?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }

        // 取消正在运行的入场动画
        currentEnterAnim?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        currentExitAnim = null
        currentEnterAnim = null
    }

    /**
     * 重置轮播状态
     */
    fun resetCarousel() {
        // Does nothing when hidden or with fewer than two items. If the timer is already running,
        // startCarousel returns early and the existing schedule continues.
        if (visibility == View.VISIBLE && carouselData.size > 1) {
            // Clears any offset left by an animation that stopped partway.
            binding.hhHomeVerticalCarousel.translationY = 0f // 确保位置正确
            currentPosition = 0 // 重置到第一项
            showCurrentItem()
            startCarousel()
        }
    }

    /**
     * 滚动到下一条
     */
    private fun scrollToNext() {
        // An empty list ends playback instead of computing a modulo by zero.
        if (carouselData.isEmpty() || currentPosition < 0) {
            stopCarousel()
            return
        }

        // Wraps an index that is past the end of the list back to 0.
        if (currentPosition >= carouselData.size) {
            currentPosition = 0
        }
        // Example: with size 3 and position 2, next is (2+1)%3 = 0.
        val nextPosition = (currentPosition + 1) % carouselData.size

        // 第一步：当前内容向上弹出消失
        val height = binding.hhHomeVerticalCarousel.height.toFloat()
        // Moves from 0 to -height, which places the content fully above its own slot. The height
        // is read when the animation is built.
        val exitAnim = ObjectAnimator.ofFloat(binding.hhHomeVerticalCarousel, View.TRANSLATION_Y, 0f, -height).apply {
            duration = animationDuration
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Ignores end callbacks from any animator that is no longer the current exit
                    // animator, including one replaced by a later scroll.
                    if (currentExitAnim !== animation) return
                    // 更新位置到下一条内容，但保留动画后的位置状态
                    currentPosition = nextPosition
                    // Binds the new item while the content is still off-screen above, so the swap
                    // is not seen.
                    showCurrentItem() // 先显示新内容

                    // 第二步：新内容从下方弹出
                    val enterAnim = ObjectAnimator.ofFloat(binding.hhHomeVerticalCarousel, View.TRANSLATION_Y, height, 0f).apply {
                        duration = animationDuration
                        interpolator = AccelerateDecelerateInterpolator()
                        addListener(ResetAnimatorListener(this@VerticalCarouselView))
                        start()
                    }
                    // Stored after start so that cancelAnimations can stop it partway through.
                    currentEnterAnim = enterAnim
                }
                // In the Android animator lifecycle, end is also delivered after cancel. Clearing
                // the field here makes the end callback return early, and the view is moved back
                // into place.
                override fun onAnimationCancel(animation: Animator) {
                    // 动画被取消时不重置currentPosition，保持当前状态
                    currentExitAnim = null
                    // The position was not advanced, so the old item slides back into place.
                    binding.hhHomeVerticalCarousel.translationY = 0f
                }
            })
        }
        // Assigned before start so that the end callback's identity check matches this animator.
        currentExitAnim = exitAnim
        exitAnim.start()
    }

    // 辅助类：重置动画回调
    private class ResetAnimatorListener(private val carouselView: VerticalCarouselView) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
        /**
         * Releases the finished enter animator on both end and cancel, so cancelAnimations has
         * nothing left to cancel.
         */
        override fun onAnimationEnd(animation: Animator) {
            carouselView.currentEnterAnim = null
        }
        override fun onAnimationCancel(animation: Animator) {
            carouselView.currentEnterAnim = null
        }
    }

    /**
     * 显示当前数据项
     */
    private fun showCurrentItem() {
        // An out-of-range index resets to 0 but clears the display rather than showing item 0.
        if (carouselData.isEmpty() || currentPosition >= carouselData.size) {
            // 安全处理：数据为空或索引越界时重置
            currentPosition = 0
            binding.hhHomeVerticalCarouselTitle.text = ""
            binding.hhHomeVerticalCarouselContent.text = ""
            binding.hhHomeVerticalCarouselArrow.visibility = View.INVISIBLE
            binding.hhTitleLeftImg.visibility = View.GONE //图标隐藏
            return
        }

        val item = carouselData[currentPosition]

        // An empty title hides the title background image, the title text and the divider
        // together.
        if (item.title.isNullOrEmpty()) {//标题为空不显示 中间的分割线也不显示
            binding.hhHomeVerticalCarouselImg.visibility = View.GONE
            binding.hhHomeVerticalCarouselTitle.visibility = View.GONE
            binding.hhHomeVerticalCarouselTitle.text = ""
            binding.view.visibility = View.GONE
        } else {//否则显示标题，按需显示分割线
            binding.hhHomeVerticalCarouselImg.visibility = View.VISIBLE
            binding.hhHomeVerticalCarouselTitle.visibility = View.VISIBLE
            binding.hhHomeVerticalCarouselTitle.text = item.title
            // isShow comes from applyRewardStyle or setColor, whichever ran last before this bind.
            binding.view.visibility = if (isShow) View.VISIBLE else View.GONE
        }

        // 绑定标题头图标 未返回隐藏
        if (item.icon.isNullOrEmpty()) {
            binding.hhTitleLeftImg.visibility = View.GONE
        } else {
            // 每条数据都加载其图标，内容与箭头照常绑定
            binding.hhTitleLeftImg.visibility = View.VISIBLE
            // Loads the icon again on each bind, so an item without an icon hides the view instead
            // of keeping the previous image.
            Glide.with(context).load(item.icon).into(binding.hhTitleLeftImg)
        }

        //内容
        if (item.content.isNullOrEmpty()) {
            binding.hhHomeVerticalCarouselContent.text = ""
        } else {
            // The item's color string is parsed through parseColorWithRes, with color_FE2D21 as
            // the resource argument.
            val highlightColor = item.highlightedTextColor.parseColorWithRes(R.color.color_FE2D21)
            binding.hhHomeVerticalCarouselContent.text = TextUtil.highlight(item.content,
                highlightColor
            )
        }


        // This replaces the INVISIBLE state set in init: the arrow shows only for items that have
        // a jumpUrl.
        binding.hhHomeVerticalCarouselArrow.visibility =
            if (item.jumpUrl.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }


    // 是否需要显示竖线
    private var isShow = false

    /**
     * A null style returns before anything changes, including isShow.
     */
    fun applyRewardStyle(info: HomeRewardInfo.Data.RewardStyle?, isShow: Boolean) {
        info ?: return

        // 设置竖线是否显示
        this.isShow = isShow

        // 设置标题文字样式
        binding.hhHomeVerticalCarouselTitle.setTextColor(
            info.titleColor.parseColorWithRes(
                R.color.black
            )
        )

        // 设置内容文字样式
        binding.hhHomeVerticalCarouselContent.setTextColor(
            info.contentColor.parseColorWithRes(
                R.color.color_FE2D21
            )
        )

        // 设置背景样式
        val cornerRadius = 10f // dp
        // The 10 is in dp and is converted to pixels inside setBackgroundStyle.
        setBackgroundStyle(binding.hhHomeVerticalCarouselBg, info, cornerRadius)

        // 设置标题字号并加粗
        binding.hhHomeVerticalCarouselTitle.textSize = 13f
        // Keeps the current typeface family and only adds bold.
        binding.hhHomeVerticalCarouselTitle.setTypeface(
            binding.hhHomeVerticalCarouselTitle.typeface,
            Typeface.BOLD
        )

        // When no icon is given, the image view is left unchanged rather than cleared.
        if (info.rightBackgroundIcon != null && !TextUtil.isEmpty(info.rightBackgroundIcon)) {
            binding.hhHomeVerticalCarouselRightImg.loadImage(info.rightBackgroundIcon)
        }
        if (info.titleBackgroundIcon != null && !TextUtil.isEmpty(info.titleBackgroundIcon)) {
            binding.hhHomeVerticalCarouselImg.loadImage(info.titleBackgroundIcon)
        }

        // 设置箭头颜色
        binding.hhHomeVerticalCarouselArrow.setColorFilter(
            ContextCompat.getColor(
                context,
                R.color.color_FE2D21
            ), android.graphics.PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Paints a left-to-right gradient with four equal rounded corners onto targetView. A null
     * colorData uses both default colors.
     */
    fun setBackgroundStyle(targetView: View, colorData: HomeRewardInfo.Data.RewardStyle?, radius: Float) {
        // 解析起始/结束颜色（默认白/color_FFE7E4）
        val startColor = colorData?.backgroundColorStart.parseColorWithRes(R.color.white)
        val endColor = colorData?.backgroundColorEnd.parseColorWithRes(R.color.color_FFE7E4)

        val cornerRadius = radius.dpToPxFloat()
        targetView.background = GradientDrawable().setGradientColors(
            startColor,
            endColor,
            GradientDrawable.Orientation.LEFT_RIGHT,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius
        )

        // Invalidates and re-lays out this carousel, not targetView.
        invalidate()
        requestLayout()
    }

    /**
     * 设置颜色
     */
    fun setColor(isShow: Boolean) {
        // Applies fixed colors and hides both background images. showCurrentItem makes the title
        // image visible again for any item whose title is not empty.
        this.isShow = isShow
        binding.hhHomeVerticalCarouselTitle.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_683920
            )
        )
        binding.hhHomeVerticalCarouselContent.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.black
            )
        )
        binding.hhHomeVerticalCarouselContent.setTypeface(
            binding.hhHomeVerticalCarouselContent.typeface,
            Typeface.BOLD
        )
        // This is 12 sp, while applyRewardStyle sets 13 sp.
        binding.hhHomeVerticalCarouselTitle.textSize = 12f

        binding.hhHomeVerticalCarouselRightImg.visibility = View.GONE
        binding.hhHomeVerticalCarouselImg.visibility = View.GONE

        // 设置箭头颜色
        binding.hhHomeVerticalCarouselArrow.setColorFilter(
            ContextCompat.getColor(context, R.color.color_683920),
            android.graphics.PorterDuff.Mode.SRC_IN
        )
    }


    /**
     * 隐藏跳转指示箭头
     */
    private fun hideArrow() {
        // This is the state before the first bind. showCurrentItem then sets the arrow per item.
        binding.hhHomeVerticalCarouselArrow.visibility = View.INVISIBLE
    }

    /**
     * 设置item点击监听
     */
    fun setOnItemClickListener(listener: (HomeRewardInfo.Data.RewardItem) -> Unit) {
        // Reports the item at currentPosition at the moment of the click. During an exit animation
        // this is still the outgoing item. An empty list sends no callback.
        binding.root.setOnClickListener {
            if (carouselData.isNotEmpty()) {
                listener(carouselData[currentPosition])
            }
        }
    }

    /**
     * 动态设置轮播间隔时间
     */
    fun setCarouselDuration(seconds: Int) {
        // Example: 3 seconds becomes 3000 ms.
        carouselDuration = seconds * 1000L // 转换为毫秒
        if (isPlaying) {
            // 如果正在播放，重启定时器以应用新的间隔
            stopCarousel()
            startCarousel()
        }
    }

    /**
     * Copies each index item into a RewardItem. url maps to jumpUrl, and urlType is stored as a
     * string. The list is then handed to setData, which restarts playback from the first item.
     */
    fun setDataInfo(data: ArrayList<HomeDIndexResponse.Data.DIndexItem>) {
        val rewards = mutableListOf<HomeRewardInfo.Data.RewardItem>()
        for (item in data) {
            val rewardItem = HomeRewardInfo.Data.RewardItem().apply {
                title = item.title
                content = item.content
                jumpUrl = item.url
                highlightedTextColor = item.highlightedTextColor
                icon = item.icon
                jumpUrlType = item.urlType.toString()
            }
            rewards.add(rewardItem)
        }
        setData(rewards)
    }

}
