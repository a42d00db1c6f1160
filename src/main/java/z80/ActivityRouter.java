/*
 * Implements the activity route service, declared through the ServiceImpl annotation, so code that
 * only knows the service interface can identify, build intents for and launch this app's concrete
 * screens. The methods are of three kinds: instanceof checks that classify an Activity, getters
 * that return a screen's Class, and builders or starters that create an Intent or hand off to a
 * screen's own static start or launch helper. It keeps no state of its own. The current-activity,
 * top-activity, hidden and background answers all come from what BaseRawActivity reports. To
 * change which screen answers a route, edit only the one method for that route.
 */
package z80;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.broadorder.view.BroadOrderActivity;
import com.didi.sdk.business.core.statedetection.NewStateDetectActivity;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.hybrid.view.HybridActivity;
import com.didi.sdk.foundation.passport.view.ValidateIdCardActivity;
import com.didi.sdk.wechatbase.WXEntryActivity;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.launcher.LauncherActivity;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.traveldetail.TravelDetailFragment;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;
import com.peltelin.driver.splash.SplashActivity;
import com.peltelin.driver.startpage.StartActivity;
import com.peltelin.driver.ui.PrivacyProtocolRejectedHomeActivity;

@registry.ServiceImpl({com.didi.sdk.business.api.ActivityRouteService.class})
public class ActivityRouter implements com.didi.sdk.business.api.ActivityRouteService {
    @Override // com.didi.sdk.business.api.ActivityRouteService
    public boolean isMainActivity(Activity activity) {
        // Uses the same check as isHomeActivity. Subclasses of MainActivity also match, and a null
        // activity gives false because instanceof is false for null.
        return activity instanceof MainActivity;
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    public boolean isBroadOrderActivity(Activity activity) {
        return activity instanceof BroadOrderActivity;
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    @Nullable
    public FragmentActivity getCurrentActivity() {
        // Comes straight from BaseRawActivity's static lookup and is nullable, as the annotation
        // says, so callers must handle null.
        return BaseRawActivity.getCurrentActivity();
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    @NonNull
    public Intent createMainIntent(@NonNull Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    @NonNull
    public Class<? extends Activity> getStartActivityClass() {
        return StartActivity.class;
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    public void startSplash(@NonNull Context context, @Nullable Intent intent) {
        // The caller's intent, which may be null, is passed on unchanged, and SplashActivity.start
        // decides how to use it.
        SplashActivity.start(context, intent);
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    public boolean launchStart(@NonNull Context context, @Nullable Intent intent) {
        // The boolean comes straight from StartActivity.launch and is returned to the caller
        // unchanged.
        return StartActivity.launch(context, intent);
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    @NonNull
    public Class<? extends Activity> getMainActivityClass() {
        return MainActivity.class;
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    public boolean isTripEndActivity(Activity activity) {
        return activity instanceof TripEndActivity;
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    @NonNull
    public Intent createTripEndIntentForOrder(@NonNull Context context, int scene, @NonNull String orderId, String travelId) {
        // TripEndActivity.createIntent builds the intent and decides how scene, orderId and
        // travelId are stored. travelId carries no null annotation here.
        return TripEndActivity.createIntent(context, scene, orderId, travelId);
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    public boolean isStartActivity(Activity activity) {
        return activity instanceof StartActivity;
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    public boolean isSplashActivity(Activity activity) {
        return activity instanceof SplashActivity;
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    public void startBroadOrder(@Nullable Context context) {
        // Unlike the other starters, this one takes a nullable context, and
        // BroadOrderActivity.start decides what a null context does.
        BroadOrderActivity.start(context);
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    @NonNull
    public Intent createOrderServingIntentForOrder(@NonNull Context context, @NonNull String orderId, @Nullable Bundle extras) {
        Intent intent = new Intent(context, OrderServingActivity.class);
        // The order id is stored under params_oid before the caller's extras are merged. A
        // params_oid key inside extras therefore overwrites it.
        intent.putExtra("params_oid", orderId);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting an activity from an application or service context needs the new-task flag. An
        // Activity context keeps the intent in the current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        return intent;
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    public void showPrivacyRejectedHome(@NonNull Context context, @Nullable Bundle extras) {
        // The calling activity is finished after starting the new screen, so back does not
        // return to it.
        PrivacyProtocolRejectedHomeActivity.start(context, extras);
        // A non-Activity context has nothing to finish, so for it only the new screen is started.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    public boolean isWXEntryActivity(Activity activity) {
        return activity instanceof WXEntryActivity;
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    public boolean launchLauncher(@NonNull Context context, @Nullable Intent intent) {
        return LauncherActivity.launch(context, intent);
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    @NonNull
    public Class<? extends Activity> getLauncherActivityClass() {
        return LauncherActivity.class;
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    public void showTravelDetail(Context context, String oid, String travelId) {
        // Unlike the other routes, this one opens a fragment rather than an activity. Both ids are
        // passed on without checks.
        TravelDetailFragment.show(context, oid, travelId);
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    public boolean isHiddenOrInBackground(Activity activity) {
        // Any activity that is not a BaseRawActivity gives false, because only that type exposes
        // hidden and background state. For a BaseRawActivity, either flag being set is enough to
        // return true.
        if (activity instanceof BaseRawActivity) {
            BaseRawActivity baseRawActivity = (BaseRawActivity) activity;
            if (baseRawActivity.isHidden() || baseRawActivity.isInBackground()) {
                return true;
            }
        }
        return false;
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    public Intent createTripEndIntent(@NonNull Context context) {
        // Gives a bare intent with no extras and no flags. createTripEndIntentForOrder is the
        // variant that carries order data.
        return new Intent(context, TripEndActivity.class);
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    @NonNull
    public Class<? extends Activity> getOrderServingActivityClass() {
        return OrderServingActivity.class;
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    @NonNull
    public Intent createOrderServingIntent(@NonNull Context context) {
        // Gives a bare intent. Unlike createOrderServingIntentForOrder, it adds no order id, no
        // extras and no new-task flag, even for a non-Activity context.
        return new Intent(context, OrderServingActivity.class);
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    public boolean isStateDetectActivity(Activity activity) {
        return activity instanceof NewStateDetectActivity;
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    public boolean isHybridActivity(Activity activity) {
        return activity instanceof HybridActivity;
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    public boolean isBaseRawActivity(Activity activity) {
        return activity instanceof BaseRawActivity;
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    public boolean isLoginActivity(Activity activity) {
        // Either of two classes counts here, so callers treat the ID card validation screen as
        // part of login.
        return (activity instanceof OneLoginActivity) || (activity instanceof ValidateIdCardActivity);
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    @Nullable
    public FragmentActivity getTopActivity() {
        // The top activity is a separate BaseRawActivity lookup from getCurrentActivity, and it is
        // also nullable.
        return BaseRawActivity.getTopActivity();
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    public boolean isInBackground(Activity activity) {
        // Narrower than isHiddenOrInBackground: a BaseRawActivity that is hidden but not in the
        // background returns false here.
        return (activity instanceof BaseRawActivity) && ((BaseRawActivity) activity).isInBackground();
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    @NonNull
    public Intent createRestartIntent(@NonNull Context context) {
        // The restart intent targets LauncherActivity, and the task-clearing flags make it replace
        // the whole existing task instead of being stacked on top of it.
        Intent intent = new Intent(context, LauncherActivity.class);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(268468224);
        return intent;
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    @NonNull
    public Class<? extends Activity> getTripEndActivityClass() {
        return TripEndActivity.class;
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    public boolean isLauncherActivity(Activity activity) {
        return activity instanceof LauncherActivity;
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    @NonNull
    public Intent createLauncherIntent(@NonNull Context context) {
        // Builds a MAIN/LAUNCHER intent aimed at LauncherActivity; a non-Activity context gets
        // FLAG_ACTIVITY_NEW_TASK as above.
        Intent intent = new Intent(context, LauncherActivity.class);
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        return intent;
    }

    @Override // com.didi.sdk.business.api.ActivityRouteService
    public boolean isHomeActivity(Activity activity) {
        // Applies the same MainActivity check as isMainActivity.
        return activity instanceof MainActivity;
    }
}
