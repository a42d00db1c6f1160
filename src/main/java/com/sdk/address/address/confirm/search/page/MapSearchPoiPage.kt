/*
 * Runs the map page where the user places a search pin and confirms the address found for it in a
 * bottom card. The constructor creates the SearchPin and registers this page as its callback. Pin
 * events then drive the page: showing or moving the pin disables the confirm button, and a
 * resolved or fallback address goes through onCommonAddressChanged. That method records tracking,
 * stores the result, fills the card, shows the drop-off bubble and may schedule a best view.
 * initEntrance and setSelectedPoi move the pin to a starting or chosen POI. Padding changes and
 * best-view moves are deferred through ThreadUtil.
 */
package com.sdk.address.address.confirm.search.page

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.view.View
import bs.AnimUtil
import ce0.SearchMapElementControl
import com.didi.common.map.Map
import com.didi.common.map.model.LatLng
import com.didi.common.map.model.Padding
import com.didi.sdk.map.common.base.MapCommonCallback
import com.didi.sdk.map.common.base.bubble.CommonBubbleParams
import com.didi.sdk.map.common.base.bubble.CommonPoiSelectBubble
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.didi.sdk.util.ThreadUtil
import com.sdk.address.address.confirm.search.SearchPin
import com.sdk.address.address.confirm.search.SearchView
import com.sdk.address.address.confirm.search.page.map.SearchPoiDataPair
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout
import com.sdk.address.fastframe.CollectionUtil as ListUtil
import com.sdk.address.util.SdkUtil
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.PoiSelectPointPair
import com.sdk.poibase.model.RpcPoi
import de0.AddressFetcher
import de0.TrackUtil
import df0.LogUtil
import `is`.DimenUtil
import `is`.MapLevelUtil

/**
 * 地图站选择页面
 */
