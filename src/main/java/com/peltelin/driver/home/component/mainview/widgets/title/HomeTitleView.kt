/*
 * Builds the home page header, padded below the status bar, and routes taps on the personal-center
 * and message-center icons. Taps from users who are not logged in only open the privacy dialog.
 * Fast repeated taps are ignored. Opening the message box hides the red dot.
 */
package com.peltelin.driver.home.component.mainview.widgets.title

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.tools.utils.ClickUtil as ClickUtils
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R
import com.peltelin.driver.home.component.mainview.widgets.msg.HomeMsgRedDotView
import com.peltelin.driver.home.main.DriverActivity
import com.peltelin.driver.msg.msgbox.MsgBoxActivity
import com.peltelin.driver.other.privacy.PrivacyProtocolManager
import com.peltelin.driver.util.ReportUtil
import com.peltelin.driver.util.StatusBarUtils

class HomeTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, LifecycleObserver {

    init {
        //顶部留出状态栏高度
        setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0)
        setBackgroundResource(R.drawable.shape_bg_home_page_header)

        // Attaching to this view lets the findViewById calls on this view find the inflated
        // buttons.
        LayoutInflater.from(context).inflate(R.layout.layout_home_title_view, this, true)
        // Both buttons share one listener, and onClick tells them apart by view id.
        findViewById<NetImageView>(R.id.personalCenterBtn).setOnClickListener(this)
        findViewById<NetImageView>(R.id.msgCenterBtn).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // The login check runs before the fast-click filter, so a logged-out tap always shows the
        // dialog.
        if (LoginApi.getInstance().isLogin.not()) {
            PrivacyProtocolManager.showPrivacyDialog(context)
            return
        }
        // A null view or a fast click maps to id 0, which matches no branch, so nothing opens.
        val viewId = if (view == null || ClickUtils.isFastClick()) 0 else view.id

        when (viewId) {
            R.id.personalCenterBtn -> {
                ReportUtil.reportHomePersonalClick()
                context.startActivity(Intent(context, DriverActivity::class.java))
            }
            R.id.msgCenterBtn -> {
                ReportUtil.reportHomeMsgClick()
                MsgBoxActivity.start(context)
                //消息中心小红点消失
                findViewById<HomeMsgRedDotView>(R.id.msgTipsDotView).setVisibility(View.INVISIBLE)
            }
        }
    }
}
