// Stand-in for the face-check SDK's protocol: the server's auth query answer.
package com.didi.security.diface.protocol;

public class AuthResult {
    public int code;
    public String message;
}
