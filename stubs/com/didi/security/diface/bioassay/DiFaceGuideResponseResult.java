package com.didi.security.diface.bioassay;

/**
 * Stand-in for the face SDK: the liveness guide the server sends.
 */
public class DiFaceGuideResponseResult {

    /** Guide GIF URLs for each action. */
    public static class GifResource {
        public String blink;
        public String openMouth;
        public String nod;
        public String shakeHead;
    }
}
