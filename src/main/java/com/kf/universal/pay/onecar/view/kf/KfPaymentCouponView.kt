package com.kf.universal.pay.onecar.view.kf

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fin.pay.pay.util.OmegaUtils
import com.kf.universal.pay.biz.model.UniversalViewModel
import com.kf.universal.pay.biz.model.UniversalViewModel.TotalFeeItem
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent
import com.kf.universal.pay.onecar.util.ConstantKit
import io.reactivex.subjects.PublishSubject
import kotlin.jvm.JvmOverloads

/**
 * List of deduction items (coupons, cards, goods) shown in the payment panel.
 */
class KfPaymentCouponView : RecyclerView {

    /**
     * Stored by setItems and read only when a row is tapped, so a later setItems call also changes
     * the callback used by rows that are already bound.
     */
    private var mItemClickCallback: ((String) -> Unit)? = null
    /**
     * Every intent goes through a safe call, so while this is null, checkbox taps and channel
     * updates only change the row's own state and emit nothing.
     */
    private var mPublishSubject: PublishSubject<UniversalMainPayIntent>? = null
    /**
     * One adapter instance lives as long as the view; setItems swaps its data instead of creating
     * a new adapter.
     */
    private val mAdapter = PaymentCouponAdapter()

    // Shown inside the goods item (channel 110)
    private var mGoodsView: View? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    fun setGoodsView(goodsView: View?) {
        mGoodsView = goodsView
    }

    fun setPublishSubject(publishSubject: PublishSubject<UniversalMainPayIntent>?) {
        mPublishSubject = publishSubject
    }

    /**
     * Checkbox点击上报:
     */
    private fun trackDeductionCheck(item: TotalFeeItem, isCurSelect: Boolean? = null) {
        // For checkbox taps, select_status is the state after the toggle; rows that open a URL
        // call this without it, so select_status is reported as null.
        OmegaUtils.trackEvent(
            "kf_pay_deduction_ck",
            mapOf<String, Any?>(
                "deduction_channel" to item.channelId,
                "deduction_status" to item.status ,
                "brand_coupon_id" to item.couponId,
                "deduction_id" to item.deductionId,
                "select_status" to isCurSelect
            )
        )
    }

    /**
     * 混扣栏条目露出上报
     */
    private fun trackDeductionSwitch(item: TotalFeeItem?) {
        // Runs from onBindViewHolder, so it fires on every bind, including when a row is bound
        // again after scrolling; a null item reports all fields as null.
        OmegaUtils.trackEvent(
            "kf_pay_deduction_sw",
            mapOf<String, Any?>(
                "deduction_channel" to item?.channelId,
                "deduction_status" to item?.status,
                "brand_coupon_id" to item?.couponId,
                "deduction_id" to item?.deductionId
            )
        )
    }

    /**
     * 更新不同的卡片
     */
    private fun updateChannel(item: TotalFeeItem, isAdd: Boolean) {
        // Only channels 119 and 177 emit anything; any other channel is a no-op. For example,
        // channel 119 with isAdd false sends TimesCardID(""), which clears the id, while 177 with
        // isAdd false sends RemoveChannelID(177).
        when (item.channelId) {
            119 ->
                mPublishSubject?.onNext(
                    UniversalMainPayIntent.TimesCardID(
                        if (isAdd) item.deductionId else ""
                    )
                )
            177 ->
                mPublishSubject?.onNext(
                    if (isAdd) UniversalMainPayIntent.AddChannelID(item.channelId)
                    else UniversalMainPayIntent.RemoveChannelID(item.channelId)
                )
            else -> {
            }
        }
    }

    /**
     * Set items and adapters.
     * @param list     Items to be displayed.
     * @param callback Click event, receives the deduction URL.
     */
    fun setItems(
        list: List<TotalFeeItem>,
        callback: (String) -> Unit
    ) {
        // The callback is stored before the list is bound, so rows bound from the new data already
        // find it.
        mItemClickCallback = callback
        // setData only replaces the list and sends no change notification; assigning the adapter
        // again on the next line is what makes the list re-read it.
        mAdapter.setData(list)
        adapter = mAdapter
    }

