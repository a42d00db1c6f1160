package com.didi.thirdpartylogin.base.onekey;

/**
 * Where a masked-number prefetch was asked for; the value goes out with the tracking events.
 */
public enum RequestOneKeyScene {
    /**
     * The events carry these numbers, not the ordinals, so reordering or adding constants leaves
     * the values that are sent unchanged.
     */
    SCENE_ONE_KEY_INIT(1),
    SCENE_ONE_KEY_ENTER_PAGE(2);

    private final int value;

    RequestOneKeyScene(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
