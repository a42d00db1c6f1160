/*
 * Tests CommonAddressContainer, which shows home and company entries and a backup-server switch
 * inside a host activity. Clicking an empty entry starts a picker for a result, and that result
 * updates the text. Clicking a filled entry opens a menu dialog fragment, and turning the switch
 * off asks for confirmation first. Dialog fragments are committed on the main looper, so each
 * lookup idles it first. HomeCompanyNotifier pushes changes into the view until onDestroyView.
 */
package com.sdk.address.commute.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sdk.address.R;
import com.sdk.address.address.widget.CommonAddressBackupServerLayout;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import addresshost.AddressHostContract;
import homecompany.HomeCompanyNotifier;

@RunWith(RobolectricTestRunner.class)
public class CommonAddressContainerTest {
    private FragmentActivity activity;
    private CommonAddressContainer container;
    private LinearLayout parent;

    @Before
    public void setUp() {
        // setup() takes the activity through its lifecycle so its fragment manager can commit
        // dialogs.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The host supplies only the activity and its fragment manager; sync results and loading
        // calls are ignored.
        AddressHostContract.Host host = new AddressHostContract.Host() {
            @Override public FragmentActivity getActivity() { return activity; }
            @Override public FragmentManager getSupportFragmentManager() { return activity.getSupportFragmentManager(); }
            @Override public void onSyncResult(BaseAddressContainer c, boolean success) { }
            @Override public void showLoading() { }
            @Override public void hideLoading() { }
            @Override public void setLoading(boolean cancelable) { }
        };
        container = new CommonAddressContainer(host);
        parent = new LinearLayout(activity);
        // Inflation adds the item views to parent, where the tests find them by id.
        container.inflateView(LayoutInflater.from(activity), parent, new PoiSelectParam<Object, Object>());
    }

    @After
    public void tearDown() {
        // Runs after every test, including the one that already destroyed the view, so a second
        // call is tolerated here.
        container.onDestroyView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no fragment with the tag has been added, which the backup test relies on.
     */
    private DialogFragment dialog(String tag) {
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void homeIsSetThroughThePickerThenDeletedFromItsMenu() {
        TextView home = parent.findViewById(R.id.home_company_item_home_view);
        home.performClick();
        // An empty home entry goes straight to the picker with request code 3.
        assertEquals(3, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        RpcPoiBaseInfo base = new RpcPoiBaseInfo();
        base.displayname = "Home Street 1";
        // The picked POI arrives under the poi extra, and RESULT_OK for code 3 sets the home text.
        container.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("poi", new RpcPoi(base)));
        assertEquals("Home Street 1", home.getText().toString());

        home.performClick();
        AlertDialog menu = (AlertDialog) dialog("revise_home_company_tag").getDialog();
        // Item 1 of the home menu deletes the address; choosing it clears the text without
        // starting the picker.
        assertEquals(activity.getString(R.string.delete_home_address), menu.getListView().getAdapter().getItem(1).toString());
        ((ShadowAlertDialog) shadowOf(menu)).clickOnItem(1);
        idle();
        assertEquals("", home.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void companyMenuRevisesCompanyAndCanceledPickKeepsIt() {
        TextView company = parent.findViewById(R.id.home_company_item_company_view);
        RpcPoiBaseInfo base = new RpcPoiBaseInfo();
        base.displayname = "Office";
        // The notifier updates the company text without any picker.
        HomeCompanyNotifier.getInstance(activity).notifyCompanyChanged(new RpcPoi(base));
        assertEquals("Office", company.getText().toString());

        company.performClick();
        AlertDialog menu = (AlertDialog) dialog("revise_home_company_tag").getDialog();
        // Item 0 revises the company and starts the picker with request code 4.
        assertEquals(activity.getString(R.string.revise_company_address), menu.getListView().getAdapter().getItem(0).toString());
        ((ShadowAlertDialog) shadowOf(menu)).clickOnItem(0);
        idle();
        assertEquals(4, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // A canceled result with no data keeps the existing company.
        container.onActivityResult(4, Activity.RESULT_CANCELED, null);
        assertEquals("Office", company.getText().toString());
    }

    @Test
    public void backupSwitchTurnsOnAtOnceButOffOnlyAfterConfirming() {
        CommonAddressBackupServerLayout backup = parent.findViewById(R.id.home_company_item_backup_server_view);
        // Turning the switch on takes effect at once, with no confirm dialog.
        backup.performClick();
        assertTrue(backup.isBackupServerSwitchOn());
        assertNull(dialog("sync_dialog_close_tag"));

        backup.performClick();
        AlertDialog confirm = (AlertDialog) dialog("sync_dialog_close_tag").getDialog();
        // The negative button leaves the switch on; only the positive one turns it off.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(backup.isBackupServerSwitchOn());

        backup.performClick();
        confirm = (AlertDialog) dialog("sync_dialog_close_tag").getDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(backup.isBackupServerSwitchOn());
    }

    @Test
    public void destroyedViewNoLongerHearsChanges() {
        // After onDestroyView the container no longer listens, so a later home change leaves the
        // text empty.
        container.onDestroyView();
        TextView home = parent.findViewById(R.id.home_company_item_home_view);
        RpcPoiBaseInfo base = new RpcPoiBaseInfo();
        base.displayname = "Late";
        HomeCompanyNotifier.getInstance(activity).notifyHomeChanged(new RpcPoi(base));
        assertEquals("", home.getText().toString());
    }
}
