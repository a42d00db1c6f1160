/*
 * Declares one contract for screen routing: predicates that classify a given Activity, factories
 * that build Intents for the main, launcher, order-serving, trip-end and restart screens, Class
 * lookups for those screens, and calls that start a screen directly. Code that must test for or
 * open a screen goes through these methods instead of naming concrete Activity classes. The
 * annotations are the contract to rely on: every Class result and every Intent factory except
 * createTripEndIntent is marked non-null, while both Activity getters may return null.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * Routing questions about the app's screens: which Activity a screen is, intents to open one,
 * the current Activity. z80.ActivityRouter answers them; find it with l0.ServiceRegistry.
 */
public interface ActivityRouteService {
    boolean isMainActivity(Activity activity);

    boolean isBroadOrderActivity(Activity activity);

    /**
     * Nullable, so callers must check for no screen before using the result.
     */
    @Nullable
    FragmentActivity getCurrentActivity();

    @NonNull
    Intent createMainIntent(@NonNull Context context);

    @NonNull
    Class<? extends Activity> getStartActivityClass();

    void startSplash(@NonNull Context context, @Nullable Intent intent);

    /**
     * The intent may be null, and the boolean outcome is the only report the caller gets back, as
     * with launchLauncher.
     */
    boolean launchStart(@NonNull Context context, @Nullable Intent intent);

    @NonNull
    Class<? extends Activity> getMainActivityClass();

    boolean isTripEndActivity(Activity activity);

    /**
     * Only orderId is marked non-null; travelId carries no annotation, and scene is a plain int
     * whose meaning this contract does not fix.
     */
    @NonNull
    Intent createTripEndIntentForOrder(@NonNull Context context, int scene, @NonNull String orderId, String travelId);

    boolean isStartActivity(Activity activity);

    boolean isSplashActivity(Activity activity);

    void startBroadOrder(@Nullable Context context);

    @NonNull
    Intent createOrderServingIntentForOrder(@NonNull Context context, @NonNull String orderId, @Nullable Bundle extras);

    void showPrivacyRejectedHome(@NonNull Context context, @Nullable Bundle extras);

    boolean isWXEntryActivity(Activity activity);

    boolean launchLauncher(@NonNull Context context, @Nullable Intent intent);

    @NonNull
    Class<? extends Activity> getLauncherActivityClass();

    void showTravelDetail(Context context, String oid, String travelId);

    boolean isHiddenOrInBackground(Activity activity);

    Intent createTripEndIntent(@NonNull Context context);

    @NonNull
    Class<? extends Activity> getOrderServingActivityClass();

    @NonNull
    Intent createOrderServingIntent(@NonNull Context context);

    boolean isStateDetectActivity(Activity activity);

    boolean isHybridActivity(Activity activity);

    boolean isBaseRawActivity(Activity activity);

    boolean isLoginActivity(Activity activity);

    /**
     * A separate getter from getCurrentActivity; both are nullable.
     */
    @Nullable
    FragmentActivity getTopActivity();

    boolean isInBackground(Activity activity);

    @NonNull
    Intent createRestartIntent(@NonNull Context context);

    @NonNull
    Class<? extends Activity> getTripEndActivityClass();

    boolean isLauncherActivity(Activity activity);

    @NonNull
    Intent createLauncherIntent(@NonNull Context context);

    boolean isHomeActivity(Activity activity);
}
