/*
 * Defines a view contract for a RecommendPsg popup card: the presenter is attached through
 * setPresenter, then showPopup renders a RecommendPsgPopupViewBean.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import android.content.Context
import com.didi.sdk.business.view.base.IBaseView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgPopupViewBean
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgCardPresenter

interface IRecommendPsgCardView :IBaseView {
    fun setPresenter(presenter: RecommendPsgCardPresenter)
    /**
     * The context is nullable, so an implementation must cope with a missing Context.
     */
    fun showPopup(context: Context?, info: RecommendPsgPopupViewBean)
}
