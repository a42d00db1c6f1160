/*
 * Robolectric tests that put detection items into a MultiTypeAdapter with one of three binders,
 * bind one row, and check what tapping its button does. Depending on the binder, the tap opens the
 * item's URL as the data of a started activity and records a click event, opens the app-details
 * settings screen, or calls a Kotlin callback only after an activity has been set up. Two helpers
 * are shared by all three tests: one builds an item and one creates and binds a holder against a
 * detached FrameLayout parent.
 */
package fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.OmegaTracker;
import com.didi.sdk.business.view.BaseRawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import am.DetectionModels;
import im.DetectionItemViewBinder;
import km.DetectionSettingAdapter;
import kotlin.Unit;
import me.drakeet.multitype.MultiTypeAdapter;

/** Detection rows: the adapter maps each item to its binder; a row's button opens its scheme, the settings, or calls back. */
@RunWith(RobolectricTestRunner.class)
public class DetectionRowsTest {

    /**
     * Title and content are fixed; an action is attached only when the button text is non-null, so
     * passing null gives a row without an action, whose button the first test expects to be
     * hidden.
     */
    private static DetectionModels.Item item(int type, String button, String url) {
        DetectionModels.Item item = new DetectionModels.Item();
        item.type = type;
        item.title = "GPS";
        item.content = "weak signal";
        if (button != null) {
            item.action = new DetectionModels.Action();
            item.action.text = button;
            item.action.url = url;
        }
        return item;
    }

    /**
     * Asks the adapter for the view type at the position, creates a holder of that type and binds
     * it; the FrameLayout only serves as a parent for inflation and is never shown in a window.
     */
    private static RecyclerView.ViewHolder bind(MultiTypeAdapter adapter, int position) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void buttonOpensSchemeAndRowWithoutActionHidesIt() {
        // Position 0 has an action with a URL; position 1 has no action at all.
        MultiTypeAdapter adapter = new MultiTypeAdapter(Arrays.asList(item(5, "Fix", "app://gps"), item(6, null, null)));
        adapter.register(DetectionModels.Item.class, new DetectionItemBinder(RuntimeEnvironment.getApplication()));
        // Clears earlier events so the index check after the click counts only this test's events;
        // the click event is expected at index 1, with one event recorded ahead of it.
        OmegaTracker.getInstance().clearRecordedEvents();

        DetectionItemBinder.Holder row = (DetectionItemBinder.Holder) bind(adapter, 0);
        assertEquals("GPS", row.getBinding().txTitle.getText().toString());
        assertEquals(View.VISIBLE, row.getBinding().btSetting.getVisibility());
        row.getBinding().btSetting.performClick();
        // Reads the intent that the click started on the application's shadow.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("app://gps", opened.getDataString());
        assertEquals("hh_state_detection_item_ck", OmegaTracker.getInstance().getRecordedEvents().get(1).id);

        DetectionItemBinder.Holder bare = (DetectionItemBinder.Holder) bind(adapter, 1);
        assertEquals(View.GONE, bare.getBinding().btSetting.getVisibility());
    }

    @Test
    public void settingsButtonOpensAppSettings() {
        // Type 1 with button text but a null URL; with this binder the tap is expected to open the
        // application-details settings action instead of a scheme.
        MultiTypeAdapter adapter = new MultiTypeAdapter(Arrays.asList(item(1, "Open", null)));
        adapter.register(DetectionModels.Item.class, new DetectionItemViewBinder());
        DetectionItemViewBinder.DetectionViewHolder row = (DetectionItemViewBinder.DetectionViewHolder) bind(adapter, 0);
        row.getBinding().btSetting.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
    }

    @Test
    public void settingTapCallsBackWithRowOnceAScreenIsReady() {
        final List<Integer> called = new ArrayList<>();
        MultiTypeAdapter adapter = new MultiTypeAdapter(Arrays.asList(item(2, "Allow", null)));
        // A Kotlin function type is implemented from Java, so the lambda must return
        // Unit.INSTANCE.
        adapter.register(DetectionModels.Item.class, new DetectionSettingAdapter(p -> {
            called.add(p);
            return Unit.INSTANCE;
        }));
        DetectionSettingAdapter.SettingHolder row = (DetectionSettingAdapter.SettingHolder) bind(adapter, 0);
        // Runs main-looper work that falls due within one second before the first tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        row.getBinding().btSetting.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No activity exists yet, so the tap must not reach the callback.
        assertTrue(called.isEmpty());

        // Once a BaseRawActivity has been set up, the same tap is expected to call back exactly
        // once and to show the toast.
        Robolectric.buildActivity(BaseRawActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        row.getBinding().btSetting.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, called.size());
        assertEquals("Notifications turned on", ShadowToast.getTextOfLatestToast());
    }
}
