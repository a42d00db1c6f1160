/*
 * Supplies texts for the login screens through overridable hooks. The app credential methods
 * default to the static values held in LoginThirdApi, the dialog and extra-text hooks default to
 * null, and the final phone accessors read from the FragmentMessenger bound by
 * LoginPreferredConfig.getTextAdapter.
 */
package com.didi.unifylogin.api;

import android.content.Context;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.utils.phone.PhoneUtils;

public class LoginTextAdapter {

    public FragmentMessenger messenger;

    public final void setMessenger(FragmentMessenger messenger) {
        this.messenger = messenger;
    }

    /**
     * 获取phone
     */
    public final String getPhone() {
        // Throws NullPointerException if no messenger has been bound yet, as does
        // getFormattedPhone.
        return messenger.getPhone();
    }

    public String getAppIdText(Context context) {
        return LoginThirdApi.getAppId();
    }

    public String getAppKeyText(Context context) {
        return LoginThirdApi.getAppKey();
    }

    public String getAppSignatureText(Context context) {
        return LoginThirdApi.getAppSignature();
    }

    public String getAppSecretValueText(Context context) {
        return LoginThirdApi.getAppSecretValue();
    }

    public String getAppNameText(Context context) {
        return LoginThirdApi.getAppName();
    }

    /**
     * Returns LoginThirdApi.getAppSecret, which reads appSecretKey, whereas getAppSecretValueText
     * reads appSecret.
     */
    public String getAppSecretText(Context appName) {
        return LoginThirdApi.getAppSecret();
    }

    /**
     * 获取格式化后的phone
     */
    public final String getFormattedPhone() {
        return PhoneUtils.formatPhone(messenger.getPhone());
    }


    /**
     * 获取Dialog的title,msg,btnTxt信息
     * @return DialogText
     */
    public DialogText getDialogText(Context context) {
        // The base implementation returns null, so callers get dialog text only from an override.
        return null;
    }

    public String getExtraText(Context context) {
        return null;
    }


    /**
     * Dialog的信息模型
     */
    public static class DialogText {
        public String title;
        public String msg;
        public String positiveBtnTxt;
        public String negativeBtnTxt;

        public DialogText(String title, String msg, String positiveBtnTxt, String negativeBtnTxt) {
            this.title = title;
            this.msg = msg;
            this.positiveBtnTxt = positiveBtnTxt;
            this.negativeBtnTxt = negativeBtnTxt;
        }
    }
}
