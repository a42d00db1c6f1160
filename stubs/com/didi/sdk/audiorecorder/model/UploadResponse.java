// Stand-in for the recorder SDK: the server's answer to one file upload.
package com.didi.sdk.audiorecorder.model;

public class UploadResponse {
    public int errno;
    public String errmsg;
    public int retry;
}
