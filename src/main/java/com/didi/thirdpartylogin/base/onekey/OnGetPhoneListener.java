/*
 * Passed to AbsOneKeyLogin's getPhoneInfo and preGetPhoneInfo; getScene reports the caller's
 * RequestOneKeyScene.
 */
package com.didi.thirdpartylogin.base.onekey;

/**
 * Result of a masked-number prefetch.
 */
public interface OnGetPhoneListener {

    void onGetPhoneFailure(String msg);

    void onGetPhoneSuccess(OneKeyPhoneModel modelInfo);

    void onFinish();

    RequestOneKeyScene getScene();
}
