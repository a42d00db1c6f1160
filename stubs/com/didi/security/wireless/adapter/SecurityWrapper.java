// Stand-in for the maker's wireless-security SDK: no risk engine here. It keeps its mode and host
// info, records reported events (newest last) and hands out no security token.
package com.didi.security.wireless.adapter;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public final class SecurityWrapper {
    public enum uMode { COM, UNCOM }

    private static uMode sMode;
    private static ISecurityInfo sInfo;
    private static final List<String> EVENTS = new ArrayList<>();

    private SecurityWrapper() {
    }

    public static synchronized void setMode(Context context, uMode mode) {
        sMode = mode;
    }

    public static synchronized void init(Context context, ISecurityInfo info) {
        sInfo = info;
        info.onInit(0);
    }

    public static synchronized void reportEvent(String event, String json) {
        EVENTS.add(event + ":" + json);
    }

    public static synchronized void reportCustomInfo(String json) {
        EVENTS.add("custom:" + json);
    }

    public static void onTouchEvent(MotionEvent ev) {
    }

    public static synchronized void reset() {
        EVENTS.clear();
    }

    public static String getSecurityToken(String url) {
        return "";
    }

    public static synchronized uMode getMode() {
        return sMode;
    }

    public static synchronized ISecurityInfo getInfo() {
        return sInfo;
    }

    public static synchronized List<String> getReportedEvents() {
        return new ArrayList<>(EVENTS);
    }
}
