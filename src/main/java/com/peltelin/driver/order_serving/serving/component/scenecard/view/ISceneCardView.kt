/*
 * Defines a view contract for the scene card: SceneCardPresenter attaches through setPresenter,
 * then pushes visibility changes and SceneCardResponse.Data.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.view

import com.didi.sdk.business.view.base.IBaseView
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter

interface ISceneCardView : IBaseView {
    fun setViewVisible(visibleValue: Int)
    /**
     * Data is nullable, so implementations must handle a null card.
     */
    fun setSceneCardInfo(info: SceneCardResponse.Data?)
    fun setPresenter(presenter: SceneCardPresenter?)
}
