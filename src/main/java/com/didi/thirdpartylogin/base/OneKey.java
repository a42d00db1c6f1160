package com.didi.thirdpartylogin.base;

/**
 * The one-key (carrier gateway) login channels.
 */
public enum OneKey {
    /**
     * getLoginType uses the ordinal, so reordering or inserting constants changes the login types.
     */
    CHANNEL_ONE_KEY_ALI
}
