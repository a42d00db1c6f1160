/*
 * Base class for home-list message view holders. `bind` accepts list items of types 3, 20, 5 and
 * 6, casts their data to `HomeMsg` and hands it to the subclass's `bindMsg`. Subclasses call the
 * jump helpers from their click handlers. Each helper opens the message through `MsgJumper` with a
 * jump type, then records a home click event.
 */
package ji

import android.view.View
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.api.HomeListApi
import com.didi.sdk.business.core.home.util.HomeTrackUtil
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import ik.MsgJumper

abstract class BaseMsgHolder(itemView: View) : HHHomeListAdapter.ViewHolder(itemView) {

    private val TYPE_JUMP_BUTTON = 1
    private val TYPE_JUMP_BOTTOM = 2
    private val TYPE_JUMP_CARD = 3


    final override fun bind(itemData: HomeListApi.Item, position: Int) {
        when (itemData.type) {
            3, 20, 5, 6 -> bindMsg(itemData.data as HomeMsg)
            else ->
                if (BusinessApi.get().isDebuggable()) {
                    error("The type(${itemData.type}) mismatch, expect type is 3 or 6 or 5")
                }
        }
    }

    abstract fun bindMsg(msgHH: HomeMsg)

    protected open fun jumpFromButton(msgHH: HomeMsg) {
        MsgJumper.jump(itemView.context, msgHH, TYPE_JUMP_BUTTON)
        HomeTrackUtil.trackMsgItemClickNoPosition("home", msgHH.mStatisticsContent)
    }
    protected open fun jumpFromBottom(msgHH: HomeMsg) {
        MsgJumper.jump(itemView.context, msgHH, TYPE_JUMP_CARD)
        HomeTrackUtil.trackMsgItemClickNoPosition("home", msgHH.mStatisticsContent)
    }
}
