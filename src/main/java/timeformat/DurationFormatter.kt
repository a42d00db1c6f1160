/*
 * Splits a count of seconds into whole minutes and leftover seconds and formats both through a
 * string resource from the app context.
 */
package timeformat

import com.didi.sdk.business.api.BusinessContextHelper
import com.didi.sdk.foundation.map.R
import java.util.concurrent.TimeUnit

object DurationFormatter {
    @JvmStatic
    fun formatMinutesSeconds(timeUnitSecond:Long):String{
        var mayTimeUnitSecond:Long = timeUnitSecond
        // Negative input is clamped to zero, so neither minutes nor seconds can come out negative.
        if (timeUnitSecond < 0) {
            mayTimeUnitSecond = 0
        }
        val minute = TimeUnit.SECONDS.toMinutes(mayTimeUnitSecond)
        // The remainder after whole minutes: 125 seconds gives minute 2 and second 125 - 120 = 5.
        val second = mayTimeUnitSecond - TimeUnit.MINUTES.toSeconds(minute)

        // The resource's format gets minute then second as its two arguments, using the default
        // locale.
        return String.format(BusinessContextHelper.getBusinessContext().getAppContext().getString(R.string.common_txt_minute_second), minute, second);
    }
}
