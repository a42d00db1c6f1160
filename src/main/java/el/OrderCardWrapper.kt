package el

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse

/** Rows of a carpool order list. */
object OrderCardWrapper {
    /** An order card. */
    class Item(val orderInfo: SFCOrderResponse.OrderInfo?)
}
