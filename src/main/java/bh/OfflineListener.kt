/*
 * Callback told of offline state changes, with the new state passed in.
 */
package bh

interface OfflineListener {
        fun onOfflineChanged(isOffline: Boolean)
    }
