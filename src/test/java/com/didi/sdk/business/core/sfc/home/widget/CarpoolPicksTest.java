/*
 * Tests carpool pick widgets hosted in a BaseRawActivity: the trip confirm dialog with its car and
 * seat lists, the order card bound through a MultiTypeAdapter, and the pre-trip detail layout
 * listener and order-change callback. setUp primes the fast-click guard and moves the clock past
 * it, so the first tap in each test counts. Dialog rows are reached by forcing a measure and
 * layout on their RecyclerView, because findViewByPosition returns only laid-out rows. Card taps
 * are checked through callback lists and the last event recorded by OmegaTracker.
 */
package com.didi.sdk.business.core.sfc.home.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.OmegaTracker;
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel;
import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo;
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse;
import com.didi.sdk.business.core.sfc.pre.SFCBaseTravelBeforeDetailFragment;
import com.didi.sdk.business.core.sfc.pre.SFCTravelBeforeDetailPresenter;
import com.didi.sdk.business.core.sfc.pre.TravelBeforeDetailLayoutListener;
import com.didi.sdk.business.core.sfc.pre.TravelBeforeDetailOrderCallback;
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelBeforeDetailInfo;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.sdk.tools.utils.ClickUtil;
import com.peltelin.driver.order_serving.serving.model.TagInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import el.OrderCardWrapper;
import il.OrderCardBinder;
import kotlin.Unit;
import me.drakeet.multitype.MultiTypeAdapter;

/** Carpool picks: the car/seat dialog reports its choice as text; order cards; the trip-detail listener and callback. */
@RunWith(RobolectricTestRunner.class)
public class CarpoolPicksTest {

    /**
     * Rebuilt in setUp, so every test gets a new resumed host.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(BaseRawActivity.class).setup().get();
        // The fast-click guard's last click is now, then the clock moves past its interval.
        ClickUtil.isFastClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Sets only the car id and title; the dialog shows the title.
     */
    private static ConfirmInfo.CarItem car(String id, String title) {
        ConfirmInfo.CarItem car = new ConfirmInfo.CarItem();
        car.id = id;
        car.title = title;
        return car;
    }

    private DialogFragment shownDialog() {
        // Idling runs the show transaction first. If no fragment is tagged "pop_0", null is
        // returned and requireView throws.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pop_0");
    }

