/*
 * Defines a view contract for the RecommendPsg panel, driven by RecommendPsgPresenter: it toggles
 * visibility, fills in RecommendPsgResponse.Data, shows timed tips and hides the recommendation.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import com.didi.sdk.business.view.base.IBaseView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter

interface IRecommendPsgView : IBaseView {
    fun setViewVisible(visibleValue: Int)
    fun setRecommendInfo(info: RecommendPsgResponse.Data)
    fun setPresenter(presenter: RecommendPsgPresenter?)
    /**
     * The tip text may be null; the duration is a plain Int.
     */
    fun showTipWithDuration(showText: String?, contentShowDuration: Int)
    fun hideRecommend()
}
