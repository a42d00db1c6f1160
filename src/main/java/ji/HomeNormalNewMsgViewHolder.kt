/*
 * Shows one home-list message card with no animation. The companion factory inflates the layout,
 * builds the holder and applies the optional style once. After that, each bindMsg call fills the
 * title, content, time, tips text and button, then fixes the title layout from the resulting
 * visibilities. The bound message is kept in _msg so that a repeat bind of an equal message is
 * skipped, and so that clicks on the card or its button can pass it to the base class jump
 * methods.
 */
package ji

import annotations.LayoutId

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.component.widgets.msg.HomeMsgCardContentView
import com.didi.sdk.business.core.home.component.widgets.msg.HomeMsgCardTitleView
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.foundation.tools.getDimenPixelSize
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.TimeFormatUtil
import com.didi.sdk.tools.utils.ViewScaleUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.google.gson.JsonParser
import dn.ShapeBackground
import pu.ShapeSpec

// 正常 msg 无动画
open class HomeNormalNewMsgViewHolder(itemView: View) : BaseMsgHolder(itemView), View.OnClickListener {
    // 容器
    private val _msgContainerView = itemView.findViewById<RelativeLayout>(R.id.msg_card_container)
    // 背景图片
    private val _msgBgImgView = itemView.findViewById<ImageView>(R.id.msg_bg_image_view)
    // 标签
    private val _labelView = itemView.findViewById<KfTextView>(R.id.msg_card_label_view)
    // 标题
    private val _titleView = itemView.findViewById<HomeMsgCardTitleView>(R.id.msg_card_title_view)
    // 内容
    private val _contentView = itemView.findViewById<HomeMsgCardContentView>(R.id.msg_card_content_view)
    // 这段提示文字  可能有的卡片用不到
    private val _tipsTextView = itemView.findViewById<KfTextView>(R.id.msg_card_tips_view)
    // 时间
    private val _timeTextView = itemView.findViewById<KfTextView>(R.id.tv_time)
    // 右侧按钮（如阅读）
    private val _btn = itemView.findViewById<KfTextView>(R.id.tv_btn).also {
        // The button and the whole card share this holder as click listener, and onClick tells
        // them apart by view id.
        it.setOnClickListener(this)
        itemView.setOnClickListener(this)
    }

    /**
     * Null until the first bindMsg; onClick dereferences it with !!, so it expects a bind to have
     * happened first.
     */
    private var _msg: HomeMsg? = null

    override fun bindMsg(msgHH: HomeMsg) {
        // Uses HomeMsg equality, so a message equal to the bound one leaves every view untouched.
        if (_msg == msgHH) {
            return
        }
        _msg = msgHH
        // 标题和副标题
        _titleView.setTitle(msgHH.mTitle, msgHH.mSubTitle)
        // 正文行数控制
        if (msgHH.mSource == "kfdriver_location_permission_home_msg"
            || msgHH.mSource == "hh_home_float_permission_home_msg"
        ) {
            // Only these two sources ask the content view for one-line auto adjust; every other
            // source skips this call.
            _contentView.setTextLineAutoAdjust(1)
        }
        // 正文和副文本
        _contentView.setContent(msgHH.mText, msgHH.mSubText)
        // 时间
        bindTime(msgHH.mPushTimeInSeconds)
        // 第3行下方文字
        bindThirdText(msgHH)
        // 右侧按钮（如阅读）
        bindButton(msgHH.mActionButton)
        // Runs last because it reads the visibility that bindTime and bindButton just set, and it
        // may hide the time again.
        updateTitleLayout()
    }

    private fun bindThirdText(msg: HomeMsg) {
        // Any failure gives null through runCatching: a non-JSON string, a non-object root, or a
        // missing key. For example, {"third_text":"abc"} yields "abc", while {"x":1} yields null.
        val content = runCatching { JsonParser().parse(msg.mExtendValue).asJsonObject.get("third_text").asString }.getOrNull()
        val thirdText = content?.let {
            // An empty third_text counts as absent, so the tips view is hidden.
            if (TextUtil.isEmpty(it)) {
                null
            } else {
                it
            }
        }
        thirdText?.let {
            _tipsTextView.text = it
            _tipsTextView.visibility = View.VISIBLE
        } ?: run {
            _tipsTextView.visibility = View.GONE
        }
    }

