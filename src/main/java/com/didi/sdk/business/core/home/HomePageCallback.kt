package com.didi.sdk.business.core.home

import com.didi.sdk.business.core.home.model.HomePageInfo

/**
 * Forwards the loaded home page to the listener and then starts a request that was queued meanwhile.
 */
class HomePageCallback(private val listener: HHHomeRepository.Listener?) : HHHomeRepository.Listener {

    override fun onHomePageLoaded(homePageInfo: HomePageInfo) {
        // Cleared before notifying, so the listener sees no request in flight.
        HHHomeRepository.pendingRequest = null
        listener?.onHomePageLoaded(homePageInfo)
        
        val runnable = HHHomeRepository.queuedHandler
        if (runnable != null) {
            HHHomeRepository.queuedHandler = null
            // The queued handler is taken and cleared before it runs, so it starts at most once
            // per load.
            runnable.execute()
            // Recorded only after execute returns.
            HHHomeRepository.pendingRequest = runnable
        }
    }
}
