package com.didi.security.diface.appeal.eid;

import java.io.Serializable;

/** The eID NFC guide the server sends: its page colours and texts. */
public class FaceNfcGuideResult implements Serializable {
    public String title;
    public String content;
    public ViewColor viewColor;

    /**
     * Also Serializable, because it travels inside the result in an Intent extra.
     */
    public static class ViewColor implements Serializable {
        public String themeColor;
        public String gradientStartColor;
        public String gradientEndColor;
    }
}
