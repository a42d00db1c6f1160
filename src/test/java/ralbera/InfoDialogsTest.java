/*
 * Shows each of the two info dialog types in a real activity and reads back their image and title
 * views. Both are handled through the common HHDialogFragment type, so one loop checks both, each
 * shown and dismissed in turn under the same tag.
 */
package ralbera;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ij.HotMapDialogFragment;

/** Both info dialogs pin their image to a 150dp square and enlarge the title to 18sp. */
@RunWith(RobolectricTestRunner.class)
public class InfoDialogsTest {

    @Test
    public void imageIs150dpSquareAndTitle18sp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogServiceProvider.DialogInfo info = new DialogServiceProvider.DialogInfo();
        info.title = "Hot areas";
        // The expected size is read from the dimension resource, so the check follows the screen
        // density, not a fixed pixel count.
        int px = activity.getResources().getDimensionPixelSize(com.peltelin.driver.R.dimen._150_dp);
        for (HHDialogFragment dialog : new HHDialogFragment[] {new HhInfoDialogFragment(info), new HotMapDialogFragment(info)}) {
            // showNow runs the fragment transaction at once, so the views exist when the getters
            // below are called.
            dialog.showNow(activity.getSupportFragmentManager(), "info");
            ImageView image = dialog.getImageView();
            assertEquals(px, image.getLayoutParams().width);
            assertEquals(px, image.getLayoutParams().height);
            // 18 sp in pixels is 18 times the scaled density; the small tolerance absorbs float
            // rounding.
            assertEquals(18f * activity.getResources().getDisplayMetrics().scaledDensity, dialog.getTextView().getTextSize(), 0.01f);
            assertEquals("Hot areas", dialog.getTextView().getText().toString());
            // Each dialog is dismissed at once so the next one can be shown under the same tag.
            dialog.dismissNow();
        }
    }
}
