package com.didiglobal.watermark.model;

/** Body of the watermark image request: who asks, where and from which app version. */
public class WatermarkRequest {
    public String token;
    public String auth_token;
    public String uid;
    public String city_id;
    /**
     * All fields are filled from the app's WatermarkConfig each time a request is made.
     */
    public int platform_type;
    public String version_name;
}
