/*
 * Checks that FloatController creates a FloatView from the config's layout and attaches it,
 * tagged, to the activity's content view. dismiss removes the view and reports it to the callback
 * only once, and after a dismiss the controller no longer creates. Activities on the config's
 * excluded list get no view at all.
 */
package com.didi.onefloat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import pa.FloatConfig;

/** Floating view: created on a screen's content with the config's layout; skipped screens get none; one dismiss. */
@RunWith(RobolectricTestRunner.class)
public class FloatControllerTest {

    /**
     * Records the callback names in the order they arrive, so a test can assert the exact sequence
     * with one string comparison.
     */
    private static final class Recorder implements FloatConfig.FloatCallback {
        final List<String> calls = new ArrayList<>();

        public void onCreate(boolean success, String msg) {
            calls.add("create " + success);
        }

        public void onShow(FloatView view) {
            calls.add("show");
        }

        public void onHide(FloatView view) {
            calls.add("hide");
        }

        public void onDismiss(FloatView view) {
            calls.add("dismiss");
        }
    }

    @Test
    public void createPutsViewOnContentAndDismissRemovesItOnce() {
        // setup() runs the activity through its lifecycle, so the content view exists before the
        // controller attaches to it.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        FloatConfig config = new FloatConfig();
        config.setTag("assist");
        // The layout comes from the host app's resources. Finding one of its child ids below shows
        // the view was inflated from this layout.
        config.setLayoutId(com.peltelin.driver.R.layout.hh_modesettings_dest_level_item_layout);
        Recorder recorder = new Recorder();
        config.setCallback(recorder);

        FloatController controller = new FloatController(config);
        controller.create(activity);
        FloatView view = controller.getFloatView();
        // The view is found on the content view by the config's tag, so the tag is how it is
        // located there.
        assertSame(view, content.findViewWithTag("assist"));
        assertTrue(view.findViewById(com.peltelin.driver.R.id.dest_level_title) != null);
        // isShowing is true, yet no "show" entry is recorded, so creating does not trigger onShow.
        assertTrue(controller.isShowing());

        controller.dismiss();
        // A second dismiss must not report again, so the recorder holds just one "dismiss".
        controller.dismiss();
        assertNull(content.findViewWithTag("assist"));
        assertEquals("[create true, dismiss]", recorder.calls.toString());
        // after dismiss a new create is ignored
        controller.create(activity);
        assertSame(view, controller.getFloatView());
    }

    @Test
    public void excludedScreenGetsNoView() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FloatConfig config = new FloatConfig();
        config.setTag("assist");
        // The activity's own class is put on the excluded list, so create returns without adding a
        // view and isExcluded agrees.
        config.getExcludedActivities().add(FragmentActivity.class);
        FloatController controller = new FloatController(config);
        controller.create(activity);
        assertNull(((ViewGroup) activity.findViewById(android.R.id.content)).findViewWithTag("assist"));
        assertTrue(controller.isExcluded(FragmentActivity.class));
    }
}
