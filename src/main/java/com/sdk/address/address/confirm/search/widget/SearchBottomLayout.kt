/*
 * Shows one confirm card at the bottom of the address search screen and passes its events on to a
 * single listener set from outside. The init block inflates the layout, finds the card and hooks
 * its state, slide, confirm-button and item-click callbacks. Each callback reads
 * destinationBottomLayoutListener at event time, so the listener can be set or replaced after
 * construction. showConfirmCard makes both this layout and the card visible, fills in the address
 * and re-enables the button.
 */
package com.sdk.address.address.confirm.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.address.R
import com.sdk.address.address.confirm.search.card.SearchConfirmBottomGuideLayout
import com.sdk.address.address.confirm.search.card.SearchConfirmCardListeners
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi

class SearchBottomLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    // 底部引导气泡确认地址卡片
    private val bottomGuideConfirmCard: SearchConfirmBottomGuideLayout
    // poiParams
    private var poiSelectParam: PoiSelectParam<*, *>? = null
    // bottomlayout 与具体业务耦合的接口对象
    private var destinationBottomLayoutListener: DestinationBottomLayoutListener? = null

    /**
     * Taken from the card's last layout pass, so it is 0 until the card has been laid out.
     */
    val confirmCardHeight: Int
        get() = bottomGuideConfirmCard.bottom - bottomGuideConfirmCard.top

    val guideBestViewCardHeight: Int
        get() = bottomGuideConfirmCard.guideBestViewCardHeight

    fun setPoiSelectParam(poiSelectParam: PoiSelectParam<*, *>?) {
        this.poiSelectParam = poiSelectParam
    }

    fun setOnDestinationBottomLayoutListener(destinationBottomLayoutListener: DestinationBottomLayoutListener?) {
        this.destinationBottomLayoutListener = destinationBottomLayoutListener
    }

    /**
     * The button is enabled on every call, which undoes any earlier
     * setConfirmButtonClickableAndEnable(false).
     */
    fun showConfirmCard(isDrag: Boolean, commonAddressResult: CommonAddressResult?) {
        visibility = VISIBLE
        bottomGuideConfirmCard.visibility = VISIBLE
        bottomGuideConfirmCard.updateAddress(commonAddressResult, isDrag)
        setConfirmButtonClickableAndEnable(true)
    }

    /**
     * Only the card is hidden and this layout keeps its visibility, which is why showConfirmCard
     * sets both.
     */
    fun hideConfirmCard() {
        bottomGuideConfirmCard.visibility = GONE
    }

    fun setConfirmButtonClickableAndEnable(clickableAndEnable: Boolean) {
        bottomGuideConfirmCard.setConfirmButtonClickableAndEnable(clickableAndEnable)
    }

    interface DestinationBottomLayoutListener {
        /**
         * 底部卡片状态改变
         * @param oldState
         * @param newState
         * @param cardHeight
         */
        fun onCardStateChanged(oldState: Int, newState: Int, cardHeight: Int)

        /**
         * 底部卡片滑动
         * @param offset
         */
        fun onCardSlide(offset: Float)
        /**
         * 确认按钮点击事件
         */
        fun onConfirm(poi: RpcPoi?)

        /**
         * 卡片点击事件
         * @param poi
         */
        fun onItemClick(poi: RpcPoi?)
    }

    init {
        // Inflating with this as root adds the children to this LinearLayout, so the findViewById
        // on the next line can find the card.
        LayoutInflater.from(context).inflate(R.layout.search_bottom_layout, this)
        bottomGuideConfirmCard = findViewById(R.id.search_guide_confirm_layout)
        bottomGuideConfirmCard.setBottomCardStateChangeListener(object : SearchConfirmBottomGuideLayout.BottomCardStateChangeListener {
            override fun onCardStateChanged(oldState: Int, newState: Int, cardHeight: Int) {
                // With no listener set, the state change is dropped.
                val l = destinationBottomLayoutListener
                l?.onCardStateChanged(oldState, newState, cardHeight)
            }

            override fun onCardSlide(offset: Float) {
                val l = destinationBottomLayoutListener
                l?.onCardSlide(offset)
            }
        })
        // 设置引导气泡地址卡片按钮区域的点击事件
        bottomGuideConfirmCard.findViewById<View>(R.id.confirm_guide_destination).setOnClickListener {
            // Passes whatever address the card holds at click time, which may be null.
            destinationBottomLayoutListener?.onConfirm(bottomGuideConfirmCard.confirmAddress)
        }
        bottomGuideConfirmCard.setItemClickListener(object : SearchConfirmCardListeners.ItemClickListener {
            override fun onItemClick(rpcPoi: RpcPoi?) {
                // A click with no listener set is ignored.
                val l = destinationBottomLayoutListener ?: return
                l.onItemClick(rpcPoi)
            }
        })
    }
}
