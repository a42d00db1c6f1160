package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/** Page types named for analytics: each module answers for its own screens, null for others. */
public final class PageTypeApi {
    private PageTypeApi() {
    }

    /** Answers null for every page: used where no module is there to ask. */
    public static final PageTypeFetcher NONE = new PageTypeFetcher() {
        @Override
        public String getPageType(Fragment fragment) {
            return null;
        }

        @Override
        public String getPageType(Activity activity) {
            return null;
        }
    };

    public interface PageTypeFetcher {
        String getPageType(Fragment fragment);

        String getPageType(Activity activity);

        /** The page name is the page type: one provider serves page tracking and analytics. */
        default String getFragmentPageName(Fragment fragment) {
            // Implementers override getPageType, not these, so the page name and the page type
            // stay the same.
            return getPageType(fragment);
        }

        default String getActivityPageName(Activity activity) {
            return getPageType(activity);
        }
    }
}
