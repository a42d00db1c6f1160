/*
 * Tests how the PageTrackService taken from ServiceRegistry names activity and fragment pages and
 * reports a page-show event. FeaturePages, annotated as a PageTypeApi.PageTypeFetcher, names one
 * activity and one fragment. The second test expects its names to win over the resolver's built-in
 * names, the built-in names to apply next, and anything else to give "unknown". The first test
 * clears OmegaTracker's recorded events, reports an activity and then reads the newest event.
 */
package z80;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.api.OmegaTracker;
import com.didi.sdk.business.api.PageTrackService;
import com.didi.sdk.business.api.PageTypeApi;
import com.didi.sdk.business.core.setting.SettingsActivity;
import com.peltelin.driver.msg.msgbox.MsgBoxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import l0.ServiceRegistry;
import msglist.MsgListFragment;
import sidepage.HomeSidePageFragment;

/** Page names through the registered PageTrackService. */
@RunWith(RobolectricTestRunner.class)
public class PageNameResolverTest {

    /** A feature module that names the settings screen and the message list page. */
    @registry.ServiceImpl(value = PageTypeApi.PageTypeFetcher.class, alias = "FeatureModuleService")
    public static class FeaturePages implements PageTypeApi.PageTypeFetcher {
        @Override
        public String getPageType(Fragment fragment) {
            // Returns null for any other fragment, so the resolver falls back to its built-in
            // names, as HomeSidePageFragment shows below.
            return fragment instanceof MsgListFragment ? "feature_msgs" : null;
        }

        @Override
        public String getPageType(Activity activity) {
            return activity instanceof SettingsActivity ? "feature_settings" : null;
        }
    }

    /**
     * Each test instance reads this from the registry; the first test asserts it is a
     * PageNameResolver.
     */
    private final PageTrackService tracker = ServiceRegistry.getInstance().getService(PageTrackService.class);

    @Test
    public void activityPageReportedUnderItsName() {
        assertTrue(tracker instanceof PageNameResolver);
        OmegaTracker.getInstance().clearRecordedEvents();
        Activity box = Robolectric.buildActivity(MsgBoxActivity.class).setup().get();

        tracker.reportActivityPageWithExtras(box, Collections.<String, Object>singletonMap("from", "title"));

        List<OmegaTracker.Event> events = OmegaTracker.getInstance().getRecordedEvents();
        // Throws if the report recorded nothing, since the list was cleared just before.
        OmegaTracker.Event last = events.get(events.size() - 1);
        assertEquals("hh_page_sw", last.id);
        // MsgBoxActivity gets the built-in name because FeaturePages names only SettingsActivity.
        assertEquals("msg_list", last.attrs.get("page"));
        // The extras map is expected to land in the same attrs as the resolved page name.
        assertEquals("title", last.attrs.get("from"));
    }

    @Test
    public void moduleNamesComeFirstThenBuiltInNamesThenUnknown() {
        assertEquals("feature_settings", tracker.getActivityPageName(Robolectric.buildActivity(SettingsActivity.class).get()));
        assertEquals("feature_msgs", tracker.getFragmentPageName(new MsgListFragment()));
        assertEquals("home_side_page", tracker.getFragmentPageName(new HomeSidePageFragment()));
        assertEquals("unknown", tracker.getFragmentPageName(new Fragment()));
        assertEquals("unknown", tracker.getActivityPageName(Robolectric.buildActivity(Activity.class).get()));
    }
}
