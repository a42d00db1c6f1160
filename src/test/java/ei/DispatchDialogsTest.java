/*
 * Uses a real FragmentActivity built by Robolectric so DispatchDialogUtils can commit dialog
 * fragments, then flushes pending transactions and looks the fragments up by tag. The data helper
 * wraps a hookInfo string in DispatchDmcData.Data, which parseHookInfo reads out of a DmcMsg.
 */
package ei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bi.PopInfoDialog;
import ch.DmcMsg;

/** Dispatch dialogs: a dialog without buttons gets one "know" button; a pop needs content; hook info parses. */
@RunWith(RobolectricTestRunner.class)
public class DispatchDialogsTest {

    @Test
    public void dialogWithoutButtonsGetsKnowButtonAndIsShown() {
        // setup() drives the activity through its lifecycle so its fragment manager can commit
        // dialogs.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogServiceProvider.DialogInfo info = DispatchDialogUtils.INSTANCE.parseHookInfo(
                new DmcMsg<>(1, data("{\"title\":\"Dispatch paused\",\"content\":\"GPS lost\"}")));
        assertEquals("Dispatch paused", info.title);

        DispatchDialogUtils.INSTANCE.showDialog(activity, info);
        // Flushes the committed transaction so the lookup by "hh_dialog" below can see the dialog.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(1, info.button.size());
        assertEquals("I know", info.button.get(0).text);
        assertTrue(info.button.get(0).is_highlight);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("hh_dialog") != null);

        // Malformed hookInfo gives null instead of throwing.
        assertNull(DispatchDialogUtils.INSTANCE.parseHookInfo(new DmcMsg<>(1, data("{not json"))));
    }

    @Test
    public void popNeedsContent() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        // A null pop adds nothing, so no fragment carries the pop_0 tag even after flushing.
        DispatchDialogUtils.INSTANCE.showPopInfo(fm, activity, null);
        fm.executePendingTransactions();
        assertNull(fm.findFragmentByTag("pop_0"));

        DispatchDmcData.PopInfo pop = new DispatchDmcData.PopInfo();
        pop.content = "Heading to the hot area";
        DispatchDialogUtils.INSTANCE.showPopInfo(fm, activity, pop);
        fm.executePendingTransactions();
        Fragment shown = fm.findFragmentByTag("pop_0");
        assertTrue(shown instanceof PopInfoDialog);
    }

    /**
     * Only hookInfo is set; every other field of Data keeps its default.
     */
    private static DispatchDmcData.Data data(String hookInfo) {
        DispatchDmcData.Data data = new DispatchDmcData.Data();
        data.hookInfo = hookInfo;
        return data;
    }
}