    private fun bindTime(timeInSeconds: Long): KfTextView {
        // Zero or negative timestamps hide the time view.
        val time = timeInSeconds.takeIf { it > 0 }
        time?.let {
            // Seconds become milliseconds for the formatter, e.g. 90 becomes 90000.
            val formatTime = TimeFormatUtil.format(it * 1000, "MM月dd日 HH:mm")
            formatTime?.let { formatTime ->
                _timeTextView.text = formatTime
                _timeTextView.visibility = View.VISIBLE
            }
        } ?: run {
            _timeTextView.visibility = View.GONE
        }
        return _timeTextView
    }

    private fun updateTitleLayout() {
        // 按钮显示时隐藏时间并收窄标题
        if (_btn != null && _btn.visibility == View.VISIBLE) {
            if (_timeTextView.visibility == View.VISIBLE) {
                _timeTextView.visibility = View.GONE
            }
            _titleView.setMaxEms(TITLE_MAX_EMS_10)
        } else {
            _titleView.setMaxEms(TITLE_MAX_EMS_16, TITLE_MAX_EMS_16, TITLE_MAX_EMS_16)
        }
        // A card without a label indents the title 20dp, and one with a label indents it 15dp.
        if (_labelView.visibility == View.GONE) {
            ViewScaleUtils.setLeftMargin(
                _titleView,
                R.dimen._20_dp.getDimenPixelSize()
            )
        } else {
            ViewScaleUtils.setLeftMargin(
                _titleView,
                R.dimen._15_dp.getDimenPixelSize()
            )
        }
    }

    fun applyStyle() {
        // 样式开关关闭时保持默认样式
        if (!BusinessApi.get().isStyleEnabled()) {
            return
        }
        // The background image is hidden so the shape background set below is what shows.
        _msgBgImgView.visibility = View.GONE
        val context = BusinessApi.get().getAppContext()
        val primaryColor = ContextCompat.getColor(context, R.color.color_793F03)
        _timeTextView.setTextColor(primaryColor)
        _tipsTextView.setTextColor(primaryColor)
        // Card background spec: 12dp corners, a 1dp stroke and a top-to-bottom gradient between
        // two colors.
        val bg = ShapeSpec.Builder()
            .radiusDp(12)
            .strokeColor(
                ContextCompat.getColor(context, R.color.color_F7DDB7)
            )
            .strokeWidthDp(1)
            .colorStart(
                ContextCompat.getColor(context, R.color.color_FFF9E5)
            )
            .colorEnd(
                ContextCompat.getColor(context, R.color.color_FEFCF7)
            )
            .orientation(GradientDrawable.Orientation.TOP_BOTTOM)
            .build()
        ShapeBackground.applyBackground(
            _msgContainerView,
            R.drawable.hh_home_shape_home_msg_card_bg,
            false,
            bg
        )
        // Gives the button its drawable, tinted with the same color passed for both color
        // arguments.
        ShapeBackground.applyColoredBackground(
            _btn,
            R.drawable.hh_home_shape_home_msg_card_btn_bg,
            false,
            2,
            ContextCompat.getColor(context, R.color.color_FA8002),
            ContextCompat.getColor(context, R.color.color_FA8002),
        )
    }

    private fun bindButton(btnInfo: HomeMsg.ActionButton?): KfTextView {
        // A null button, a null text or an empty text all hide the button.
        val text = btnInfo?.let { it.mText?.takeIf { !TextUtil.isEmpty(it) } }
        text?.let {
            _btn.text = it
            _btn.visibility = View.VISIBLE
        } ?: run {
            _btn.visibility = View.GONE
        }
        return _btn
    }

    override fun onClick(v: View) {
        when (v.id) {
            // A card click and a button click lead to different jump methods on the same message.
            itemView.id -> { jumpFromBottom(_msg!!) }
            _btn.id -> { jumpFromButton(_msg!!) }
        }
    }

    companion object {
        @LayoutId
        @JvmStatic
        protected val LAYOUT_ID = R.layout.hh_home_layout_normal_msg_cardview

        private const val TITLE_MAX_EMS_16 = 16
        private const val TITLE_MAX_EMS_10 = 10

        // 创建并应用样式
        fun create(
            layoutInflater: LayoutInflater,
            parentView: ViewGroup?
        ): HHHomeListAdapter.ViewHolder {
            // Inflated without attaching to the parent; the list attaches the view itself.
            val view = layoutInflater.inflate(LAYOUT_ID, parentView, false)
            val homeNormalNewMsgViewHolder = HomeNormalNewMsgViewHolder(view)
            // Style is applied once here at creation, not on each bindMsg.
            homeNormalNewMsgViewHolder.applyStyle()
            return homeNormalNewMsgViewHolder
        }
    }
}
