package com.didi.sdk.business.api;

import com.didi.sdk.foundation.protobuf.SourceType;

import appconfig.AppConfig;

/** The signed-in driver as the location service needs them. */
public class UserInfo {
    private final String appKey;
    private final String appSecret;
    private final String extraParam;
    private final SourceType sourceType;
    private final int coordinateTypeValue;
    /**
     * uid, phone and ticket are set only by the three-argument constructor; the five-argument one
     * leaves them null.
     */
    private String uid;
    private String phone;
    private String ticket;

    public UserInfo(String appKey, String appSecret, String extraParam, SourceType sourceType, int coordinateTypeValue) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.extraParam = extraParam;
        this.sourceType = sourceType;
        this.coordinateTypeValue = coordinateTypeValue;
    }

    /** The driver of the login store's account, with the app's key and secret and GCJ-02. */
    public UserInfo(String uid, String phone, String ticket) {
        // Key and secret are read from AppConfig when the object is built; the extra param stays
        // null, and coordinate type 2 selects GCJ-02.
        this(AppConfig.getAppId(), AppConfig.getAppSecret(), null, SourceType.SourceTypeDefault, 2);
        this.uid = uid;
        this.phone = phone;
        this.ticket = ticket;
    }

    public String getUid() { return uid; }
    public String getPhone() { return phone; }
    public String getTicket() { return ticket; }
    public String getAppKey() { return appKey; }
    public String getAppSecret() { return appSecret; }
    /** The tag the location requests are made with. */
    public String getExtraParam() { return extraParam; }
    public SourceType getSourceType() { return sourceType; }
    /** LocateApi.CoordinateTypeDef: 1 BD-09, 2 GCJ-02, else WGS-84. */
    public int getCoordinateTypeValue() { return coordinateTypeValue; }
}
