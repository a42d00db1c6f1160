/*
 * Binds order-card list items into the views of a multi-type RecyclerView list, filling departure
 * time, route, price, tags and an optional top-right tag from each item's order info. The binder
 * inflates one ViewHolder per card and hands it the invite and card-click callbacks plus the
 * optional travelId. onBindViewHolder passes each item and its adapter position to
 * ViewHolder.bind. bind sets the texts, defers the address width limits to a one-shot global
 * layout listener that runs once the rows have a measured width, and finally reinstalls click
 * listeners that capture the current item. Clicks invoke the callbacks and send a tracking event
 * whose page value depends on travelId.
 */
package il

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import bl.SfcOrderCardBinding
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.tools.getColorCompat
import com.didi.sdk.foundation.tools.getDimenPixelSize
import com.didi.sdk.foundation.tools.parseColorWithRes
import com.didi.sdk.foundation.tools.setGradientColors
import com.didi.sdk.foundation.tools.setTextOrGone
import com.didi.sdk.tools.utils.ClickUtil
import com.didi.sdk.tools.utils.TextUtil
import el.OrderCardWrapper
import me.drakeet.multitype.ItemViewBinder

class OrderCardBinder(
    private val inviteBlock: (SFCOrderResponse.OrderInfo?, BroadOrderCheatModel?) -> Unit,
    private val cardClickBlock: (SFCOrderResponse.OrderInfo?) -> Unit,
    private val travelId: String? = null
) : ItemViewBinder<OrderCardWrapper.Item, OrderCardBinder.ViewHolder>() {

    companion object {
        /**
         * Resolved once, when the companion is first used, so every card subtracts the same pixel
         * gap from its address row width.
         */
        private val ADDRESS_SPACE_WIDTH = R.dimen._18_dp.getDimenPixelSize()
    }

    override fun onBindViewHolder(holder: ViewHolder, item: OrderCardWrapper.Item) {
        // absoluteAdapterPosition can be NO_POSITION (-1) during some updates; bind then treats
        // the card like the first one, because only positive positions drop the top margin.
        holder.bind(item, holder.absoluteAdapterPosition)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            SfcOrderCardBinding.inflate(inflater, parent, false),
            inviteBlock, cardClickBlock, travelId
        )
    }

    class ViewHolder(
        private val binding: SfcOrderCardBinding,
        private val inviteBlock: (SFCOrderResponse.OrderInfo?, BroadOrderCheatModel?) -> Unit,
        private val cardClickBlock: (SFCOrderResponse.OrderInfo?) -> Unit,
        private val travelId: String?
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: OrderCardWrapper.Item, position: Int) {

            // The order id is stored on the invite button view, the same view whose cheatModel is
            // read when the button is tapped.
            binding.tvInviteBtn.orderId = data.orderInfo?.routeInfo?.orderId

            // 左上角匹配度信息
            binding.tvMatchText.setTextOrGone(data.orderInfo?.matchInfo?.text)

            // 出发时间
            binding.tvDepartureTime.text = data.orderInfo?.departureTime?.text

            // 始发地，超长时限制宽度
            val fromAddress = data.orderInfo?.routeInfo?.fromAddress.orEmpty()
            val fromDistance = data.orderInfo?.routeInfo?.fromDistance.orEmpty()
            // A listener is registered on every bind and removes itself on its first callback, so
            // recycled holders do not accumulate listeners. It runs on the next layout pass, after
            // the texts below have been set and the row width is known.
            binding.llFromAddress.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.llFromAddress.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    binding.tvFromAddress.updateLayoutParams {
                        val fromDistAllLength = binding.tvFromDist.paint.measureText(fromDistance).toInt() // 始发距离的最大长度
                        // Example: row width 300, gap 50, distance text 80 gives min(80, 150) = 80
                        // and a limit of 170. An address measuring 240 gets width 170 and is
                        // clipped, while one measuring 120 keeps 120. A distance wider than half
                        // the row counts as only half, so the address keeps at least half the row
                        // minus the gap.
                        val fromAddrMaxLength = binding.llFromAddress.width - ADDRESS_SPACE_WIDTH - minOf(fromDistAllLength, binding.llFromAddress.width / 2) // 始发地允许的最大长度
                        val fromAddrAllLength = binding.tvFromAddress.paint.measureText(fromAddress).toInt() // 始发地全部文字的长度
                        width = minOf(fromAddrAllLength, fromAddrMaxLength)
                    }
                }
            })

            binding.tvFromAddress.text = fromAddress
            binding.tvFromDist.text = fromDistance

            // 目的地，超长时限制宽度
            val toAddress = data.orderInfo?.routeInfo?.toAddress.orEmpty()
            val toDistance = data.orderInfo?.routeInfo?.toDistance.orEmpty()
            binding.llToAddress.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.llToAddress.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    binding.tvToAddress.updateLayoutParams {
                        val toDistAllLength = binding.tvToDist.paint.measureText(toDistance).toInt() // 目的距离的最大长度
                        // Same rule as the departure row: the distance counts up to half the row
                        // width, and what remains after the gap is the ceiling for the destination
                        // text.
                        val toAddrMaxLength = binding.llToAddress.width - ADDRESS_SPACE_WIDTH - minOf(toDistAllLength, binding.llToAddress.width / 2) // 目的地允许的最大长度
                        val toAddrAllLength = binding.tvToAddress.paint.measureText(toAddress).toInt() // 目的地全部文字的长度
                        width = minOf(toAddrAllLength, toAddrMaxLength)
                    }
                }
            })

            binding.tvToAddress.text = data.orderInfo?.routeInfo?.toAddress
            binding.tvToDist.text = toDistance

            // 右下角金额信息
            binding.tvPayPrice.text =
                TextUtil.formatPriceText(
                    data.orderInfo?.priceInfo?.text,
                    size = 17,
                    color = R.color.color_FA6528.getColorCompat(),
                    appendFont = true
                )

            // 右下角邀请按钮
            binding.tvInviteBtn.text = data.orderInfo?.inviteInfo?.text
            binding.root.layoutParams =
                (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    // Only the card at position 0 or lower gets the 10dp top margin; every other
                    // card gets 0. Reassigning layoutParams requests a new layout so the margin
                    // takes effect.
                    this.topMargin = if (position > 0) 0 else R.dimen._10_dp.getDimenPixelSize()
                }

            // 下方的标签信息
            val tagList = data.orderInfo?.tags ?: listOf()
            // Null tags become an empty list, which is copied into a new ArrayList for the flow
            // layout.
            binding.tflTagFlowLayout.setTags(ArrayList(tagList))


            val orderCardTopRight = data.orderInfo?.topRightTag
            // The tag is hidden when it is absent or when isShown equals false, and any other
            // isShown value shows it. Showing it moves the title margin from 15dp to 25dp so the
            // title sits below the tag.
            if (orderCardTopRight == null || orderCardTopRight.isShown == false) {
                // 卡片右上角标签
                binding.tvTopRightTag.visibility = View.GONE

                // 标题上边距
                (binding.cardItemTitleLayout.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin =
                    R.dimen._15_dp.getDimenPixelSize()

            } else {
                // 把标题拉下去
                (binding.cardItemTitleLayout.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin =
                    R.dimen._25_dp.getDimenPixelSize()

                // 卡片右上角标签
                binding.tvTopRightTag.visibility = View.VISIBLE
                val defaultBgColor = R.color.color_FEF2E9

                // Both gradient ends pass defaultBgColor as the fallback resource to
                // parseColorWithRes.
                val startColor =
                    orderCardTopRight.startColor.parseColorWithRes(defaultBgColor)
                val endColor = orderCardTopRight.endColor.parseColorWithRes(defaultBgColor)
                val topLeftCornerRadius = R.dimen._16_dp.getDimenPixelSize().toFloat()
                val bottomRightCornerRadius = R.dimen._8_dp.getDimenPixelSize().toFloat()
                binding.tvTopRightTag.text = orderCardTopRight.text
                binding.tvTopRightTag.setTextColor(
                    orderCardTopRight.textColor.parseColorWithRes(
                        R.color.color_white
                    )
                )
                // Left-to-right gradient with square left corners, a 16dp top-right radius and an
                // 8dp bottom-right radius.
                binding.tvTopRightTag.background = GradientDrawable().setGradientColors(
                    startColor = startColor,
                    endColor = endColor,
                    gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT,
                    topLeftRadius = 0f,
                    topRightRadius = topLeftCornerRadius,
                    bottomLeftRadius = 0f,
                    bottomRightRadius = bottomRightCornerRadius
                )
            }
            // Listeners are set on every bind so that they capture this item rather than one from
            // an earlier bind of the recycled holder.
            setClickListeners(data)
        }

        private fun setClickListeners(data: OrderCardWrapper.Item) {
            // 邀请我
            binding.tvInviteBtn.setOnClickListener { view ->
                if (!ClickUtil.isFastClick()) {
                    // Taps that ClickUtil.isFastClick flags are ignored, and cheatModel is read
                    // from the button at tap time, not at bind time.
                    inviteBlock(data.orderInfo, binding.tvInviteBtn.cheatModel)
                    OmegaTracker.getInstance().doTrack(
                        "hh_sfc_ordercard_invite_ck",
                        trackParams(data)
                    )
                }

            }

            // 订单卡片
            binding.root.setOnClickListener {
                if (!ClickUtil.isFastClick()) {
                    // The whole card root uses the same fast-click guard, forwards its item's
                    // order info and sends its own event.
                    cardClickBlock(data.orderInfo)
                    OmegaTracker.getInstance().doTrack(
                        "hh_sfc_ordercard_ck",
                        trackParams(data)
                    )
                }
            }
        }

        private fun trackParams(item: OrderCardWrapper.Item): Map<String, Any?> {
            // page is "sfc_home" when travelId is null or empty according to TextUtil.isEmpty,
            // otherwise "sfc_join_order"; travel_id is sent as is, possibly null.
            return mapOf(
                "travel_id" to travelId,
                "order_id" to item.orderInfo?.routeInfo?.orderId,
                "page" to if (TextUtil.isEmpty(travelId)) "sfc_home" else "sfc_join_order"
            )
        }
    }
}
