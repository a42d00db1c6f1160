// Stand-in for the maker's network SDK (rabbit): its hook told when a call starts; it keeps no stats here.
package com.didiglobal.rabbit.stat;

import okhttp3.Call;
import okhttp3.Request;

public final class CallStartHook {
    private CallStartHook() {
    }

    public static void onCallStart(Call call, Request request) {
    }
}
