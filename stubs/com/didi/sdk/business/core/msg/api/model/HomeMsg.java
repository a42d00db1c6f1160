// Stand-in for the maker's message-center module: the home page message model.
package com.didi.sdk.business.core.msg.api.model;

import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;

public class HomeMsg {
    public String mMsgId;
    public int mMsgType;
    public int mMsgSubType;
    public String mTitle;
    public String mSubTitle;
    public String mText;
    public String mSubText;
    /** A JSON object of extra display fields, e.g. "third_text" under the body. */
    public String mExtendValue;
    public String mSource;
    public String mStatisticsContent;
    public long mPushTimeInSeconds;
    /** Server seconds after which the message is gone; 0 keeps it. */
    public long mDisappearTime;
    public String mPortalUrl;
    public int mPortalType;
    public ActionButton mActionButton;
    public DisappearStrategy mDisappearStrategy;
    /** The card's bottom line with its link. */
    public Bottom mBottom;

    public static class Bottom {
        public String mText;
        public String mUrl;
    }

    public static class DisappearStrategy {
        /** 1: the message {@link #mDisappearMsgId} disappears. */
        public int mDisappearType;
        public String mDisappearMsgId;
    }

    public static class ActionButton {
        public int mType;
        public String mText;
        public String mUrl;
    }

    /** The home message a pay push carries; null when it has no id. */
    public static HomeMsg fromPayReq(DriverMsgPayReq req) {
        if (req == null || req.msg_id == null) {
            return null;
        }
        HomeMsg msg = new HomeMsg();
        msg.mMsgId = req.msg_id;
        msg.mTitle = req.title;
        msg.mText = req.content;
        msg.mStatisticsContent = req.title;
        msg.mPortalUrl = req.url;
        return msg;
    }
}
