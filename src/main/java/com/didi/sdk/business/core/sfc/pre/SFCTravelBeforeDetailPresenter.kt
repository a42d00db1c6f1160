package com.didi.sdk.business.core.sfc.pre

/** Presenter of a carpool trip detail screen; the view is the screen while it is attached. */
class SFCTravelBeforeDetailPresenter {
    private var view: SFCBaseTravelBeforeDetailFragment? = null

    /**
     * Pass null to detach; the presenter then holds no reference to the fragment.
     */
    fun attachView(view: SFCBaseTravelBeforeDetailFragment?) {
        this.view = view
    }

    companion object {
        @JvmStatic
        fun accessView(presenter: SFCTravelBeforeDetailPresenter): SFCBaseTravelBeforeDetailFragment? = presenter.view
    }
}
