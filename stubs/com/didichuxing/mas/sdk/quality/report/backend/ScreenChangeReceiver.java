// Stand-in for the maker's quality SDK (MAS): its screen on/off receiver's last seen state; not registered here, so it stays ON.
package com.didichuxing.mas.sdk.quality.report.backend;

public final class ScreenChangeReceiver {
    public enum ScreenState { ON, OFF }

    public static volatile ScreenState SCREEN_STATE = ScreenState.ON;

    private ScreenChangeReceiver() {
    }
}
