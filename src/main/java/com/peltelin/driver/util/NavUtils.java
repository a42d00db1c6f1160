/*
 * Keeps process-wide state, through one lazily created shared instance, for a back button laid
 * over activities and fragments after the app is opened by a URI whose host is "rebound".
 * parseIntent fills backUrl, backText, packageName and style from that URI's query parameters and
 * marks the data valid. registerCallbacks installs the StyleProvider and refreshes the button on
 * every activity resume. refreshNav and onFragmentShown decide whether to add the inflated layout,
 * tagged R.id.nav_back_layout, to a FrameLayout or RelativeLayout container, or to remove it. A
 * click opens backUrl in the named package, and reset clears the data so the next refresh removes
 * the button.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.sdk.business.api.AppLogger;
import com.peltelin.driver.R;

import java.util.HashMap;

public final class NavUtils {

    /**
     * The only style parseIntent can set, chosen when the "style" parameter is exactly "1"; any
     * other value leaves style unchanged.
     */
    public static final int STYLE_TOUTIAO = 1;
    public static final String REBOUND_HOST = "rebound";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    public static volatile NavUtils instance;
    /**
     * Set by registerCallbacks; while null, getLayoutId returns -1 and no text view is found, so
     * nothing is inflated.
     */
    public StyleProvider styleProvider;
    /**
     * Set by parseIntent only when backUrl and backText are both non-empty, and cleared only by
     * reset; it decides whether refreshes add or remove the button.
     */
    public boolean navDataValid = false;
    /**
     * Becomes true after the first add into a supported container and is never set back to false
     * here. After that, the add and remove checks look for an existing view instead of assuming
     * none.
     */
    public boolean navAdded = false;
    public int style = -1;
    public String backText = "";
    public String backUrl = "";
    public String packageName = "";
    public NavBackClickListener clickListener = new NavBackClickListener();
    /**
     * Holds simple activity class names and fragment tags that never get the button; only key
     * presence is checked, and the Boolean value is not read.
     */
    public HashMap<String, Boolean> skipActivities = new HashMap<>();

    public NavUtils() {
        skipActivities.put("StartActivity", true);
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two threads from both
     * creating an instance.
     */
    public static NavUtils getInstance() {
        if (instance == null) {
            synchronized (NavUtils.class) {
                if (instance == null) {
                    instance = new NavUtils();
                }
            }
        }
        return instance;
    }

    public final int getLayoutId(int style) {
        return styleProvider != null ? styleProvider.getLayoutId(style) : -1;
    }

    /**
     * Returns early if a nav_back_layout view already exists anywhere under parent, which prevents
     * duplicates. A parent that is neither FrameLayout nor RelativeLayout still gets text and
     * click set on the inflated view, but the view is never attached.
     */
    public final void addNavLayout(Activity activity, ViewGroup parent) {
        if (hasNavLayout(parent)) {
            return;
        }
        int layoutId = getLayoutId(style);
        View navLayout = inflateNavLayout(layoutId, activity);
        if (navLayout == null) {
            return;
        }
        addNavView(parent, navLayout);
        setNavText(navLayout);
        bindClick(navLayout);
    }

    /**
     * Acts only while the data is valid and only on a button found under the activity's content
     * view. It moves the button above its siblings in its own parent.
     */
    public void bringNavToFront(Activity activity) {
        if (activity == null || !navDataValid) {
            return;
        }
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        if (root == null) {
            return;
        }
        View navLayout = root.findViewById(R.id.nav_back_layout);
        if (navLayout == null) {
            return;
        }
        try {
            navLayout.bringToFront();
            root.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the data is no longer valid, a button was added at some point, and one is
     * still present under root, or under the activity's content view when root is null.
     */
    public final boolean shouldRemoveNav(Activity activity, ViewGroup root) {
        if (navDataValid || activity == null) {
            return false;
        }
        if (!navAdded) {
            return false;
        }
        if (root != null) {
            return hasNavLayout(root);
        } else {
            root = (ViewGroup) activity.findViewById(android.R.id.content);
            return root != null && hasNavLayout(root);
        }
    }

    /**
     * Pins the button to the left edge, centred vertically. The id is set before adding so
     * hasNavLayout and removeViewById can find the view later.
     */
    public final void addToFrameLayout(ViewGroup parent, View navLayout) {
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        try {
            navLayout.setId(R.id.nav_back_layout);
            parent.addView(navLayout, lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindClick(View navLayout) {
        navLayout.setOnClickListener(clickListener);
    }

    /**
     * Any other container type is ignored and navAdded keeps its value.
     */
    public final void addNavView(ViewGroup parent, View navLayout) {
        if (parent instanceof FrameLayout) {
            addToFrameLayout(parent, navLayout);
            navAdded = true;
        } else if (parent instanceof RelativeLayout) {
            addToRelativeLayout(parent, navLayout);
            navAdded = true;
        }
    }

    public final void removeNavView(ViewGroup parent) {
        if (hasNavLayout(parent)) {
            // The match may sit deeper than parent; removeViewById detaches it from whichever
            // parent actually holds it.
            removeViewById(parent, R.id.nav_back_layout);
        }
    }

    /**
     * Applies the same add-or-remove decision as refreshNav to a fragment's root view, keyed by
     * the fragment tag against skipActivities. A root that is not a ViewGroup is ignored.
     */
    public void onFragmentShown(String fragmentTag, View fragmentRootView, Activity hostActivity) {
        if (fragmentRootView == null || hostActivity == null) {
            return;
        }
        if (TextUtils.isEmpty(fragmentTag) || !(fragmentRootView instanceof ViewGroup)) {
            return;
        }

        if (isSkipped(fragmentTag)) {
            return;
        }

        ViewGroup container = (ViewGroup) fragmentRootView;
        if (shouldAddNav(hostActivity, container)) {
            addNavLayout(hostActivity, container);
        } else if (shouldRemoveNav(hostActivity, container)) {
            removeNavView(container);
        }
    }

    public final long getResInteger(Activity activity, int resId) {
        Resources resources = activity.getResources();
        if (resources != null) {
            return resources.getInteger(resId);
        }
        return -1;
    }

    public final boolean isSkipped(String key) {
        return skipActivities.containsKey(key);
    }

    /**
     * Runs on every activity resume. Passing null as root makes the checks look up the content
     * view themselves, and the add or remove then acts on that same content view.
     */
    public void refreshNav(Activity activity) {
        if (activity == null) {
            return;
        }
        String className = activity.getClass().getSimpleName();
        if (TextUtils.isEmpty(className)) {
            return;
        }
        if (isSkipped(className)) {
            return;
        }
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        if (parent == null) {
            return;
        }
        if (shouldAddNav(activity, null)) {
            addNavLayout(activity, parent);
        } else if (shouldRemoveNav(activity, null)) {
            removeNavView(parent);
        }
    }

    public void onLayoutSet(Activity activity, int resId) {

    }

    public final void setNavText(View navLayout) {
        // The text shown is backText. Finding the TextView inside the style's layout is left to
        // the StyleProvider.
        TextView textView = findNavTextView(style, navLayout);
        if (textView != null) {
            textView.setText(backText);
        }
    }

    public final TextView findNavTextView(int style, View navLayout) {
        // Without a style (-1) or a provider there is no known text view, so null is returned.
        if (navLayout == null || style == -1 || styleProvider == null) {
            return null;
        }
        return styleProvider.findNavText(style, navLayout);
    }

    public final boolean hasNavLayout(ViewGroup parent) {
        // parent must be non-null; findViewById searches its whole subtree, including parent
        // itself.
        return parent.findViewById(R.id.nav_back_layout) != null;
    }

    /**
     * Removes the view from its direct parent, which may be a descendant of parent rather than
     * parent itself.
     */
    public final void removeViewById(ViewGroup parent, int viewId) {
        if (parent == null) {
            return;
        }
        View view = parent.findViewById(viewId);
        if (view == null) {
            return;
        }
        try {
            ViewGroup viewParent = (ViewGroup) view.getParent();
            if (viewParent != null) {
                viewParent.removeView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final View inflateNavLayout(int layoutId, Activity activity) {
        if (layoutId == -1 || activity == null) {
            return null;
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        if (inflater == null) {
            return null;
        }
        // Inflating with a null root drops the layout's own layout params; addToFrameLayout or
        // addToRelativeLayout supplies them when the view is attached.
        return inflater.inflate(layoutId, null);
    }

    public void parseIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri intentUri = intent.getData();
        if (intentUri == null) {
            return;
        }
        String host = intentUri.getHost();
        // Only "rebound" URIs are read. For example, a URI with non-empty backUrl and backText and
        // style=1 sets navDataValid and style 1. Missing parameters overwrite the fields with
        // null, and a previously valid state is not cleared.
        if (!TextUtils.isEmpty(host) && host.equals(REBOUND_HOST)) {
            backUrl = intentUri.getQueryParameter("backUrl");
            backText = intentUri.getQueryParameter("backText");
            packageName = intentUri.getQueryParameter("packageName");

            String styleStr = intentUri.getQueryParameter("style");
            if ("1".equals(styleStr)) {
                style = STYLE_TOUTIAO;
            }

            if (!TextUtils.isEmpty(backUrl) && !TextUtils.isEmpty(backText)) {
                navDataValid = true;
            }
        }
    }

    /**
     * Aligns the button to the parent's left edge, centred vertically, with the same id tagging as
     * the FrameLayout case.
     */
    public final void addToRelativeLayout(ViewGroup parent, View navLayout) {
        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        try {
            navLayout.setId(R.id.nav_back_layout);
            parent.addView(navLayout, lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openBackUrl(Activity activity) {
        // Needs both backUrl and packageName. The VIEW intent is limited to that package, and
        // failures such as no matching activity are logged, not thrown.
        if (activity == null || TextUtils.isEmpty(backUrl) || TextUtils.isEmpty(packageName)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(backUrl));
            intent.setPackage(packageName);
            activity.startActivity(intent);
        } catch (Exception e) {
            AppLogger.getInstance().d("NavUtils", "dealclick error " + e.getMessage());
        }
    }

    /**
     * True whenever the data is valid and nothing has been added yet, without looking at any
     * views. After the first add, it is true only when the given root, or the content view, lacks
     * the button. For example, a second activity resumed after the first one got the button finds
     * none and gets its own.
     */
    public final boolean shouldAddNav(Activity activity, ViewGroup root) {
        if (!navDataValid || activity == null) {
            return false;
        }
        if (!navAdded) {
            return true;
        }
        if (root != null) {
            return !hasNavLayout(root);
        } else {
            root = (ViewGroup) activity.findViewById(android.R.id.content);
            return root != null && !hasNavLayout(root);
        }
    }

    /**
     * Only onActivityResumed does work, and it goes through getInstance rather than this object.
     * styleProvider is stored after registration, and nothing is stored when application is null.
     */
    public void registerCallbacks(Application application, StyleProvider provider) {
        if (application == null) {
            return;
        }

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                NavUtils.getInstance().refreshNav(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

        styleProvider = provider;
    }

    /**
     * navAdded is left set, so the next refresh sees invalid data plus an existing button and
     * removes it.
     */
    public void reset() {
        navDataValid = false;
        backText = "";
        style = -1;
        backUrl = "";
        packageName = "";
    }

    /**
     * Maps a style to a layout resource id and finds the TextView inside the inflated layout that
     * shows backText.
     */
    public interface StyleProvider {
        int getLayoutId(int style);

        TextView findNavText(int style, View navLayout);
    }

    public class NavBackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Casts the view's context to Activity, which holds because inflateNavLayout uses the
            // activity's own inflater.
            openBackUrl((Activity) view.getContext());
        }
    }
}
