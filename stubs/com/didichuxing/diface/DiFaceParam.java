// Stand-in for the maker's face-check SDK (DiFace): what one verification is asked with.
package com.didichuxing.diface;

public class DiFaceParam {
    public String appId;
    public int bizCode;
    public String host;
    public String accessToken;
    public String sessionId;
    public String userInfo;
    public String guideTitle;
    public String guideContent;
    public String latitude;
    public String longitude;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBizCode(int bizCode) {
        this.bizCode = bizCode;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public void setGuideNotes(String title, String content) {
        guideTitle = title;
        guideContent = content;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
