package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/** Opens a url or app scheme with the Activity that handles it. */
public final class SchemeRouter {
    private static final SchemeRouter INSTANCE = new SchemeRouter();

    private SchemeRouter() {
    }

    public static SchemeRouter getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same single instance as getInstance.
     */
    public static SchemeRouter instance() {
        return INSTANCE;
    }

    /** Returns false when the url is empty or no Activity handles it. */
    public boolean open(Context context, String url) {
        // A null context or empty url never reaches startActivity.
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A non-Activity context, such as the application, can start an Activity only in a new
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Opens the url with the params' query appended. */
    public boolean open(Context context, String url, WebOptions.Params params) {
        // An empty url is left alone, and open then returns false for it.
        if (params != null && !TextUtils.isEmpty(params.query) && !TextUtils.isEmpty(url)) {
            // Joins with & when the url already has a query, else starts one: "a?x=1" plus "y=2"
            // gives "a?x=1&y=2".
            url = url + (url.contains("?") ? "&" : "?") + params.query;
        }
        return open(context, url);
    }

    /**
     * Page type of a screen the router opened. It opens urls in other Activities and hosts no
     * fragment, so it names none.
     */
    public String getPageType(androidx.fragment.app.Fragment fragment) {
        return null;
    }

    /** Page name of a fragment: its page type. */
    public String resolveFragmentPageName(androidx.fragment.app.Fragment fragment) {
        // getPageType always returns null, so this does too.
        return getPageType(fragment);
    }

    /** Page name of an Activity; the router opens other apps' screens, so it names none of the app's. */
    public String resolveActivityPageName(Activity activity) {
        return null;
    }

    /** The call form of {@link #open(Context, String)} used by the carpool pages. */
    public boolean route(Context context, String url) {
        return open(context, url);
    }

    /** Opens the url in the app's web page screen, under the given title (none when null). */
    public void openWebPage(Context context, String url, String title) {
        // The context must be non-null, and a failing startActivity is not caught here.
        Intent intent = new Intent(context, com.didi.sdk.foundation.hybrid.view.HybridActivity.class)
                .putExtra("url", url).putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens a pushed jump from the app's context: type 1 shows the url in the app's web page screen
     * under the title, any other type goes to {@link #open(Context, String)}.
     */
    public boolean open(String url, int type, String title) {
        // Taken from AppContext2 on each call; when it is not an Activity, the new-task flag is
        // added.
        Context context = com.didi.sdk.foundation.tools.AppContext2.getAppContext();
        // Type 1 with an empty url falls through to open, which returns false for it.
        if (type == 1 && !TextUtils.isEmpty(url)) {
            openWebPage(context, url, title);
            return true;
        }
        return open(context, url);
    }

    /** The call form of {@link #open(Context, String)} used by the home message cards. */
    public boolean navigate(Context context, String url) {
        return open(context, url);
    }

    /** The call form of {@link #open(Context, String)} used by the agreement dialogs. */
    public boolean openUrl(Context context, String url) {
        return open(context, url);
    }

    /** The call form of {@link #open(Context, String)} used by the settings views. */
    public boolean openScheme(Context context, String url) {
        return open(context, url);
    }
}
