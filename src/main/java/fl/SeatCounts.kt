/*
 * Derives seat counts from a nullable ConfirmInfo: the default falls back to 4, and the maximum
 * never exceeds the default.
 */
package fl

import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo

import kotlin.math.min

object SeatCounts {

    @JvmStatic
    fun maxSeats(confirmInfo: ConfirmInfo?): Int {
        val max = confirmInfo?.seatInfo?.maxCount
        // E.g. maxCount 6, defaultCount 3 gives 3.
        val def = defaultSeats(confirmInfo)
        // 约束：若max无效，使用def；若max有效，返回min(max, def)
        return if (max == null || max < 1) def else min(max, def)
    }

    @JvmStatic
    fun defaultSeats(confirmInfo: ConfirmInfo?): Int {
        val def = confirmInfo?.seatInfo?.defaultCount
        return if (def == null || def < 1) 4 else def
    }
}
