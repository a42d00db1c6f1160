/*
 * Checks the confirm card inside SearchBottomLayout: showing it makes it visible with the address
 * name, its buttons report to the registered listener, and hiding it collapses it. The listener
 * logs card state changes as old>new and item clicks as item, so the final list gives the order of
 * all callbacks except confirm, which is recorded separately.
 */
package com.sdk.address.address.confirm.search.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.address.R;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchBottomLayoutTest {

    @Test
    public void confirmCardShowsTheAddressAndConfirmsIt() {
        SearchBottomLayout layout = new SearchBottomLayout(RuntimeEnvironment.getApplication());
        List<String> heard = new ArrayList<>();
        // A one-element array lets the anonymous listener store the confirmed POI.
        RpcPoi[] confirmed = {null};
        layout.setOnDestinationBottomLayoutListener(new SearchBottomLayout.DestinationBottomLayoutListener() {
            @Override
            public void onCardStateChanged(int oldState, int newState, int cardHeight) {
                heard.add(oldState + ">" + newState);
            }

            @Override
            public void onCardSlide(float offset) {
            }

            @Override
            public void onConfirm(RpcPoi poi) {
                confirmed[0] = poi;
            }

            @Override
            public void onItemClick(RpcPoi poi) {
                heard.add("item");
            }
        });
        RpcPoi poi = new RpcPoi(new RpcPoiBaseInfo());
        poi.base_info.displayname = "West Gate";
        // Showing the card moves its state from 0 to 1.
        layout.showConfirmCard(true, new CommonAddressResult(poi));
        View card = layout.findViewById(R.id.search_guide_confirm_layout);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("West Gate", ((TextView) card.findViewById(R.id.confirm_guide_name)).getText().toString());
        // The destination button confirms with the same POI instance; tapping the name instead
        // reports an item click.
        card.findViewById(R.id.confirm_guide_destination).performClick();
        assertSame(poi, confirmed[0]);
        card.findViewById(R.id.confirm_guide_name).performClick();

        // Disabling the confirm button leaves it disabled; hiding the card then moves the state
        // from 1 back to 0.
        layout.setConfirmButtonClickableAndEnable(false);
        assertFalse(card.findViewById(R.id.confirm_guide_destination).isEnabled());
        layout.hideConfirmCard();
        assertEquals(View.GONE, card.getVisibility());
        assertEquals("[0>1, item, 1>0]", heard.toString());
    }
}
