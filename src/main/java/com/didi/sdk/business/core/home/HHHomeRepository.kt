package com.didi.sdk.business.core.home

import com.didi.sdk.business.core.home.model.HomePageInfo
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shared state of the home-page data requests: the request in flight, one queued to run after the
 * current page load, and whether the running-dispatch query has answered.
 */
object HHHomeRepository {
    @JvmStatic
    @Volatile
    var pendingRequest: RequestHandler? = null

    @JvmStatic
    @Volatile
    var queuedHandler: RequestHandler? = null

    @JvmStatic
    @Volatile
    var dispatchEnabled = false

    /** Told when a home page has loaded. */
    interface Listener {
        fun onHomePageLoaded(homePageInfo: HomePageInfo)
    }

    /**
     * One home-data request: its sequence number, its state, the results still pending and the
     * next step it runs once a result comes in.
     */
    open class RequestHandler(private val sequence: Int, private val nextStep: Runnable? = null) {
        /**
         * Only execute() raises this here; others can change it through pendingResult().
         */
        private val pending = AtomicInteger()

        @Volatile
        var state = 0
            private set

        @Volatile
        var lastResult: Any? = null
            private set

        fun requestSequence(): Int = sequence

        /** The next step to run, or null when there is none. */
        fun counter(): Any? = nextStep

        fun pendingResult(): AtomicInteger = pending

        fun checkPending(): Boolean = pending.get() > 0

        fun setState(state: Int) {
            this.state = state
        }

        /** Keeps the result; a step handed back as the result is run. */
        fun handleResult(result: Any?) {
            // The result is kept first, so lastResult already holds it while a Runnable result
            // runs; any other value is only stored.
            lastResult = result
            (result as? Runnable)?.run()
        }

        open fun execute() {
            // The count rises before the step runs, so checkPending() is already true inside it.
            pending.incrementAndGet()
            nextStep?.run()
        }
    }

    /**
     * A home request's reply: dropped when the request is no longer active; a failed reply goes to
     * onFailure, one that a newer request (another sequence) overtook to onSuccess, a current one
     * to onResponse.
     */
    abstract class BaseCallback<T : BaseNetResponse>(
        private val requestSequence: () -> Int,
        private val isActive: () -> Boolean
    ) : NetRequestCallback<T> {
        /**
         * Read once, when the callback is built; requestSequence is asked again on reply, and a
         * different value means a newer request has started.
         */
        private val sequence = requestSequence()

        abstract fun onResponse(response: T)

        open fun onSuccess(response: T?) {}

        open fun onFailure(response: BaseNetResponse?) {}

        override fun onReceiveResponse(reqId: String?, response: T?) {
            // A reply to an inactive owner is dropped without any callback, not even onFailure.
            if (!isActive()) {
                return
            }
            when {
                // Only errno 0 counts as success; a null reply reaches onFailure as null.
                response == null || response.errno != 0 -> onFailure(response)
                requestSequence() != sequence -> onSuccess(response)
                else -> onResponse(response)
            }
        }

        override fun onReceiveError(reqId: String?, response: BaseNetResponse?) {
            if (isActive()) {
                onFailure(response)
            }
        }
    }
}
