package com.didiglobal.watermark.model;

/** The watermark server's reply: errno 0 with the image and its short code. */
public class WatermarkResponse {
    public int errno;
    public String errmsg;
    /**
     * WatermarkViewManager keeps only replies whose errno is 0.
     */
    public Data data;

    public static class Data {
        public String shortCode;
        public String imageUrl;
    }
}
