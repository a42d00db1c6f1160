/*
 * Bundles a URL, a title and the launching Activity for a web view, holding the Activity only
 * weakly.
 */
package com.didi.unifylogin.listener.pojo;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * webView model
 */
public class WebViewModel {

    public String url;

    public String title;
    public WeakReference<Activity> activityRef;

    public String getTitle() {
        return title;
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Activity getActivity() {
        // setActivity must be called first. Before that activityRef is null and this throws; after
        // the Activity is collected it returns null.
        return activityRef.get();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
