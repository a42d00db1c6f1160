/*
 * Robolectric tests for the deduction rows in the coupon view and the top area adapter. They check
 * what each row sends to the shared intent subject when tapped, the URL callback for link rows,
 * and where the goods view is placed. Intents are collected in order by a PublishSubject
 * subscribed when the test class is built, so tests read them as a list. Rows are built with
 * item(), whose channel id, checkbox flag, status and URL decide the kind of row.
 */
package com.kf.universal.pay.onecar

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kf.universal.pay.biz.model.UniversalViewModel.TotalFeeItem
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent
import com.kf.universal.pay.onecar.view.UniversalTopAreaAdapter
import com.kf.universal.pay.onecar.view.kf.KfPaymentCouponView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayMemberCardView
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeductionListTest {
    private val context = RuntimeEnvironment.getApplication()
    private val intents = ArrayList<UniversalMainPayIntent>()
    /**
     * Subscribing here puts every intent sent through the subject during a test into intents, in
     * the order sent.
     */
    private val subject = PublishSubject.create<UniversalMainPayIntent>().apply { subscribe { intents.add(it) } }

    /**
     * Each item gets deductionId "d" plus its channel, so channel 119 gives "d119", which later
     * asserts look for.
     */
    private fun item(channel: Int, checkbox: Boolean, status: Int = 0, url: String? = null) = TotalFeeItem().apply {
        channelId = channel
        isShowDeductionCheckbox = checkbox
        deductionStatus = status
        deductionURL = url
        deductionId = "d$channel"
        name = "n$channel"
        value = "1.0"
    }

    private fun layout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
    }

    @Test
    fun couponViewRowsSendIntentsUrlsAndHoldTheGoodsView() {
        val view = KfPaymentCouponView(context)
        val goods = View(context)
        val urls = ArrayList<String>()
        view.setPublishSubject(subject)
        view.setGoodsView(goods)
        // Four rows: 119 with a checkbox and status 1, 177 with a checkbox, 5 with a URL, and 110
        // with neither.
        view.setItems(listOf(item(119, true, status = 1), item(177, true), item(5, false, url = "https://h/d"), item(110, false))) { urls.add(it) }
        layout(view)

        assertEquals(4, view.childCount)
        // Binding the status 1 row already sends one TimesCardID with its deduction id, before any
        // tap.
        assertEquals("d119", (intents.single() as UniversalMainPayIntent.TimesCardID).timesCardId)
        view.getChildAt(0).performClick()
        view.getChildAt(0).performClick()
        val clicks = intents.filterIsInstance<UniversalMainPayIntent.CheckBoxClick>()
        // Two taps on row 0 turn it off and then on. Each tap sends a TimesCardID, empty when off
        // and "d119" when on.
        assertEquals(listOf(false, true), clicks.map { it.isSelect })
        assertEquals(listOf("d119", "", "d119"), intents.filterIsInstance<UniversalMainPayIntent.TimesCardID>().map { it.timesCardId })
        view.getChildAt(1).performClick()
        // Tapping the 177 row sends AddChannelID, followed by one more intent.
        assertEquals(177, (intents[intents.size - 2] as UniversalMainPayIntent.AddChannelID).channelId)
        view.getChildAt(2).performClick()
        // The URL row hands its URL to the callback rather than the subject.
        assertEquals(listOf("https://h/d"), urls)
        val container = view.getChildAt(3).findViewById<FrameLayout>(R.id.item_goods_container)
        // The goods view is placed in the container of row 3, channel 110, and that container is
        // made visible.
        assertSame(container, goods.parent)
        assertEquals(View.VISIBLE, container.visibility)
    }

    @Test
    fun recycledCouponRowDropsThePreviousTap() {
        val view = KfPaymentCouponView(context)
        val urls = ArrayList<String>()
        view.setItems(listOf(item(5, false, url = "https://h/d"), item(6, false))) { urls.add(it) }
        layout(view)
        val adapter = view.adapter!!
        // One holder bound to row 0 and then row 1 ends up with row 1's item. A tap must not fire
        // row 0's URL, and row 1 has none, so urls stays empty.
        val holder = adapter.createViewHolder(view, 0)
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        holder.itemView.performClick()
        assertTrue(urls.isEmpty())
    }

    @Test
    fun topAreaUrlRowAndCheckboxToggle() {
        val adapter = UniversalTopAreaAdapter(context)
        adapter.setPublishSubject(subject)
        adapter.setUseReward(0)
        adapter.setGoodsCard(UniversalPayMemberCardView(context), UniversalTopAreaAdapter.MEMBER_CARD_TYPE)
        adapter.setItems(listOf(item(5, false, url = "https://h/d"), item(177, true), item(110, false)))
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        layout(list)

        // The checkbox is the third child of the row's first child group; this path follows the
        // row layout.
        fun checkbox(row: Int) = ((list.getChildAt(row) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(2)
        checkbox(0).performClick()
        // setUseReward(0) and the member card type show up as query parameters on the URL row's
        // link: use_reward=0 and use_save_card=1.
        assertEquals("https://h/d?use_reward=0&use_save_card=1",
            (intents.single() as UniversalMainPayIntent.DeductionClick).url)
        checkbox(1).performClick()
        checkbox(1).performClick()
        // Two taps on the 177 row select and then deselect it, sending one AddChannelID and one
        // RemoveChannelID for 177.
        assertEquals(listOf(true, false), intents.filterIsInstance<UniversalMainPayIntent.CheckBoxClick>().map { it.isSelect })
        assertEquals(177, intents.filterIsInstance<UniversalMainPayIntent.AddChannelID>().single().channelId)
        assertEquals(177, intents.filterIsInstance<UniversalMainPayIntent.RemoveChannelID>().single().channelId)
        // The goods card is placed in the 110 row, as the first child of the row's second child
        // group.
        assertTrue((list.getChildAt(2) as ViewGroup).getChildAt(1).let { it as ViewGroup }.getChildAt(0) is UniversalPayMemberCardView)
    }
}
