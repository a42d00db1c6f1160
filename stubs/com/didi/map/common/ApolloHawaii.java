// Stand-in for the maker's map SDK remote switches: answers from the Apollo toggle stand-in.
package com.didi.map.common;

import com.didichuxing.apollo.sdk.Apollo;

public final class ApolloHawaii {
    private ApolloHawaii() {
    }

    /** Whether a logged map crash is thrown again (toggle "hawaii_log_crash"). */
    public static boolean isHawaiiLogCrashOpen() {
        return Apollo.getToggle("hawaii_log_crash").allow();
    }

    /** Whether navigation talks to test servers (toggle "hawaii_use_test_url"). */
    public static boolean isUseTestUrl() {
        return Apollo.getToggle("hawaii_use_test_url").allow();
    }

    /** The test server base, param "test_url_ip" of that toggle; "" when unset. */
    public static String getTestUrlIP() {
        return Apollo.getToggle("hawaii_use_test_url").getExperiment().getParam("test_url_ip", "");
    }

    /** Whether the V4 enlarged-picture endpoint uses the test server (toggle "hawaii_use_test_url_enlarge_v4"). */
    public static boolean isUseTestUrlEnlargeV4() {
        return Apollo.getToggle("hawaii_use_test_url_enlarge_v4").allow();
    }
}
