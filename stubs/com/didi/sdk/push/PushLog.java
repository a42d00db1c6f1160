// Stand-in for the maker's push SDK: its log level (Android log priorities; 8 = none).
package com.didi.sdk.push;

public final class PushLog {
    private static volatile int level = 8;

    private PushLog() {
    }

    public static void setLevel(int l) {
        level = l;
    }
}
