/*
 * Declares a factory for message views that report message counts through a callback.
 */
package msg

import android.view.ViewGroup
import msgdata.MsgCount

interface MessageViewFactory {
    interface Callback {
        fun onMsgCount(msgCount: MsgCount)
    }

    fun createView(parent: ViewGroup, viewType: Int, callBack: Callback): MessageView?

}
