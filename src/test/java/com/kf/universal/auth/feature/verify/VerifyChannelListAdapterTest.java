/*
 * Robolectric tests for the verification channel list adapter. The default channel id picks the
 * checked row, tapping another row reports its position and id, an unknown default selects
 * nothing, and a null list keeps the old rows. Rows are laid out in a real RecyclerView at 480 by
 * 800 so child views exist, and each check icon is identified by the drawable resource it was
 * built from. The last test checks that the factory returns a new verify API on every call.
 */
package com.kf.universal.auth.feature.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.kf.universal.auth.api.verify.bean.VerifyBean;
import com.kf.universal.auth.feature.verify.adapter.VerifyChannelListAdapter;
import com.kf.universal.auth.feature.verify.presenter.DidiAuthFactory;
import com.kf.universal.pay.onecar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerifyChannelListAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static VerifyBean.ChannelBean channel(int id, String name) {
        VerifyBean.ChannelBean bean = new VerifyBean.ChannelBean();
        bean.channelID = id;
        bean.channelName = name;
        return bean;
    }

    /**
     * Attaches the adapter with a vertical linear layout and lays it out, so the rows exist as
     * child views before the test reads them.
     */
    private RecyclerView show(VerifyChannelListAdapter adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        layout(list);
        return list;
    }

    /**
     * Uses a fixed 480 by 800 exact size, enough for both rows. Calling it again applies pending
     * adapter changes to the visible rows.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private static int checkRes(RecyclerView list, int row) {
        // Reading the resource id the drawable came from lets the select and unselect icons be
        // told apart.
        ImageView check = list.getChildAt(row).findViewById(R.id.iv_checkbox);
        return shadowOf(check.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void defaultChannelIsCheckedAndTapSelectsAnother() {
        VerifyChannelListAdapter adapter = new VerifyChannelListAdapter(context);
        adapter.setChannels(Arrays.asList(channel(11, "bank"), channel(22, "card")), 22);
        List<int[]> selected = new ArrayList<>();
        adapter.setOnChannelSelectListener((position, id) -> selected.add(new int[]{position, id}));
        RecyclerView list = show(adapter);

        assertEquals(22, adapter.getSelectedChannelId());
        assertEquals(R.drawable.auth_btn_check_unselect, checkRes(list, 0));
        assertEquals(R.drawable.auth_btn_check_select, checkRes(list, 1));

        // Tapping the row that is already selected reports nothing, while tapping row 0 reports
        // position 0 with id 11.
        list.getChildAt(1).performClick();
        assertEquals(0, selected.size());
        list.getChildAt(0).performClick();
        assertEquals(1, selected.size());
        assertEquals(0, selected.get(0)[0]);
        assertEquals(11, selected.get(0)[1]);
        // The listener fires at tap time, but the icon only changes after another layout pass.
        layout(list);
        assertEquals(R.drawable.auth_btn_check_select, checkRes(list, 0));
    }

    @Test
    public void unknownDefaultIdSelectsNothingEvenAfterAnEarlierSelection() {
        VerifyChannelListAdapter adapter = new VerifyChannelListAdapter(context);
        adapter.setChannels(Arrays.asList(channel(11, "bank"), channel(22, "card")), 22);
        // Id 99 matches no channel, so the selected id becomes 0 rather than the 22 left from the
        // first list.
        adapter.setChannels(Arrays.asList(channel(33, "x"), channel(44, "y")), 99);
        assertEquals(0, adapter.getSelectedChannelId());
        RecyclerView list = show(adapter);
        assertEquals(R.drawable.auth_btn_check_unselect, checkRes(list, 1));

        // A null list keeps the two earlier rows in place.
        adapter.setChannels(null, 33);
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void factoryMakesANewVerifyApiEachCall() {
        assertNotSame(DidiAuthFactory.createVerifyApi(context), DidiAuthFactory.createVerifyApi(context));
    }
}
