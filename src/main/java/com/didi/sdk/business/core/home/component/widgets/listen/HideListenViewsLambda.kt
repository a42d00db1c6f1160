package com.didi.sdk.business.core.home.component.widgets.listen

/**
 * Meant to be posted to the UI thread by NetworkListener.
 */
class HideListenViewsLambda(val networkListener: NetworkListener) : () -> Unit {
    override fun invoke() {
        hideListenViews()
    }

    // Only builds the task; it is not posted or run here
    fun hideListenViews() {
        HideListenViewsTask(this)
    }
}
