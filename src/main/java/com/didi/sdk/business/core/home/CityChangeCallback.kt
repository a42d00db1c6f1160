/*
 * Feeds a city change into the repository's request handler, which always receives either its
 * counter() value or Unit.
 */
package com.didi.sdk.business.core.home

import com.didi.sdk.business.api.CityApi

class CityChangeCallback(private val handler: HHHomeRepository.RequestHandler) : CityApi.Callback {

    override fun onCityChanged(cityId: String) {
        var runnable: Any? = handler.counter()
        // A non-null counter value bumps pendingResult, while null sets the handler state and
        // substitutes Unit, so handleResult never gets null.
        if (runnable != null) {
            handler.pendingResult().incrementAndGet()
        } else {
            handler.setState(8)
            runnable = Unit
        }
        handler.handleResult(runnable)
    }

    override fun onError() {
        handler.setState(8)
    }
}
