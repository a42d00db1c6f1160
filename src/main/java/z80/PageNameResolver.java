/*
 * Maps activities and fragments to page names for page tracking, and forwards page and
 * service-result reports to PageTrackUtil. Each name lookup asks a fixed chain of module page-name
 * providers, then the scheme router, and returns the first non-null answer. Only when every source
 * returns null does it fall back to instanceof checks on a few local screens, and finally to
 * unknown. Activity and fragment reports without extras pass null into their extras variants,
 * which resolve a name first and then call reportPageWithExtras.
 */
package z80;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.api.PageTrackService;
import com.didi.sdk.business.api.SchemeRouter;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.didi.sdk.business.core.orderselector.api.OrderSelectorManagerDelegate;
import com.didi.sdk.business.core.setting.SettingsActivity;
import com.didi.sdk.business.core.statedetection.NewStateDetectActivity;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.msg.msgbox.MsgBoxActivity;
import com.peltelin.driver.splash.SplashActivity;
import com.peltelin.driver.util.PageTrackUtil;

import bizmodule.BizModuleService;
import featuremodule.FeatureModuleService;
import sidepage.HomeSidePageFragment;
import msglist.MsgListFragment;
import pagetrack.BasePageTracker;
import dh.ServingManagerDelegate;

import java.util.Map;

@registry.ServiceImpl({PageTrackService.class})
public class PageNameResolver extends BasePageTracker {
    @Override // pagetrack.BasePageTracker
    public void reportActivityPageWithExtras(Activity activity, Map<String, Object> extras) {
        reportPageWithExtras(getActivityPageName(activity), extras);
    }

    @Override // pagetrack.BasePageTracker
    public void reportServiceResultWithExtras(String method, String code, Map<String, Object> extras) {
        PageTrackUtil.reportCommonServiceRequestResult(method, code, extras);
    }

    @Override // pagetrack.BasePageTracker
    public void reportPageWithExtras(String pageType, Map<String, Object> extras) {
        PageTrackUtil.trackPageWithExtras(pageType, extras);
    }

    @Override // pagetrack.BasePageTracker
    public String getDefaultPageName() {
        // This is the same literal that both name lookups return when nothing matches.
        return "unknown";
    }

    @Override // pagetrack.BasePageTracker
    public void reportFragmentPage(Fragment fragment) {
        // Null extras mean no extra fields. The page name is resolved inside the extras variant.
        reportFragmentPageWithExtras(fragment, null);
    }

    @Override // pagetrack.BasePageTracker
    public void reportFragmentPageWithExtras(Fragment fragment, Map<String, Object> extras) {
        reportPageWithExtras(getFragmentPageName(fragment), extras);
    }

    @Override // pagetrack.BasePageTracker
    public void reportActivityPage(Activity activity) {
        reportActivityPageWithExtras(activity, null);
    }

    @Override // pagetrack.BasePageTracker
    public void reportServiceResult(String method, String code) {
        // Without extras, this calls a separate default method on PageTrackUtil instead of passing
        // null to the extras variant, unlike the fragment and activity report methods.
        PageTrackUtil.reportCommonServiceRequestResultDefault(method, code);
    }

    @Override // pagetrack.BasePageTracker
    public void reportPage(String pageType) {
        PageTrackUtil.trackPage(pageType);
    }

    @Override // pagetrack.BasePageTracker
    public String getFragmentPageName(Fragment fragment) {
        // Provider order settles overlaps: if both the broad order and serving providers name a
        // fragment, the broad order name wins. A null answer means the fragment was not
        // recognised, and the next source is asked.
        String fromBroadOrder = BroadOrderBusinessService.getInstance().getPageNameProvider().getFragmentPageName(fragment);
        if (fromBroadOrder != null) {
            return fromBroadOrder;
        }
        String fromServing = ServingManagerDelegate.getInstance().getPageNameProvider().getFragmentPageName(fragment);
        if (fromServing != null) {
            return fromServing;
        }
        String fromBizModule = BizModuleService.getInstance().getPageNameProvider().getFragmentPageName(fragment);
        if (fromBizModule != null) {
            return fromBizModule;
        }
        String fromOrderSelector = OrderSelectorManagerDelegate.getInstance().getPageNameProvider().getFragmentPageName(fragment);
        if (fromOrderSelector != null) {
            return fromOrderSelector;
        }
        String fromFeatureModule = FeatureModuleService.getInstance().getPageNameProvider().getFragmentPageName(fragment);
        if (fromFeatureModule != null) {
            return fromFeatureModule;
        }
        String fromRouter = SchemeRouter.getInstance().resolveFragmentPageName(fragment);
        if (fromRouter != null) {
            return fromRouter;
        }
        // Local fallbacks run only after every module and the router have declined. For example, a
        // HomeSidePageFragment that no provider names reports as home_side_page.
        if (fragment instanceof HomeSidePageFragment) {
            return "home_side_page";
        }
        if (fragment instanceof MsgListFragment) {
            return "msg_list";
        }
        return "unknown";
    }

    @Override // pagetrack.BasePageTracker
    public String getActivityPageName(Activity activity) {
        // Uses the same source order as the fragment lookup, calling each provider's activity
        // method instead.
        String fromBroadOrder = BroadOrderBusinessService.getInstance().getPageNameProvider().getActivityPageName(activity);
        if (fromBroadOrder != null) {
            return fromBroadOrder;
        }
        String fromServing = ServingManagerDelegate.getInstance().getPageNameProvider().getActivityPageName(activity);
        if (fromServing != null) {
            return fromServing;
        }
        String fromBizModule = BizModuleService.getInstance().getPageNameProvider().getActivityPageName(activity);
        if (fromBizModule != null) {
            return fromBizModule;
        }
        String fromOrderSelector = OrderSelectorManagerDelegate.getInstance().getPageNameProvider().getActivityPageName(activity);
        if (fromOrderSelector != null) {
            return fromOrderSelector;
        }
        String fromFeatureModule = FeatureModuleService.getInstance().getPageNameProvider().getActivityPageName(activity);
        if (fromFeatureModule != null) {
            return fromFeatureModule;
        }
        String fromRouter = SchemeRouter.getInstance().resolveActivityPageName(activity);
        if (fromRouter != null) {
            return fromRouter;
        }
        // Example: a MainActivity that no provider or the router names becomes home. These are
        // instanceof checks, so subclasses also match, and the first matching check wins.
        if (activity instanceof MainActivity) {
            return "home";
        }
        if (activity instanceof MsgBoxActivity) {
            // Shares the msg_list name with MsgListFragment, so both screens report as the same
            // page.
            return "msg_list";
        }
        if (activity instanceof SettingsActivity) {
            return "settings";
        }
        if (activity instanceof SplashActivity) {
            return "splash";
        }
        if (activity instanceof NewStateDetectActivity) {
            return "state_detect";
        }
        return "unknown";
    }
}
