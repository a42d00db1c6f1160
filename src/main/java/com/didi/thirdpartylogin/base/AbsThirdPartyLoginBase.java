/*
 * Base for one third-party login provider. Subclasses start a login in login() and receive the
 * result in onActivityResult, then report through handleSuccess or handleFailure, which log the
 * outcome and notify the stored listener once.
 */
package com.didi.thirdpartylogin.base;

import android.app.Activity;
import android.content.Intent;

public abstract class AbsThirdPartyLoginBase {
    public String type;
    /**
     * Subclasses must assign it before a result arrives; it is cleared after the first callback,
     * so a second success or failure for the same attempt is dropped.
     */
    public ThirdPartyLoginListener listener = null;
    public int requestCode;
    public String trackPage;

    public AbsThirdPartyLoginBase(String type) {
        this.type = type;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public abstract String getType();

    public abstract String getDisplayName();

    public boolean needsAuthorization() {
        return false;
    }

    public boolean isEnabled() {
        return true;
    }

    public abstract void login(Activity context, ThirdPartyLoginListener listener);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public void handleSuccess(String code, String msg) {
        log(getType() + "获取成功");
        if (listener != null) {
            listener.onSuccess(code, msg);
            listener = null;
        }
    }

    public void handleFailure(Exception e) {
        // A null exception still logs and is passed on as null to onFailure.
        log(getType() + "获取失败" + (e == null ? "" : e.toString()));
        if (listener != null) {
            listener.onFailure(e);
            listener = null;
        }
    }

    public void log(String msg) {
        ThirdPartyLoginManager.log(msg);
    }

}
