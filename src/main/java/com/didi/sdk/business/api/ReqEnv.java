package com.didi.sdk.business.api;

/** The request environment the app talks to. */
public final class ReqEnv {
    private static final ReqEnv INSTANCE = new ReqEnv();

    private ReqEnv() {
    }

    public static ReqEnv getInstance() {
        return INSTANCE;
    }

    /** "debug" for a debuggable build, "online" otherwise. */
    public String getName() {
        // Asked on every call, so the name follows AppEnvironment's current answer.
        return AppEnvironment.getInstance().isDebuggable() ? "debug" : "online";
    }
}
