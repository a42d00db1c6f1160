/*
 * Launches OrderSelectorActivity and finds the fragment added under the tag HH_SELECTOR.name().
 * The test then checks that OrderSelectorViewModelFactory returns the same view model the fragment
 * holds, and that pushing orders into its LiveData updates the fragment's root TextView with the
 * order count.
 */
package com.didi.sdk.business.core.orderselector.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import com.didi.sdk.business.core.orderselector.constants.OrderTabType;
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantListFragment;
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Order selector: its tab becomes the instant-list fragment with the owner's one view model. */
@RunWith(RobolectricTestRunner.class)
public class OrderSelectorTest {

    @Test
    public void selectorTabShowsInstantListWithSharedViewModel() {
        OrderSelectorActivity activity = Robolectric.buildActivity(OrderSelectorActivity.class).setup().get();
        InstantListFragment fragment = (InstantListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(OrderTabType.HH_SELECTOR.name());
        assertNotNull(fragment);
        InstantOrderListViewModel model = fragment.getViewModel();
        // A fresh factory asked for the same tab and owner fragment must return the identical
        // instance, so the model is tied to the fragment rather than built per call.
        assertSame(model, new OrderSelectorViewModelFactory().createViewModel(OrderTabType.HH_SELECTOR, fragment));
        // setValue on the main thread delivers at once to active observers. Two orders make the
        // root TextView read "2".
        model.getOrders().setValue(List.of("a", "b"));
        assertEquals("2", ((TextView) fragment.getView()).getText().toString());
    }
}
