/*
 * Checks OrderSortTypeDialog, shown through its companion's showDialog in a real activity's
 * fragment manager: a selection reaches the listener only when confirm is clicked, and cancel
 * closes the dialog without calling it. The listener packs the picked type and index into one
 * number so a single list can show both.
 */
package sk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.orderselector.R;
import com.didi.sdk.business.core.orderselector.model.OrderSelectorSortType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderSortTypeDialogTest {

    private static OrderSelectorSortType type(int t, String name) {
        OrderSelectorSortType s = new OrderSelectorSortType();
        s.type = t;
        s.name = name;
        return s;
    }

    @Test
    public void pickedSortTypeReachesListenerOnConfirmOnly() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<OrderSelectorSortType> types = Arrays.asList(type(1, "Nearest"), type(2, "Newest"));
        List<Integer> picked = new ArrayList<>();
        OrderSortTypeDialog dialog = OrderSortTypeDialog.Companion.showDialog(activity.getSupportFragmentManager(), types,
                (item, index) -> picked.add(item.type * 10 + index));
        // Pending transactions and queued main-looper work are flushed so the dialog is attached
        // and its view exists before it is used.
        activity.getSupportFragmentManager().executePendingTransactions();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());

        dialog.setSelection(1);
        dialog.getView().findViewById(R.id.confirmBtn).performClick();
        assertEquals(Arrays.asList(21), picked);

        dialog = OrderSortTypeDialog.Companion.showDialog(activity.getSupportFragmentManager(), types,
                (item, index) -> picked.add(-1));
        activity.getSupportFragmentManager().executePendingTransactions();
        dialog.getView().findViewById(R.id.cancelBtn).performClick();
        // Idling the main looper lets the dismissal take effect before isAdded is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertEquals(1, picked.size());
    }
}
