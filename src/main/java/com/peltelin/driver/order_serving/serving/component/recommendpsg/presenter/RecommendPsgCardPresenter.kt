package com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter

import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgPopupViewBean
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.IRecommendPsgCardView

/** Drives the recommend-passenger card: hands its popup content to the view. */
class RecommendPsgCardPresenter(private val view: IRecommendPsgCardView) {
    init {
        // The view is bound here, so the presenter is usable as soon as it is built.
        view.setPresenter(this)
    }

    fun showPopup(info: RecommendPsgPopupViewBean) {
        // The first argument is always null here; only the bean carries content.
        view.showPopup(null, info)
    }
}
