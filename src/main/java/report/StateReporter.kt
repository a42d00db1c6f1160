package report

import com.didi.sdk.business.api.OmegaTracker

/** Reports a tool's state values (e.g. "jvmti_state" to "enable") as one tracker event. */
object StateReporter {
    const val EVENT_ID = "tech_tool_state"

    @JvmStatic
    fun report(states: Map<String, String>) {
        // The map goes to the tracker unchanged.
        OmegaTracker.getInstance().trackEvent(EVENT_ID, states)
    }
}
