/*
 * Hides the two listen views inside the NetworkListener's card view by setting both to GONE. It
 * reaches that view through the lambda's networkListener field.
 */
package com.didi.sdk.business.core.home.component.widgets.listen

import android.view.View
import com.didi.sdk.business.core.home.R

class HideListenViewsTask(private val lambda: HideListenViewsLambda) :
    Runnable {
    override fun run() {
        lambda.networkListener.view.findViewById<View>(R.id.listen_assistant_top_view).visibility =
            View.GONE
        lambda.networkListener.view.findViewById<View>(R.id.listen_card_normal).visibility =
            View.GONE
    }
}
