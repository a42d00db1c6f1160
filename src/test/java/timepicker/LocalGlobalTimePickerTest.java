/*
 * Checks LocalGlobalTimePicker in the global picker mode set through the DialogSettings singleton:
 * the title shows in the second title bar with the second confirm button visible and the first
 * title bar hidden, and clicking confirm passes the selected items to the listener and removes the
 * dialog. The mode is a shared setting, so an @After method puts it back to Normal.
 */
package timepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.view.TimePickerMode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kv.DialogSettings;

/** The minute picker: the global mode shows its own header; confirming hands the pick on and closes. */
@RunWith(RobolectricTestRunner.class)
public class LocalGlobalTimePickerTest {

    /**
     * A PickerItem holding a minute value; equals is not overridden, so the final check compares
     * items by identity.
     */
    static final class Minute implements PickerItem {
        final int value;

        Minute(int value) {
            this.value = value;
        }
    }

    @After
    public void normalMode() {
        DialogSettings.getInstance().getConfig().setPickerMode(TimePickerMode.Normal);
    }

    @Test
    public void globalModeConfirmHandsPickOnAndCloses() {
        DialogSettings.getInstance().getConfig().setPickerMode(TimePickerMode.Global);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LocalGlobalTimePicker<Minute> picker = new LocalGlobalTimePicker<>();
        picker.setTitle("Pick a time");
        Minute first = new Minute(10);
        picker.setItems(Arrays.asList(first, new Minute(20)));
        final List<Minute> picked = new ArrayList<>();
        // The listener receives a list, so addAll collects the whole selection; here that is just
        // the first item, 10.
        picker.setOnSelectedListener(picked::addAll);
        // showNow commits the fragment immediately, so getView is ready on the next line.
        picker.showNow(activity.getSupportFragmentManager(), "picker");

        View root = picker.getView();
        assertEquals(View.GONE, root.findViewById(com.peltelin.driver.R.id.title_bar).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(com.peltelin.driver.R.id.tv_confirm2).getVisibility());
        assertEquals("Pick a time", ((android.widget.TextView) root.findViewById(com.peltelin.driver.R.id.title_bar2)).getText().toString());

        root.findViewById(com.peltelin.driver.R.id.tv_confirm2).performClick();
        // Flushes the dismissal so isAdded reads false.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(Arrays.asList(first), picked);
        assertFalse(picker.isAdded());
    }
}