class MapSearchPoiPage(
    mMap: Map,
    mPoiSelectParam: PoiSelectParam<*, *>,
    searchView: SearchView,
    private val mBottomConfirmCard: SearchBottomLayout,
    searchMapElementControlIer: SearchMapElementControl?
) : BaseSearchPage(mMap, mPoiSelectParam, searchView, searchMapElementControlIer), MapCommonCallback {

    /**
     * Built with this page before the init block runs, then handed to the confirm card there so
     * card events reach the page.
     */
    private val mOnDestinationBottomLayoutListener = DestinationBottomLayoutListener(
        searchView, mPoiSelectParam, this, mBottomConfirmCard
    )
    /**
     * Last address shown in the card; doBestView dereferences it with !!, so it must be set before
     * a best view is scheduled.
     */
    private var curCommonAddressResult: CommonAddressResult? = null
    /**
     * Starts at the base default and is replaced by the measured card height in
     * adjustBottomPadding.
     */
    private var logoBottom = DEFAULT_BOTTOM_PADDING

    /**
     * 推荐或搜索选中的 poi
     */
    private var sugRecPoi: RpcPoi? = null
    /**
     * Created once in init; several callbacks below assume it is non-null and use !!.
     */
    private var mSearchPin: SearchPin? = null
    /**
     * Application context, used for dp conversion, pin creation and fallback address building.
     */
    private val mContext: Context = mBottomConfirmCard.context.applicationContext

    override fun getPageId(): String {
        return "SEARCH_POI_PAGE_ID"
    }

    override fun onShow(isAnimDelay: Boolean) {
        // Rotation and tilt are turned off while this page shows; onHide turns them back on.
        mMap?.setRotateGesturesEnabled(false)
        mMap?.setTiltGesturesEnabled(false)
        super.onShow(isAnimDelay)
        // Resets map bottom padding to the default with no horizontal offset; adjustBottomPadding
        // replaces it once an address is shown.
        setBottomPadding(DEFAULT_BOTTOM_PADDING, 0)
        mBottomConfirmCard?.visibility = View.VISIBLE
        animateCardIn() //开始卡片进入动画
    }

    override fun onHide() {
        super.onHide()
        mMap.setRotateGesturesEnabled(true)
        mMap.setTiltGesturesEnabled(true)
        // The pin is only released here; onDestroy destroys it.
        mSearchPin?.release()
        hideConfirmCard()
    }

    /**
     * Addresses arrive through onCommonAddressSuccess and onFetchAddressFailed instead, so this
     * callback is ignored.
     */
    override fun onAddressResult(address: CommonAddressResult) {}
    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mSearchPin?.destroy()
    }

    /**
     * 核心方法 坐标 逆地址解析成功 展示样式
     */
    override fun onCommonAddressSuccess(commonAddressResult: CommonAddressResult) {
        onCommonAddressChanged(commonAddressResult, "success")
    }
    override fun onPinShow() {
        // The shown address no longer matches a freshly shown pin, so confirming stays disabled
        // until a new result is handled.
        disableConfirmButton()
        mSearchPin?.setPinVisible(true)
    }

    override fun onPinMoved(pinLocation: LatLng, coType: String) {
        // Any pin movement invalidates the current address in the same way.
        disableConfirmButton()
    }

    override fun onFetchAddressFailed(latLng: LatLng, op: String) {
        // On reverse-geocode failure, AddressFetcher builds a fallback result from the drag state,
        // coordinates, operation and the recommended or searched POI. That result then takes the
        // same path as a success.
        curCommonAddressResult = AddressFetcher.fetchAddress(mContext, mSearchPin!!.isDrag, latLng, op, sugRecPoi)
        onCommonAddressChanged(curCommonAddressResult, "onFetchAddressFailed")
    }

    /**
     * A null result only logs and returns, leaving the card, bubble and camera as they were.
     */
    private fun onCommonAddressChanged(addressResult: CommonAddressResult?, source: String) {
        LogUtil.d(TAG, "$source:onCommonAddressChanged--isDrag =${mSearchPin!!.isDrag}--result=$addressResult")
        if (addressResult == null) {
            return
        }
        // The index is the address's position in its own POI list, or -1 when it is not there (see
        // indexOfPoi).
        TrackUtil.trackDropoffConfirm(mPoiSelectParam, addressResult.getAddress().base_info.poi_id,
            addressResult.getAddress().base_info.displayname, indexOfPoi(addressResult).toString(),
            addressResult.getOperation(), addressResult.getAdsorbSource(), addressResult.getAddress().searchId)

        // Posted with a 100 ms delay, so it reads confirmCardHeight after showConfirmCard below
        // has refilled the card.
        scheduleLayoutAdjust()
        curCommonAddressResult = addressResult
        mBottomConfirmCard.showConfirmCard(mSearchPin!!.isDrag, addressResult)

        showDropOffBubble(addressResult)

        mSearchPin!!.isDrag
        // result是从后端请求的 或者没有adsorbTo表示是兜底结果， 则bestview以 search pin为中心 适配mapLevel
        if ("backend".equals(addressResult.getAdsorbSource(), ignoreCase = true)
                || "none".equals(addressResult.getAdsorbSource(), ignoreCase = true)) {
            // The comparison ignores case, so "Backend" or "NONE" also trigger it.
            // curCommonAddressResult has already been set above for doBestView to read.
            scheduleDoBestView("handleAddressResult")
        }

    }

    private fun animateCardIn() {
        // The card is moved off-screen before the 360 ms start delay, so it does not sit at its
        // final place while waiting.
        mBottomConfirmCard?.translationY = cardDefaultHeight.toFloat()
        val confirmCardAnimator: Animator = ObjectAnimator.ofFloat(
            mBottomConfirmCard, "translationY",
            cardDefaultHeight.toFloat(), 0f
        )
        confirmCardAnimator.duration = 360L
        confirmCardAnimator.setStartDelay(360)
        confirmCardAnimator.interpolator = AnimUtil.getInstance().interpolator
        confirmCardAnimator.start()
    }

    /**
     * Slides the card down by its own height. When the animation ends, translation is reset to 0
     * and the card is hidden and set to GONE, so the next onShow starts from a clean state.
     */
    private fun hideConfirmCard() {
        val animator = ObjectAnimator.ofFloat(
                mBottomConfirmCard, "translationY",
                0f, mBottomConfirmCard.confirmCardHeight.toFloat())
        animator.duration = 360L
        animator.interpolator = AnimUtil.getInstance().interpolator
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator, isReverse: Boolean) {}
            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                mBottomConfirmCard.translationY = 0f
                mBottomConfirmCard.hideConfirmCard()
                mBottomConfirmCard.visibility = View.GONE
            }
        })
        animator.start()
    }

    private fun scheduleDoBestView(source: String) {
        // Deferred so the camera move runs after the current card and bubble updates.
        ThreadUtil.post { doBestView(source) }
    }

    private fun disableConfirmButton() {
        mBottomConfirmCard.setConfirmButtonClickableAndEnable(false)
    }

    override fun getPageMode(): Int {
        // Mode 3 while the pin is being dragged; 2 otherwise, including when there is no pin.
        return if (mSearchPin != null && mSearchPin!!.isDrag) 3 else 2
    }

    fun scheduleBestViewAnimation() {
        ThreadUtil.post { animatePaddingIfChanged() }
    }

    /**
     * Matches the POI ids with Kotlin equality and returns the first hit. For example, list ids
     * [a, b, c] with address id b give 1. An empty list, a missing address or base_info, or no
     * match gives -1.
     */
    fun indexOfPoi(commonAddressResult: CommonAddressResult): Int {

        if (ListUtil.isEmpty(commonAddressResult.getPoiList())) {
            return -1
        }
        if ((commonAddressResult.getAddress() != null && commonAddressResult.getAddress().base_info != null)) {
            for (poi in commonAddressResult.getPoiList()) {
                if (poi.base_info != null && poi.base_info.poi_id == commonAddressResult.getAddress().base_info.poi_id) {
                    return commonAddressResult.getPoiList().indexOf(poi)
                }
            }
        }
        return -1
    }


    /**
     * 搜索目标地址，否则为已设置的终点 poi
     */
    private val targetPoi: RpcPoi?
        private get() {
            // A search target address takes precedence and is wrapped in a new RpcPoi. Otherwise a
            // valid end POI is used, else null.
            if (mPoiSelectParam.searchTargetAddress != null) {
                return RpcPoi(mPoiSelectParam.searchTargetAddress)
            } else if (mPoiSelectParam.isEndPoiAddressValid()) {
                return mPoiSelectParam.endPoiAddressPair.rpcPoi
            }
            return null
        }

    private val paddingByCardHeight: Padding
        private get() {
            // Top padding is 64 dp plus 20, and the 20 is added as raw pixels. The bottom is the
            // guide card height plus 95 dp. At density 2 that gives a top of 148 and a bottom of
            // guide height + 190, with 20 on each side.
            val dp = SdkUtil.dp(mContext, 64f)
            val topPadding = dp + DEFAULT_BEST_VIEW_PADDING
            val cardPadding = mBottomConfirmCard.guideBestViewCardHeight + SdkUtil.dp(mContext, 95f)
            return Padding(DEFAULT_BEST_VIEW_PADDING, topPadding, DEFAULT_BEST_VIEW_PADDING, cardPadding)
        }

    /**
     * bestView固定包括的点：pin
     */
    private fun doBestView(source: String) {
        LogUtil.d(TAG, "doBestView...: ${paddingByCardHeight}")
        // The padding is recomputed on every call, so it follows the current guide card height.
        // The camera frames the address coordinates at the element control's current map level.
        mSearchPin?.moveToBestView(paddingByCardHeight,
                LatLng(curCommonAddressResult!!.getAddress().base_info.lat,
                        curCommonAddressResult!!.getAddress().base_info.lng),
                searchMapElementControl.mapLevel, source)
    }


    private fun showBubble(pSearchBubble: CommonPoiSelectBubble, adsorbLatLng: LatLng) {
        pSearchBubble.show(mMap, adsorbLatLng, false)
    }

    private fun showDropOffBubble(addressResult: CommonAddressResult?) {
        val targetPoi : RpcPoi? = addressResult?.getAddress()
        // The pin is made visible even when no bubble follows.
        if (mSearchPin != null) mSearchPin!!.setPinVisible(true)
        // The bubble is skipped when there is no address, no pin, invalid base info, no
        // extend_info or no dropOffBubbleInfo.
        if (null == targetPoi || null == mSearchPin) {
            return
        }
        if (!targetPoi.isBaseInfoValid()) {
            return
        }

        if (targetPoi.extend_info == null) {
            return
        }

        val dropOffBubbleInfo = targetPoi.extend_info.dropOffBubbleInfo ?: return
        val leftText = dropOffBubbleInfo.bubbleTop
        val rightText = dropOffBubbleInfo.bubbleBottom
        // The bubble is looked up among the pin's views; if the pin has none, nothing is shown.
        val bubble = mSearchPin?.findView(CommonPoiSelectBubble::class.java)
        bubble?.let {
            val extOmegaParam = CommonBubbleParams.ExtOmegaParam()
            extOmegaParam.pageId = "dropoff_confirm"
            it.setExtOmegaParam(extOmegaParam)
            if (leftText != null) {
                it.setText(leftText.content)
                        .setTextColor(leftText.contentColor)
            }
            if (rightText != null) {
                it.setTipsText(rightText.content)
            }

            if (rightText != null) {
                // The tip color comes from contentColor; when that is empty, the color of the
                // first contentattribute entry is used instead.
                if (!TextUtils.isEmpty(rightText.contentColor)) {
                    it.setTipsTextColor(rightText.contentColor)
                } else if (!ListUtil.isEmpty(rightText.contentattribute)) {
                    val addressAttribute = rightText.contentattribute[0]
                    if (!TextUtils.isEmpty(addressAttribute.color)) {
                        it.setTipsTextColor(addressAttribute.color)
                    }
                }
            }
            val adsorbLatLng = LatLng(targetPoi.base_info.lat, targetPoi.base_info.lng)
            var delay = 0L
            // Clicking a POI or a card-list POI delays the bubble by 400 ms; every other operation
            // shows it at once.
            if ("click_poi" == addressResult?.getOperation()
                    || "click_card_list_poi" == addressResult?.getOperation()) {
                delay = 400L
            }
            it.setShowRightArrow(false)
            ThreadUtil.postDelayed({ showBubble(it, adsorbLatLng) }, delay)
        }
    }

    /**
     * Picks the pin's starting point and POI type from the entrance. Rec and sug entrances use the
     * end POI, store it as sugRecPoi and show it on the map. The top tab prefers the end POI with
     * type "default", else falls back to the start POI with "rec_tab_head". Any other entrance
     * leaves destLatLng null and moves nothing.
     */
    fun initEntrance(param: PoiSelectParam<*, *>?, entranceType: String) {
        var destLatLng: LatLng? = null
        var poiType = "default"
        var rec_sug_head = false
        when (entranceType) {
            "rec_map_choose_t" -> rec_sug_head = true
            "sug_map_choose_t" -> rec_sug_head = true
            "top_tab_map_choose_t" -> {
                val toAddressPair: PoiSelectPointPair? = param?.endPoiAddressPair
                val fromAddressPair: PoiSelectPointPair? = param?.startPoiAddressPair
                if (toAddressPair != null && toAddressPair.isRpcPoiValid()) {
                    destLatLng = LatLng(toAddressPair.rpcPoi.base_info.lat, toAddressPair.rpcPoi.base_info.lng)
                } else if (fromAddressPair != null && fromAddressPair.isRpcPoiValid()) {
                    destLatLng = LatLng(fromAddressPair.rpcPoi.base_info.lat, fromAddressPair.rpcPoi.base_info.lng)
                    poiType = "rec_tab_head"
                }
            }
        }
        if (rec_sug_head) {
            if ("sug_map_choose_t".equals(entranceType, ignoreCase = true)) {
                poiType = "sug_poi"
            } else {
                poiType = "rec_poi"
            }
            // If the end POI is missing, the type is still chosen but the pin is not moved.
            if (param != null && param.endPoiAddressPair != null && param.endPoiAddressPair.rpcPoi != null) {
                param.endPoiAddressPair.rpcPoi.also { sugRecPoi = it }
                val poi: RpcPoi = sugRecPoi!!
                searchMapElementControl.showPoiData(true, SearchPoiDataPair.createSearchPoiDataPair(poi, "second_page_poi_type"))
                destLatLng = LatLng(poi.base_info.lat, poi.base_info.lng)
            }
        }
        LogUtil.d(TAG, "entranceType =$entranceType--initLatLng =$destLatLng")
        destLatLng?.let {
            mSearchPin?.setRpcPoi(sugRecPoi)
            mSearchPin?.setPoiType(poiType)
            // The move uses the "normal_maplevel" level and gcj02 coordinates.
            mSearchPin?.moveTo(it, true, MapLevelUtil.getLevel("normal_maplevel"), true, "gcj02")
        }
    }

    /**
     * 初始化 search pin poi搜索
     */
    private fun initSearchPin2() {
        mSearchPin = SearchPin(mContext, mMap)
        SdkUtil.log(TAG, "initSearchPin()--(mSearchPin != null)${mSearchPin != null}")
        mSearchPin?.setSelectParam(mPoiSelectParam)
        // Registering this page as the callback is what routes pin events into the methods above.
        mSearchPin?.setCallback(this)
    }

    fun setSelectedPoi(rpcPoi: RpcPoi, operation: String?) {
        // Stored so a later failed fetch builds its fallback around this POI.
        this.sugRecPoi = rpcPoi
        mSearchPin?.setPoiType(operation)
        mSearchPin?.setRpcPoi(rpcPoi)
        mSearchPin?.moveTo(LatLng(rpcPoi.base_info.lat, rpcPoi.base_info.lng), true, MapLevelUtil.getLevel("normal_maplevel"), true, "gcj02")
    }

    /**
     * Runs after the property initializers above it, so mContext and the listener already exist.
     * cardDefaultHeight lives in the companion, so this overwrites it for every instance. The card
     * receives mPoiSelectParam.clone() rather than the page's own object.
     */
    init {
        cardDefaultHeight = SdkUtil.dp(mBottomConfirmCard.context, 400f)
        mBottomConfirmCard.setOnDestinationBottomLayoutListener(mOnDestinationBottomLayoutListener)
        mBottomConfirmCard.setPoiSelectParam(mPoiSelectParam.clone())
        initSearchPin2()
    }

    private fun scheduleLayoutAdjust() {
        // Does nothing when carouselData disables card padding.
        if (!carouselData.isCardPaddingEnabled()) return
        ThreadUtil.postDelayed({ adjustBottomPadding() }, 100)
    }

    private fun adjustBottomPadding() {
        // Applies only while the carousel card is not expanded. Example at density 3 with a 600 px
        // card: vertical offset 600 - 18 = 582, horizontal 24.
        if (mMap != null && mMap.getMapView() != null && mBottomConfirmCard != null && !carouselData.isCardExpanded()) {
            logoBottom = mBottomConfirmCard.confirmCardHeight
            val verticalOffset = logoBottom - DimenUtil.dp(mBottomConfirmCard.context, 6f)
            val horizontalOffset = DimenUtil.dp(mBottomConfirmCard.context, 8f)
            setBottomPadding(verticalOffset, horizontalOffset)
        }
    }

    companion object {
        private const val TAG = "MapSearchPoiPage"
        private const val DEFAULT_BEST_VIEW_PADDING = 20
        /**
         * Default that init replaces with 400 dp.
         */
        private var cardDefaultHeight = 700
    }

    private fun animatePaddingIfChanged() {
        val targetPadding = paddingByCardHeight
        // Animates only when the bottom padding differs from the target. Top also animates, while
        // left and right jump straight to the target values.
        if (mMap != null && mMap.getCameraPosition() != null && mMap.getPadding() != null
            && mMap.getPadding().bottom != targetPadding.bottom
        ) {
            val startPadding = mMap.getPadding()
            val valueAnimator = ValueAnimator.ofInt(0, 100)
            valueAnimator.duration = 200L
            valueAnimator.addUpdateListener { animation -> applyAnimatedPadding(startPadding, targetPadding, animation) }
            valueAnimator.start()
        }
    }
    private fun applyAnimatedPadding(startPadding: Padding, targetPadding: Padding, animation: ValueAnimator) {
        val animatedFraction = animation.animatedValue as Int
        // The animated value runs 0 to 100 and acts as a percentage in integer math. For example,
        // a bottom going from 200 to 400 at value 50 gives 200 + 200 * 50 / 100 = 300.
        val top = startPadding.top + (targetPadding.top - startPadding.top) * animatedFraction / 100
        val bottom = startPadding.bottom + (targetPadding.bottom - startPadding.bottom) * animatedFraction / 100
        mMap.setPadding(targetPadding.left, top, targetPadding.right, bottom)
    }
}
