/*
 * Base for anchored tip popups. A subclass supplies the layout, offsets, outside-touch behaviour
 * and text formatting. This class inflates the content view once and wraps it in a PopupWindow
 * when shown. showPopWindow reuses a window already on screen, and dismissIfShowing also drops the
 * stored window.
 */
package com.kf.universal.pay.onecar.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.kf.universal.pay.onecar.R

abstract class CommonPopWindow(val context: Context) {
    protected var mPopupWindow: PopupWindow? = null
    protected var mCloseListener: (() -> Unit)? = null

    /**
     * Inflated while the base constructor runs, so getLayoutId is called before subclass
     * properties are initialised and must not read them.
     */
    @SuppressLint("InflateParams")
    val mView: View = LayoutInflater.from(context)
        .inflate(getLayoutId(), null)

    fun setVisible(isShow: Boolean) {
        mView.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun bindCloseListener(listener: () -> Unit) {
        mCloseListener = listener
    }

    /**
     * 对外公布显示的方法，调用此方法显示pw
     */
    fun showPopWindow(anchor: View): PopupWindow {
        // A window already on screen is returned as is, even for a different anchor, so repeated
        // calls never stack popups.
        if (mPopupWindow != null && mPopupWindow!!.isShowing) {
            return mPopupWindow!!
        }
        mPopupWindow = PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setBackgroundDrawable(ColorDrawable())
            isOutsideTouchable = this@CommonPopWindow.isOutsideTouchable()
            isTouchable = true
            // Not focusable, so the window underneath keeps focus and key input.
            isFocusable = false
            showAsDropDown(anchor, getXOffset(anchor), getYOffset(anchor))
        }
        return mPopupWindow!!
    }

    fun dismiss() {
        mPopupWindow?.dismiss()
    }

    fun setTipsText(text: String) {
        // The subclass layout must contain pay_tips_text; otherwise the lookup yields null and
        // this throws.
        mView.findViewById<TextView>(R.id.pay_tips_text).text = formatText(text)
    }

    fun dismissIfShowing() {
        if (mPopupWindow != null && mPopupWindow!!.isShowing) {
            mPopupWindow?.dismiss()
            mPopupWindow = null
        }
    }

    /**
     * 获取顶部的距离anchor的y偏移距离
     */
    abstract fun getYOffset(anchor: View): Int

    /**
     * 获取左部的距离anchor的x偏移距离
     */
    abstract fun getXOffset(anchor: View): Int

    /**
     * 返回弹框对应的Layout xml的id
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * 格式化显示的内容，子类自己定义
     */
    abstract fun formatText(text: String): CharSequence

    abstract fun isOutsideTouchable(): Boolean
}