    inner class PaymentCouponAdapter :
        Adapter<PaymentCouponViewHolder>() {
        private var mDataList: List<TotalFeeItem>? = null
        /**
         * With no data set yet, the list shows zero rows.
         */
        override fun getItemCount() = mDataList?.size ?: 0
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PaymentCouponViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.kf_payment_coupon_item_view,
                    parent,
                    false
                )
            )

        override fun onBindViewHolder(holder: PaymentCouponViewHolder, position: Int) {
            // getOrNull turns an out-of-range position into null instead of throwing.
            val item = mDataList?.getOrNull(position)
            holder.bind(item)
            trackDeductionSwitch(item)
        }

        /**
         * Keeps the given list as is; callers must call setItems again, not change this list in
         * place, for the rows to update.
         */
        fun setData(list: List<TotalFeeItem>) {
            mDataList = list
        }
    }

    inner class PaymentCouponViewHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * Child views are looked up once per holder and reused on every bind.
         */
        private val mGoodsContainer = itemView.findViewById<FrameLayout>(R.id.item_goods_container)
        private val mIcon = itemView.findViewById<ImageView>(R.id.item_coupon_icon)
        private val mTitle = itemView.findViewById<TextView>(R.id.item_coupon_title)
        private val mIvTag = itemView.findViewById<ImageView>(R.id.item_coupon_tag)
        private val mFee = itemView.findViewById<TextView>(R.id.item_coupon_fee)
        private val mIvCheckBox = itemView.findViewById<ImageView>(R.id.item_coupon_select)
        private val mIvArrow = itemView.findViewById<ImageView>(R.id.item_coupon_arrow)

        /**
         * A null item leaves the holder exactly as the previous bind left it.
         */
        fun bind(itemData: TotalFeeItem?) {
            if (itemData != null) {
                ConstantKit.loadImage(itemView.context, itemData.iconUrl, mIcon)
                ConstantKit.loadImage(itemView.context, itemData.tagIcon, mIvTag)
                mTitle.text = itemData.name
                mFee.text = itemData.value
                // A row either works as a toggle (checkbox) or as a link (arrow plus URL), never
                // both.
                if (itemData.isShowDeductionCheckbox) {
                    mIvCheckBox.visibility = View.VISIBLE
                    val isSelected = itemData.isCurSelect()
                    mIvCheckBox.isSelected = isSelected

                    // Every bind of a row that is already selected sends the add intent again.
                    // Unselected rows send nothing on bind, so removal happens only through a tap.
                    if (isSelected) {
                        updateChannel(itemData, true)
                    }
                    itemView.setOnClickListener {
                        // Inverts the checkbox's current state and keeps it, so every tap toggles.
                        val curSelect: Boolean = !mIvCheckBox.isSelected
                        mIvCheckBox.isSelected = curSelect
                        updateChannel(itemData, curSelect)
                        // Sent after updateChannel, so subscribers get the channel-specific intent
                        // before the generic CheckBoxClick for the same tap.
                        mPublishSubject?.onNext(
                            UniversalMainPayIntent.CheckBoxClick(
                                itemData.channelId,
                                curSelect
                            )
                        )
                        trackDeductionCheck(itemData, curSelect)
                    }

                } else {
                    // INVISIBLE keeps the checkbox's space in the layout, unlike GONE.
                    mIvCheckBox.visibility = View.INVISIBLE
                    // A URL of only whitespace counts as absent, so such rows get no arrow and no
                    // click handling.
                    if (!itemData.deductionURL.isNullOrBlank()) {
                        mIvArrow.visibility = View.VISIBLE
                        itemView.setOnClickListener {
                            mItemClickCallback?.invoke(itemData.deductionURL)
                            trackDeductionCheck(itemData)
                        }
                    } else {
                        mIvArrow.visibility = View.INVISIBLE
                        // A recycled holder must not keep the previous item's click listener.
                        itemView.setOnClickListener(null)
                    }
                }

                val view = mGoodsView
                // A single goods view instance is moved into whichever holder binds channel 110; a
                // view can have only one parent, so it is detached from any previous container
                // before being added to this one.
                if (itemData.channelId == 110 && view != null) {
                    (view.parent as? ViewGroup)?.removeView(view)
                    // Clears anything left in this container from an earlier bind before the
                    // shared goods view is added.
                    mGoodsContainer.removeAllViews()
                    mGoodsContainer.addView(view, RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT))
                    mGoodsContainer.visibility = View.VISIBLE
                } else {
                    // Rows of any other channel, and channel 110 when no goods view was set, hide
                    // the container entirely.
                    mGoodsContainer.visibility = View.GONE
                }

            }
        }
    }

}
