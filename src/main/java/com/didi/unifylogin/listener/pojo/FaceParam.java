/*
 * Carries the parameters for a face check: a numeric type, a liveness flag, a token and a URL. The
 * setters for the liveness flag, token and URL return this so calls can be chained.
 */
package com.didi.unifylogin.listener.pojo;

public class FaceParam {
    public int faceType;
    public boolean liveness;
    public String faceToken;
    public String faceUrl;

    public FaceParam setFaceToken(String faceToken) {
        this.faceToken = faceToken;
        return this;
    }

    public int getFaceType() {
        return faceType;
    }

    public boolean isLiveness() {
        return liveness;
    }

    public FaceParam setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
        return this;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getFaceToken() {
        return faceToken;
    }

    public FaceParam setLiveness(boolean liveness) {
        this.liveness = liveness;
        return this;
    }

    /**
     * Unlike the other setters, this one returns void, so it cannot be part of a chain and must be
     * a separate statement.
     */
    public void setFaceType(int faceType) {
        this.faceType = faceType;
    }
}
