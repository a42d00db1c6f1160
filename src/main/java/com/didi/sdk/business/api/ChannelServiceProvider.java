/*
 * Reads the distribution channel id from SystemUtil on every call and hands it to business code
 * through one shared instance.
 */
package com.didi.sdk.business.api;

import com.peltelin.driver.util.SystemUtil;

/** The app's distribution channel for business code. */
public final class ChannelServiceProvider {
    private static final ChannelServiceProvider INSTANCE = new ChannelServiceProvider();

    private ChannelServiceProvider() {
    }

    public static ChannelServiceProvider getInstance() {
        return INSTANCE;
    }

    public String getChannel() {
        return SystemUtil.getChannelId();
    }
}
