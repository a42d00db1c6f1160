/*
 * Renders home messages through the home list adapter with two registered card types, 3 for normal
 * cards and 20 for weak cards. It then checks the bound views, the url each tap opens, and the
 * click events the tracker records. Cards are built by creating and binding a holder directly, and
 * opened urls are read from the application's started-activity queue. A toggle file named by a
 * system property switches the card style, and the property is cleared after each test so later
 * tests see the default style.
 */
package ji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.business.api.OmegaTracker;
import com.didi.sdk.business.core.home.HHHomeListAdapter;
import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.api.HomeListApi;
import com.didi.sdk.business.core.home.component.widgets.msg.HomeMsgCardTitleView;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ch.DmcMsg;
import homemsg.HomeMsgHandler;
import msgcenter.MsgCenter;

/** Home messages: a pushed message becomes a card; taps open the button's, bottom's or card's url, with a click event. */
@RunWith(RobolectricTestRunner.class)
public class HomeMsgCardsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearToggles() {
        System.clearProperty("apollo.file");
    }

    private static HomeMsg msg(String id, String title) {
        HomeMsg msg = new HomeMsg();
        msg.mMsgId = id;
        msg.mTitle = title;
        msg.mText = "Drive 20 trips";
        // Both the statistics content and the portal url come from the id, so a tap on a card body
        // can be matched to its message.
        msg.mStatisticsContent = id;
        msg.mPortalUrl = "app://portal/" + id;
        return msg;
    }

    private HHHomeListAdapter adapter(List<HomeListApi.Item> items) {
        HHHomeListAdapter adapter = new HHHomeListAdapter();
        adapter.register(3, (inflater, parent) -> HomeNormalNewMsgViewHolder.Companion.create(inflater, parent));
        adapter.register(20, (inflater, parent) -> WeakMsgCardHolder.Companion.create(inflater, parent));
        adapter.setItems(items);
        return adapter;
    }

    private View card(HHHomeListAdapter adapter, int position) {
        // The holder is created for the item's own view type and bound at that position, as the
        // list itself would do.
        HHHomeListAdapter.ViewHolder holder = adapter.createViewHolder(new FrameLayout(app), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private String lastOpened() {
        // Each call consumes the next started activity, and null means nothing was opened.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    @Test
    public void pushedMessageBecomesCardAndButtonOpensItsUrl() {
        HomeMsg pushed = msg("bonus", "Bonus week");
        // Although a push time is set, the time view ends up hidden on this card, which shows a
        // tip and a button.
        pushed.mPushTimeInSeconds = 1_700_000_000L;
        // The third_text field of the extend JSON becomes the tip text.
        pushed.mExtendValue = "{\"third_text\":\"Ends Sunday\"}";
        pushed.mActionButton = new HomeMsg.ActionButton();
        pushed.mActionButton.mText = "Read";
        pushed.mActionButton.mUrl = "app://bonus";
        // The message goes through the real handler and message center. It is then picked out by
        // id, because the center may hold messages left by other tests.
        new HomeMsgHandler().onReceived(new DmcMsg<>(90000, pushed));
        List<HomeListApi.Item> items = new ArrayList<>();
        for (HomeMsg m : MsgCenter.getMessages()) {
            if ("bonus".equals(m.mMsgId)) {
                items.add(new HomeListApi.Item(3, m));
            }
        }

        View card = card(adapter(items), 0);
        assertEquals("Bonus week", ((HomeMsgCardTitleView) card.findViewById(R.id.msg_card_title_view)).getTitleView().getText().toString());
        assertEquals("Ends Sunday", ((TextView) card.findViewById(R.id.msg_card_tips_view)).getText().toString());
        assertEquals(View.GONE, card.findViewById(R.id.tv_time).getVisibility());

        // The events are cleared so that index 0 is the button's own click.
        OmegaTracker.getInstance().clearRecordedEvents();
        card.findViewById(R.id.tv_btn).performClick();
        assertEquals("app://bonus", lastOpened());
        // The button click both opens the button url and records hh_msg_item_ck with page home.
        assertEquals("hh_msg_item_ck", OmegaTracker.getInstance().getRecordedEvents().get(0).id);
        assertEquals("home", OmegaTracker.getInstance().getRecordedEvents().get(0).attrs.get("page"));
    }

    @Test
    public void cardTapsOpenPortalAndWeakButtonOpensBottomWithoutEvent() {
        HomeMsg plain = msg("plain", "Rest reminder");
        plain.mPushTimeInSeconds = 1_700_000_000L;
        // Invalid extend JSON only hides the tip view, and nothing throws.
        plain.mExtendValue = "not json";
        HomeMsg weak = msg("weak", "New rules");
        weak.mBottom = new HomeMsg.Bottom();
        weak.mBottom.mText = "See rules";
        weak.mBottom.mUrl = "app://rules";
        HHHomeListAdapter adapter = adapter(Arrays.asList(new HomeListApi.Item(3, plain), new HomeListApi.Item(20, weak)));

        View plainCard = card(adapter, 0);
        // With no action button, the button is gone and the time is shown.
        assertEquals(View.GONE, plainCard.findViewById(R.id.tv_btn).getVisibility());
        assertEquals(View.VISIBLE, plainCard.findViewById(R.id.tv_time).getVisibility());
        assertEquals(View.GONE, plainCard.findViewById(R.id.msg_card_tips_view).getVisibility());
        OmegaTracker.getInstance().clearRecordedEvents();
        plainCard.performClick();
        assertEquals("app://portal/plain", lastOpened());
        // A tap on the card body opens the portal url and records exactly one event.
        assertEquals(1, OmegaTracker.getInstance().getRecordedEvents().size());

        View weakCard = card(adapter, 1);
        assertEquals("See rules", ((TextView) weakCard.findViewById(R.id.weak_msg_btn)).getText().toString());
        OmegaTracker.getInstance().clearRecordedEvents();
        weakCard.findViewById(R.id.weak_msg_btn).performClick();
        assertEquals("app://rules", lastOpened());
        // The weak card's bottom button opens the bottom url but records no event, unlike the
        // normal card's button.
        assertTrue(OmegaTracker.getInstance().getRecordedEvents().isEmpty());
        weakCard.performClick();
        // A tap on the weak card's body still opens its portal url.
        assertEquals("app://portal/weak", lastOpened());
    }

    @Test
    public void otherItemTypeIsIgnoredAndStyleToggleRepaintsCards() throws Exception {
        HHHomeListAdapter adapter = adapter(Arrays.asList(new HomeListApi.Item(3, msg("a", "A"))));
        HHHomeListAdapter.ViewHolder holder = adapter.createViewHolder(new FrameLayout(app), 3);
        // Binding an item whose payload is not a HomeMsg leaves the title empty and keeps the
        // default background image.
        holder.bind(new HomeListApi.Item(7, "not a message"), 0);
        assertEquals("", ((HomeMsgCardTitleView) holder.itemView.findViewById(R.id.msg_card_title_view)).getTitleView().getText().toString());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.msg_bg_image_view).getVisibility());

        File toggles = File.createTempFile("toggles", ".json");
        // The style key only has to be present; even an empty object switches cards to the other
        // style.
        Files.write(toggles.toPath(), "{\"hh_home_msg_card_style\": {}}".getBytes());
        System.setProperty("apollo.file", toggles.getPath());
        View styled = card(adapter, 0);
        // That style hides the background image and paints a GradientDrawable as the card
        // background.
        assertEquals(View.GONE, styled.findViewById(R.id.msg_bg_image_view).getVisibility());
        assertTrue(styled.getBackground() instanceof GradientDrawable);
        // Binding alone opened nothing.
        assertNull(lastOpened());
    }
}
