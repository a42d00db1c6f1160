package ik

import android.content.Context
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.core.msg.api.model.HomeMsg

/** Opens what a home message card points to: its button's url, its bottom line's url, or the card's own. */
object MsgJumper {
    private const val TYPE_JUMP_BUTTON = 1
    private const val TYPE_JUMP_BOTTOM = 2

    /** Any other jump type opens the card's portal url. False when that url is empty or nothing opens it. */
    @JvmStatic
    fun jump(context: Context, msg: HomeMsg, jumpType: Int): Boolean {
        val url = when (jumpType) {
            // A missing button or bottom gives a null url, which goes to the router as is.
            TYPE_JUMP_BUTTON -> msg.mActionButton?.mUrl
            TYPE_JUMP_BOTTOM -> msg.mBottom?.mUrl
            else -> msg.mPortalUrl
        }
        return SchemeRouter.getInstance().open(context, url)
    }
}
