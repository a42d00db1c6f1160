/*
 * Wraps a NetworkListener as a no-argument function that hides the listen card views when invoked.
 */
package com.didi.sdk.business.core.home.component.widgets.listen

class HideListenViewsLambda(val networkListener: NetworkListener) : () -> Unit {
    override fun invoke() {
        hideListenViews()
    }

    fun hideListenViews() {
        HideListenViewsTask(this).run()
    }
}
