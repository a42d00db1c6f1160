/*
 * Shows the splash screen on start: it asks SplashManager for a due splash picture and, through
 * the SplashCallback methods, either shows it full screen for PICTURE_SHOW_MS before going on or
 * goes on at once. Going on opens StartActivity with this activity's extras and finishes.
 */
package com.peltelin.driver.splash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.didi.sdk.business.view.BaseRawActivity;

import com.peltelin.driver.splash.model.SplashResponse;
import com.peltelin.driver.startpage.StartActivity;

/**
 * The splash screen: shows while the app starts, with the cached splash picture for a moment if
 * one is due, then opens the start page.
 */
public class SplashActivity extends BaseRawActivity implements SplashManager.SplashCallback {
    static final long PICTURE_SHOW_MS = 3000L;

    private final Runnable goOn = this::openStartPage;

    public static void start(Context context, Intent intent) {
        Intent start = new Intent(context, SplashActivity.class);
        if (intent != null && intent.getExtras() != null) {
            start.putExtras(intent.getExtras());
        }
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(start);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashManager.getInstance().loadSplash(this);
    }

    @Override
    public void onSplashReady(@NonNull SplashResponse.Entity entity, @NonNull Bitmap splashImg) {
        ImageView picture = new ImageView(this);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        picture.setImageBitmap(splashImg);
        setContentView(picture);
        // After 3000 ms goOn opens the start page; if the activity is already finishing by then,
        // openStartPage does nothing.
        picture.postDelayed(goOn, PICTURE_SHOW_MS);
    }

    @Override
    public void onNoSplash() {
        openStartPage();
    }

    private void openStartPage() {
        // Keeps a late or second call, such as the delayed goOn after the screen was left, from
        // starting another StartActivity.
        if (isFinishing()) {
            return;
        }
        StartActivity.launch(this, getIntent());
        finish();
    }

    @Override
    protected void onDestroy() {
        SplashManager.getInstance().clearCallback();
        super.onDestroy();
    }
}
