package com.didi.sdk.business.core.sfc.pre

import androidx.fragment.app.Fragment

/** Base of the carpool trip detail screens shown before departure. */
abstract class SFCBaseTravelBeforeDetailFragment : Fragment() {

    /**
     * Open so each subclass can log under its own tag.
     */
    open fun getLogTag(): String = "SFCTravelBeforeDetail"

    /** Closes the screen: its host Activity finishes. */
    fun finish() {
        // Does nothing while the fragment has no host Activity.
        activity?.finish()
    }
}
