package com.didi.sdk.business.core.carstatus;

/** Keeps whether the go-offline intercept dialog is showing, so that only one shows at a time. */
public final class EndOffInterveneDialog {
    /**
     * volatile, so every thread sees the last value set; checking and setting are two steps, not
     * one atomic action.
     */
    private static volatile boolean sShowing;

    private EndOffInterveneDialog() {
    }

    public static boolean isDialogShowing() {
        return sShowing;
    }

    public static void setDialogShowing(boolean showing) {
        sShowing = showing;
    }
}
