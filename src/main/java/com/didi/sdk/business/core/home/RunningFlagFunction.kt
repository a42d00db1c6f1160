package com.didi.sdk.business.core.home

/**
 * Supplies the handler's pending check to the running-dispatch callback.
 */
internal class RunningFlagFunction(private val handler: HHHomeRepository.RequestHandler) : () -> Boolean {
    /**
     * Evaluated on every call, so the result follows the handler's state at response time.
     */
    override fun invoke(): Boolean {
        return handler.checkPending()
    }
}
