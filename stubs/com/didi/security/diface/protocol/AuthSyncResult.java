// Stand-in for the face-check SDK's protocol: the server's auth sign answer.
package com.didi.security.diface.protocol;

public class AuthSyncResult {
    public int code;
    public String message;
}
