/*
 * Renders each fee item as a row built around a UniversalTopAreaView, and pushes the user's
 * deduction choices out as UniversalMainPayIntent events on an optional PublishSubject. A row with
 * a deduction URL gets a click that opens that URL. Otherwise a row may get a toggleable checkbox
 * that adds or removes the deduction. Goods-card type and confirm-arrival style are read at bind
 * time, and their setters do not redraw, so call them before setItems. Reward and times-card flags
 * are read at click time.
 */
package com.kf.universal.pay.onecar.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fin.pay.pay.util.OmegaUtils
import com.kf.universal.pay.biz.model.UniversalViewModel
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent
import com.kf.universal.pay.onecar.view.onecar.ICardView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayDiscountPackageView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayMemberCardView
import com.kf.universal.pay.onecar.view.onecar.UniversalPaySaveCardView
import io.reactivex.subjects.PublishSubject

/**
 * Starts with no rows until setItems supplies a list.
 */
class UniversalTopAreaAdapter(val context: Context, private var mItems: List<UniversalViewModel.TotalFeeItem> = emptyList())
    : RecyclerView.Adapter<UniversalTopAreaAdapter.TopAreaViewHolder>() {

    /**
     * While null, every onNext call is skipped by the safe call, so clicks only update the view
     * and send tracking.
     */
    private var mPublishSubject: PublishSubject<UniversalMainPayIntent>? = null
    private var mPayGoodsView: ICardView? = null
    /**
     * Compared with the companion constants in onBindViewHolder; any other value attaches no card.
     */
    private var mGoodsCardType = 0

    /**
     * Appended as use_reward to the deduction URL when it is clicked.
     */
    private var mUseReward = 1

    /**
     * Appended as use_save_card to the deduction URL when it is clicked.
     */
    private var mUseTimesCard = 1

    /**
     * 是否使用确认到账的样式
     */
    private var mShowConfirmArrivalStyle = false

    companion object {
        const val SAVE_CARD_TYPE = 1
        const val MEMBER_CARD_TYPE = 7
        const val DISCOUNT_PACKAGE = 11
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopAreaViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.universal_top_area_item, parent, false)
        return TopAreaViewHolder(view)
    }

    fun setPublishSubject(publishSubject: PublishSubject<UniversalMainPayIntent>?) {
        this.mPublishSubject = publishSubject
    }

    /**
     * Only channels 177 and 119 emit an intent; any other channel is ignored.
     */
    private fun removeDeduction(item: UniversalViewModel.TotalFeeItem) {
        when (item.channelId) {
            177 -> {
                mPublishSubject?.onNext(UniversalMainPayIntent.RemoveChannelID(item.channelId))
            }
            119 -> {
                // 清空次卡id
                mPublishSubject?.onNext(UniversalMainPayIntent.TimesCardID(""))
            }
        }
    }

    /**
     * Holders are recycled, so the view is reset first; otherwise a previous row's listener,
     * checkbox state or card could remain.
     */
    override fun onBindViewHolder(holder: TopAreaViewHolder, position: Int) {
        resetTopAreaView(holder.topAreaView)
        val item = mItems[position]
        when (mGoodsCardType) {
            // 商品卡
            SAVE_CARD_TYPE -> {
                if (item.channelId == 119) {
                    // The safe cast yields null when the stored card view is of another type, and
                    // that null is passed to setCardView.
                    holder.topAreaView.setCardView((mPayGoodsView as? UniversalPaySaveCardView))
                }
            }
            MEMBER_CARD_TYPE -> {
                if (item.channelId == 110) {
                    holder.topAreaView.setCardView((mPayGoodsView as? UniversalPayMemberCardView))
                }
            }
            DISCOUNT_PACKAGE -> {
                if (item.channelId == 110) {
                    holder.topAreaView.setCardView((mPayGoodsView as? UniversalPayDiscountPackageView))
                }
            }
        }
        // Example: a non-empty deductionURL with the style off takes the URL branch; an empty URL,
        // or the style on, falls to the else branch.
        val isConfirmArrivalType = !TextUtils.isEmpty(item.deductionURL) && !mShowConfirmArrivalStyle
        if (isConfirmArrivalType) {
            // 绑定选择卡券跳转按钮事件
            holder.topAreaView.bind(item, true, mGoodsCardType == SAVE_CARD_TYPE)
            holder.topAreaView.setCheckboxOnClickListener(View.OnClickListener {
                // The URL is built at click time, so it carries the current mUseReward and
                // mUseTimesCard values rather than those at bind time. Example: "u?a=1" with both
                // flags 1 gives "u?a=1&use_reward=1&use_save_card=1"; "u" gives "u?use_reward=1...".
                val activeDeductionURL = item.deductionURL + (if (item.deductionURL.contains("?")) "&" else "?") +
                        "use_reward" + "=" + mUseReward + "&" +
                        "use_save_card" + "=" + mUseTimesCard
                // 跳转
                mPublishSubject?.onNext(UniversalMainPayIntent.DeductionClick(activeDeductionURL))
                OmegaUtils.trackEvent("kf_pay_deduction_ck", mapOf(
                        "deduction_channel" to item.channelId,
                        "deduction_status" to item.status,
                        "brand_coupon_id" to item.couponId,
                        "deduction_id" to item.deductionId
                ))
            })
        } else {
            // If neither checkbox condition holds, the row is only bound and keeps the null
            // listener from the reset.
            holder.topAreaView.bind(item, false, mGoodsCardType == SAVE_CARD_TYPE)
            when {
                item.isShowDeductionCheckbox && !mShowConfirmArrivalStyle -> {
                    holder.topAreaView.setCheckboxSelected(item.deductionStatus == 1)
                    //设置默认值
                    if (item.deductionStatus == 1) {
                        // This runs on every bind of a selected row, so the same add intent is
                        // sent again when the row is rebound or the list is reset.
                        addDeduction(item)
                    }

                    // 绑定选中事件，切换选中状态
                    holder.topAreaView.setCheckboxOnClickListener(View.OnClickListener {
                        // The new state is the inverse of the item's deductionStatus, written back so
                        // the next click toggles again.
                        val isSelect = item.deductionStatus != 1
                        // This writes into the shared item, so a later rebind restores the
                        // checkbox from deductionStatus.
                        item.deductionStatus = if (isSelect) 1 else 0
                        holder.topAreaView.setCheckboxSelected(isSelect)
                        if (isSelect) {
                            addDeduction(item)
                        } else {
                            removeDeduction(item)
                        }
                        // Sent after the add or remove intent, so subscribers receive the channel
                        // change first.
                        mPublishSubject?.onNext(UniversalMainPayIntent.CheckBoxClick(item.channelId, isSelect))
                        OmegaUtils.trackEvent("kf_pay_deduction_ck", mapOf(
                                "deduction_channel" to item.channelId,
                                "deduction_status" to item.status,
                                "brand_coupon_id" to item.couponId,
                                "deduction_id" to item.deductionId,
                                "select_status" to isSelect
                        ))
                    })
                }
            }
        }

        // The exposure event is sent on every bind, including rebinds of the same item.
        OmegaUtils.trackEvent("kf_pay_deduction_sw", mapOf(
                "deduction_channel" to item.channelId,
                "deduction_status" to item.status,
                "brand_coupon_id" to item.couponId,
                "deduction_id" to item.deductionId
        ))
    }

    /**
     * Calls no notify; rows already shown keep their old branch until they are rebound.
     */
    fun setShowConfirmArrivalStyle(isShowConfirmArrivalStyle: Boolean) {
        this.mShowConfirmArrivalStyle = isShowConfirmArrivalStyle
    }

    fun setUseReward(useReward: Int) {
        this.mUseReward = useReward
    }

    fun setUseTimesCard(useTimesCard: Int) {
        this.mUseTimesCard = useTimesCard
    }

    /**
     * clear() runs after the listeners are removed, and before any card view or bind is applied.
     */
    private fun resetTopAreaView(topAreaView: UniversalTopAreaView) {
        topAreaView.setOnClickListener(null)
        topAreaView.setCheckboxSelected(false)
        topAreaView.setCheckboxOnClickListener(null)
        topAreaView.clear()
    }

    /**
     * 添加抵扣项
     * @param item
     */
    private fun addDeduction(item: UniversalViewModel.TotalFeeItem) {
        // Mirror of removeDeduction. Channel 119 sends the item's deductionId as the times-card
        // id, and other channels send nothing.
        when (item.channelId) {
            177 -> {
                mPublishSubject?.onNext(UniversalMainPayIntent.AddChannelID(item.channelId))
            }
            119 -> {
                //次卡id： item.deductionId
                mPublishSubject?.onNext(UniversalMainPayIntent.TimesCardID(item.deductionId))
            }
        }
    }

    class TopAreaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view is looked up once per holder and reused on every bind.
         */
        val topAreaView: UniversalTopAreaView = itemView.findViewById(R.id.top_area_view)
    }

    /**
     * Does not redraw; the card is attached only on the next bind of a matching channel row.
     */
    fun setGoodsCard(payGoodsView: ICardView, goodsCardType: Int) {
        this.mPayGoodsView = payGoodsView
        this.mGoodsCardType = goodsCardType
    }

    /**
     * Keeps the list reference and redraws every row, and checkbox clicks later change
     * deductionStatus on these same items.
     */
    fun setItems(items: List<UniversalViewModel.TotalFeeItem>) {
        this.mItems = items
        notifyDataSetChanged()
    }

}
