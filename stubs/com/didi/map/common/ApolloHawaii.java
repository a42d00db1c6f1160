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
}
