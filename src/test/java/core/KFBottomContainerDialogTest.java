/*
 * Builds the bottom dialog with a title, content, one left button and a dismiss listener, shows it
 * in a Robolectric activity and checks its views. Only parts that were given text are expected to
 * be shown. The subtitle and the right button never got text, so they are expected to be gone.
 * Clicking the left button is expected to run its listener and dismiss the dialog, which also
 * removes the fragment.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.kf.KFBottomContainerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The KF bottom dialog: texts when set, a button without text is gone, a click closes first. */
@RunWith(RobolectricTestRunner.class)
public class KFBottomContainerDialogTest {

    @Test
    public void textsWhenSetAndButtonWithoutTextGone() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Both the click listener and the dismiss listener append here, so one list shows that
        // each of them ran.
        List<String> events = new ArrayList<>();
        KFBottomContainerDialog dialog = new KFBottomContainerDialog.Builder()
                .setTitle("Go online?")
                .setContent("You will get orders.")
                .setLeftButton("OK", v -> events.add("left"))
                .setOnDismissListener(d -> events.add("dismissed"))
                .create();
        dialog.show(activity.getSupportFragmentManager(), "kf");
        // Runs pending main-looper work so the fragment transaction commits and the dialog's views
        // exist before they are read.
        ShadowLooper.idleMainLooper();

        assertEquals("Go online?", dialog.titleView.getText().toString());
        assertEquals(View.VISIBLE, dialog.contentView.getVisibility());
        assertEquals(View.GONE, dialog.subtitleView.getVisibility());
        assertEquals(View.GONE, dialog.rightButton.getVisibility());

        dialog.leftButton.performClick();
        // Lets the dismissal finish before checking the recorded events and that the fragment is
        // no longer added.
        ShadowLooper.idleMainLooper();
        assertTrue(events.contains("left"));
        assertTrue(events.contains("dismissed"));
        assertFalse(dialog.isAdded());
    }
}
