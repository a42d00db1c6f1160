/*
 * Forwards an event id and its map of details straight to Omega.trackEvent.
 */
package res

import com.didichuxing.omega.sdk.Omega

object OmegaTracker {
    fun trackEvent(eventId: String?, mapTracks: Map<String, Any>) {
        Omega.trackEvent(eventId, mapTracks)
    }
}
