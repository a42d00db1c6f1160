package com.didi.security.diface.appeal.eid;

import java.util.List;

/** Request of the eID NFC guide. */
public class FaceNfcGuideParam {
    public int bizCode;
    public String oneId;
    public String token;
    /** DataJson as JSON text. */
    public String dataJson;

    /**
     * Sent as JSON text in dataJson, not as a nested object.
     */
    public static class DataJson {
        public List<String> cardArray;
        public int secBizCode;
    }
}
