package com.eidlink.idocr.sdk.bean;

import android.content.Context;

/**
 * Stand-in for the eID card reader SDK: the reader's app id, cloud reading service and
 * environment.
 */
public class EidlinkInitParams {

    public final Context context;
    public final String appId;
    public final String ip;
    public final int port;
    public final int envCode;

    public EidlinkInitParams(Context context, String appId, String ip, int port, int envCode) {
        this.context = context;
        this.appId = appId;
        this.ip = ip;
        this.port = port;
        this.envCode = envCode;
    }
}