    private static View row(View dialogView, int list, int position) {
        RecyclerView rv = dialogView.findViewById(list);
        // Width is exactly 1000 and height at most 1000, then a full-width layout, so the layout
        // manager creates the row views. A row below 1000 px would not be laid out and would come
        // back null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        return rv.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void dialogReportsPickedCarAndSeats() {
        ConfirmInfo info = new ConfirmInfo();
        info.carItems = Arrays.asList(car("c1", "Blue Sedan"), car("c2", "Van"));
        info.seatInfo = new ConfirmInfo.SeatInfo();
        info.seatInfo.count = 4;
        List<String> picked = new ArrayList<>();
        // The preset car "gone" is not in the list, so the first car row is selected. Seat count 4
        // selects row 3, and row index + 1 is the seat count.
        SFCTravelConfirmDialog.Companion.show(info, car("gone", "Sold"), null, null,
                (carOption, seat, display) -> picked.add(display));

        DialogFragment dialog = shownDialog();
        View view = dialog.requireView();
        assertTrue(row(view, R.id.rv_car_list, 0).isSelected());
        assertTrue(row(view, R.id.rv_seat_list, 3).isSelected());
        // Car row 1 is Van and seat row 1 means 2 seats, so the confirm tap reports "Van·2 seats".
        row(view, R.id.rv_car_list, 1).performClick();
        row(view, R.id.rv_seat_list, 1).performClick();
        view.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Arrays.asList("Van·2 seats"), picked);
    }

    @Test
    public void seatsFallBackToFourAndDisabledSeatsTakeNoTap() {
        ConfirmInfo info = new ConfirmInfo();
        info.seatInfo = new ConfirmInfo.SeatInfo();
        // A count of 0 still yields four seat rows, with row 3 selected. With no car items, the
        // car list is gone and the text has no car prefix.
        info.seatInfo.count = 0;
        List<String> picked = new ArrayList<>();
        SFCTravelConfirmDialog.Companion.show(info, null, 9, 2, (carOption, seat, display) -> picked.add(display));
        View view = shownDialog().requireView();
        assertEquals(View.GONE, view.findViewById(R.id.rv_car_list).getVisibility());
        View disabled = row(view, R.id.rv_seat_list, 1);
        assertFalse(disabled.isEnabled());
        // Row 1 is disabled, so tapping it leaves row 3 selected and the confirm tap reports "4
        // seats".
        disabled.performClick();
        assertTrue(row(view, R.id.rv_seat_list, 3).isSelected());
        view.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Arrays.asList("4 seats"), picked);
    }

    /**
     * The price keeps its braces in the data and is shown as "35.5 yuan". The top-right tag's
     * start colour cannot be parsed, yet the tag must still show.
     */
    private static SFCOrderResponse.OrderInfo order() {
        SFCOrderResponse.OrderInfo order = new SFCOrderResponse.OrderInfo();
        order.routeInfo = new SFCOrderResponse.RouteInfo();
        order.routeInfo.orderId = "o7";
        order.routeInfo.fromAddress = "Harbour Road 12";
        order.routeInfo.fromDistance = "1.2km";
        order.routeInfo.toAddress = "Park St";
        order.routeInfo.toDistance = "3km";
        order.priceInfo = new SFCOrderResponse.TextInfo();
        order.priceInfo.text = "{35.5} yuan";
        order.topRightTag = new SFCOrderResponse.TopRightTag();
        order.topRightTag.text = "Best match";
        order.topRightTag.startColor = "bad colour";
        TagInfo tag = new TagInfo();
        tag.text = "Pets ok";
        order.tags = Arrays.asList(tag);
        return order;
    }

    @Test
    public void orderCardShowsOrderAndTapsReportIt() {
        List<Object> invited = new ArrayList<>();
        List<Object> opened = new ArrayList<>();
        // The adapter holds one wrapped order. The binder gets an invite callback that records the
        // cheat model, an open callback that records the order id, and "t9".
        MultiTypeAdapter adapter = new MultiTypeAdapter(Arrays.asList(new OrderCardWrapper.Item(order())));
        adapter.register(OrderCardWrapper.Item.class, new OrderCardBinder(
                (order, cheat) -> { invited.add(cheat); return Unit.INSTANCE; },
                order -> { opened.add(order.routeInfo.orderId); return Unit.INSTANCE; }, "t9"));
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        // The holder is created and bound by hand, then added to a parent in the content view. The
        // idle runs the layout work that was posted.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        View card = holder.itemView;
        parent.addView(card);
        shadowOf(Looper.getMainLooper()).idle();

        TextView to = card.findViewById(R.id.tv_to_address);
        // The destination's width is set to the text width of "Park St", truncated to int.
        assertEquals((int) to.getPaint().measureText("Park St"), to.getLayoutParams().width);
        // The order sets no match text, and the match view is gone.
        assertEquals(View.GONE, card.findViewById(R.id.tv_match_text).getVisibility());
        assertEquals("35.5 yuan", ((TextView) card.findViewById(R.id.tv_pay_price)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_top_right_tag).getVisibility());
        assertEquals(1, ((ViewGroup) card.findViewById(R.id.tfl_tag_flow_layout)).getChildCount());

        View invite = card.findViewById(R.id.tv_invite_btn);
        long now = SystemClock.uptimeMillis();
        // The invite button gets a DOWN then UP touch at the same instant, and exactly one invite
        // with a BroadOrderCheatModel is recorded.
        invite.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        invite.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // This card tap, right after the invite, opens nothing. A second tap after the clock moves
        // 1 s reports "o7".
        card.performClick();
        assertEquals(1, invited.size());
        assertTrue(invited.get(0) instanceof BroadOrderCheatModel);
        assertTrue(opened.isEmpty());
        // The last recorded tracking event must be the invite click.
        assertEquals("hh_sfc_ordercard_invite_ck", OmegaTracker.getInstance().getRecordedEvents()
                .get(OmegaTracker.getInstance().getRecordedEvents().size() - 1).id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        card.performClick();
        assertEquals(Arrays.asList("o7"), opened);
    }

    /**
     * A public static concrete subclass that the test can create and add; the fragment manager
     * needs a public no-argument constructor to recreate fragments.
     */
    public static class DetailScreen extends SFCBaseTravelBeforeDetailFragment {
    }

    @Test
    public void tripDetailCardHeightIsSentOnceAndOrderChangeClosesScreen() {
        List<Intent> sent = new ArrayList<>();
        // Collects every intent sent for the refresh-map action.
        BroadcastUtil.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        }, "action_travel_before_detail_refresh_map");
        DetailScreen screen = new DetailScreen();
        // Added with no container, so the screen is attached to the activity but has no view.
        activity.getSupportFragmentManager().beginTransaction().add(screen, "detail").commitNow();
        ConstraintLayout card = new ConstraintLayout(activity);
        activity.setContentView(card);
        SFCTravelBeforeDetailInfo info = new SFCTravelBeforeDetailInfo();
        card.getViewTreeObserver().addOnGlobalLayoutListener(new TravelBeforeDetailLayoutListener(card, info, screen));
        shadowOf(Looper.getMainLooper()).idle();
        // A second layout pass after the first one; exactly one broadcast must have been sent
        // after both.
        card.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent.size());
        // The listener writes the card's laid-out height into info. The same height must arrive in
        // the broadcast's serialized extra.
        assertEquals(card.getHeight(), info.getCardHeight());
        assertTrue(card.getHeight() > 0);
        assertEquals(card.getHeight(), ((SFCTravelBeforeDetailInfo) sent.get(0)
                .getSerializableExtra("bundle_data_travel_before_detail")).getCardHeight());

        SFCTravelBeforeDetailPresenter presenter = new SFCTravelBeforeDetailPresenter();
        // With no view attached to the presenter, an order change leaves the activity running.
        // After attachView(screen), an order change finishes the host activity.
        new TravelBeforeDetailOrderCallback(presenter).onOrderChanged(new eh.OrderInfo());
        assertFalse(activity.isFinishing());
        presenter.attachView(screen);
        new TravelBeforeDetailOrderCallback(presenter).onOrderChanged(new eh.OrderInfo());
        assertTrue(activity.isFinishing());
    }
}
