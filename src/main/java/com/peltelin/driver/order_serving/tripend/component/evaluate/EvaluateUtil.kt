/*
 * Reports an emoji comment option choice to click tracking as a 1-or-0 flag.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import com.peltelin.driver.order_serving.ServingOmegaUtil

class EvaluateUtil {

    companion object {
        @JvmStatic
        fun trackCommentEmojiOption(optionState: Int) {
            // Any state other than 1, such as 0 or 2, is sent as 0.
            ServingOmegaUtil.trackCommentEmojiClick(if (optionState == 1) 1 else 0)
        }
    }

}
