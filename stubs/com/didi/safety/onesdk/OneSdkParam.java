package com.didi.safety.onesdk;

import java.util.List;

/**
 * Stand-in for the identity-check SDK (OneSdk): what the business asks a check flow to do.
 */
public class OneSdkParam {
    public BIZ_TYPE bizType;
    public int bizCode;
    public String oneId;
    public String token;
    public List<String> cardArray;
    public String host;
    public String locale;
    public boolean cameraPermissionBackloaded;
    public String style;
    public int secBizCode;
}
