/*
 * Keeps a map from priority number to view and shows at most one of them at a time through
 * switchTo. switchTo hides the view at the current priority and shows the one requested. A lower
 * number counts as higher priority, as hasVisibleBefore treats it. hideAll resets the current
 * priority to Int.MIN_VALUE, which no constant uses, so the next switchTo hides nothing. Views
 * must be registered with addView before switchTo can show them. dismiss hides a view and posts an
 * UpdateRecommendPsgCardEvent on the default EventBus.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.utils

import android.view.View

import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.UpdateRecommendPsgCardEvent

import org.greenrobot.eventbus.EventBus

class PriorityViewManager {

    /**
     * 封装一个组件，内部有多个View, 同一时间只能显示其中的一个View。
     * 通过优先级判断，显示不同View
     */
    companion object {
        const val PRIORITY_VOICE_ASSISTANT = 1//AI语音助手
        const val PRIORITY_ARRIVE_STOP_OVER_POINT = 2//到达途经点
        const val PRIORITY_SCENE_CARD = 3//场景卡片
        const val PRIORITY_SERIAL_CARD_HINT = 4//连载卡片提示
        const val PRIORITY_DRUNK_REPORT = 5//酒驾举报
        const val PRIORITY_DRUNK_WAKE = 6//酒驾清醒提示
        const val PRIORITY_DRIVER_RECOMMEND_PASSENGER_HINT = 7 //司机推荐乘客提示
        const val PRIORITY_DRIVER_RECOMMEND_PASSENGER_CARD = 8 //司机推荐乘客卡片
    }

    private val viewMap = mutableMapOf<Int, View?>()
    /**
     * Starts at Int.MAX_VALUE, which matches no constant, so the first switchTo has nothing to
     * hide.
     */
    private var currentPriority = Int.MAX_VALUE

    fun switchTo(priority: Int) {
        // Unregistered priorities are ignored and the shown view stays. For example, switchTo(3)
        // then switchTo(7) leaves view 3 GONE and view 7 VISIBLE.
        if (viewMap.containsKey(priority)) {
            viewMap[currentPriority]?.visibility = View.GONE
            viewMap[priority]?.visibility = View.VISIBLE
            currentPriority = priority
        }
    }

    fun clear() {
        hideAll()
        viewMap.clear()
    }

    fun dismiss(priority: Int) {
        val view = viewMap[priority]
        // The event is posted even when nothing was visible or the priority is unregistered, and
        // currentPriority is left unchanged.
        if (view?.visibility == View.VISIBLE) {
            view.visibility = View.GONE
        }

        EventBus.getDefault().post(UpdateRecommendPsgCardEvent(true, priority))
    }

    fun isVisible(priority: Int): Boolean {
        return viewMap[priority]?.visibility == View.VISIBLE
    }


    fun addView(view: View?, priority: Int) {
        // A null view is not stored. Adding a view at a priority that already has one replaces the
        // old view without hiding it.
        view?.run {
            viewMap[priority] = view
        }
    }

    fun hideAll() {
        viewMap.values.forEach {
            it ?: return@forEach
            it.visibility = View.GONE
        }
        currentPriority = Int.MIN_VALUE
    }

    fun removeView(priority: Int) {
        if (viewMap.containsKey(priority)) {
            viewMap.remove(priority)
        }
    }

    //是否有比当前优先级更高的 view 显示
    fun hasVisibleBefore(priority: Int): Boolean {
        viewMap.forEach {
            // The comparison is strict. With view 3 visible, hasVisibleBefore(7) returns true,
            // while hasVisibleBefore(3) returns false.
            if (it.key < priority && it.value?.visibility == View.VISIBLE) {
                return true
            }
        }
        return false
    }
}
