package items

import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo

/** The options of the carpool travel-confirm dialog; selected marks the picked one. */
object SelectItems {
    /**
     * selected is mutable, so the dialog can move the pick between options.
     */
    class CarOption(val carItem: ConfirmInfo.CarItem, var selected: Boolean)

    /** A seat count to offer, from 1 up. */
    class SeatOption(val seatCount: Int, var selected: Boolean)
}
