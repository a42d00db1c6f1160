package com.didi.sdk.business.core.home

/**
 * Supplies the handler's request sequence number to the running-dispatch callback.
 */
internal class RunningDispatchIdFunction(private val handler: HHHomeRepository.RequestHandler) : () -> Int {
    /**
     * Read on each call, so the callback sees the handler's current sequence rather than one
     * captured at construction.
     */
    override fun invoke(): Int {
        return handler.requestSequence()
    }
}
