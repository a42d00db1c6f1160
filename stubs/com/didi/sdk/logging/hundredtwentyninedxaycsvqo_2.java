package com.didi.sdk.logging;

import logging.AppLogger;

/**
 * Stand-in for the maker's logging SDK: its logger factory, under the name the code calls.
 */
public final class hundredtwentyninedxaycsvqo_2 {

    private hundredtwentyninedxaycsvqo_2() {
    }

    /** The logger of this name. */
    public static AppLogger hundredtwentyninehszkc(String name) {
        return new AppLogger(name);
    }
}
