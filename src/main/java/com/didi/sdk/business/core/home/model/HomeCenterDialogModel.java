package com.didi.sdk.business.core.home.model;

import com.google.gson.annotations.SerializedName;

/** A message pushed to the top of the home page as a banner. */
public class HomeCenterDialogModel {
    /**
     * Gson fills fields by these names and leaves absent keys null, so liveSecond and jumpType,
     * being Integer, can tell absent from 0.
     */
    @SerializedName("title")
    public String title;
    @SerializedName("sub_title")
    public String subTitle;
    /** "#RRGGBB" of both texts. */
    @SerializedName("text_color")
    public String textColor;
    @SerializedName("bg_color")
    public String bgColor;
    @SerializedName("icon_url")
    public String iconUrl;
    /** Seconds the banner stays; null for the default. */
    @SerializedName("live_second")
    public Integer liveSecond;
    /** Called once when the banner is shown. */
    @SerializedName("track_url")
    public String trackUrl;
    @SerializedName("jump_url")
    public String jumpUrl;
    /** 1: jumpUrl is a web page for the app's web screen; otherwise a link for the app that handles it. */
    @SerializedName("jump_type")
    public Integer jumpType;
}
