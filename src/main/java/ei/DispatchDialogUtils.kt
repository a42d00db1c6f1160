/*
 * Turns dispatch message data into UI. It can show a titled dialog through the dialog service,
 * parse a dialog from a message's JSON hook info, or queue a pop view through PopViewManager.
 * parseHookInfo yields the DialogInfo that showDialog can then display, and each show method does
 * nothing when its title or content is empty.
 */
package ei

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import bi.PopInfoDialog
import ch.DmcMsg as DmcMessage
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.DialogServiceFactory
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.core.dispatch.R
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData.Data
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData.ExceptionInfo
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData.PopInfo
import com.didi.sdk.business.view.PopViewManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import q50.CommonUtils as ListUtils
import java.util.ArrayList

object DispatchDialogUtils {

    fun showDialog(context: Context, dialogInfo: DialogInfo?) {
        // A null info or empty title is ignored, so no dialog appears.
        if (dialogInfo != null && !TextUtils.isEmpty(dialogInfo.title)) {
            // Without buttons the dialog gets a single highlighted "know" button
            if (ListUtils.isEmpty(dialogInfo.button)) {
                val buttonInfos: MutableList<DialogInfo.DialogButtonInfo> =
                    ArrayList<DialogInfo.DialogButtonInfo>()
                val buttonInfo = DialogInfo.DialogButtonInfo()
                buttonInfo.text = context.getString(R.string.hh_dispatch_know)
                buttonInfo.is_highlight = true
                buttonInfo.type = 2
                buttonInfos.add(buttonInfo)
                // The default button list is written into the caller's DialogInfo, so the passed
                // object is changed.
                dialogInfo.button = buttonInfos
            }

            DialogServiceFactory.getInstance().showDialog(context, dialogInfo)
        }
    }

    fun parseHookInfo(dmcMsg: DmcMessage<Data?>): DialogInfo? {
        try {
            // msgBody is asserted non-null here, and only JsonSyntaxException is caught below.
            if (!TextUtils.isEmpty(dmcMsg.msgBody!!.hookInfo)) {
                val entity =
                    Gson().fromJson<ExceptionInfo>(
                        dmcMsg.msgBody?.hookInfo,
                        ExceptionInfo::class.java
                    )
                return entity.toDialogInfo()
            }
        } catch (e: JsonSyntaxException) {
            AppLogger.l().error("DispatchDialogUtils", "解析DMC HookInfo失败")
        }

        // Reached when hook info is empty or its JSON could not be parsed.
        return null
    }

    fun showPopInfo(
        supportFragmentManager: FragmentManager, context: Context,
        popInfo: PopInfo?
    ) {
        // The pop is shown only when there is content, and the PopInfoDialog is built from the
        // whole popInfo.
        if (popInfo != null && !TextUtils.isEmpty(popInfo.content)) {
            PopViewManager.getInstance().showPop(
                supportFragmentManager,
                PopInfoDialog(context, popInfo), 0
            )
        }
    }
}
