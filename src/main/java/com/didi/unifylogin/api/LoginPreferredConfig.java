/*
 * Holds process-wide login settings as public static fields with default values, read and written
 * through static getters and setters, so the value last set is seen by every caller. Most
 * accessors only store or return a field. getTextAdapter rebuilds a missing adapter and binds it
 * to the caller's messenger, and setAutoLoginEnabled also pushes an enabled flag into the
 * LoginStore singleton. The lists and strings start as null until a setter runs, and setters keep
 * the given list reference itself.
 */
package com.didi.unifylogin.api;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.store.LoginStore;

import java.util.List;

public class LoginPreferredConfig {

    public static boolean guideEnabled = true;

    /**
     * Null until setLawList is called; getLawList returns it as is, so callers must handle null.
     */
    public static List<ILoginConfigApi.Law> lawList;

    public static boolean shortcutEnabled = false;

    public static boolean tipEnabled = true;

    public static List<String> supportedCountries;

    public static boolean captchaEnabled = false;

    public static boolean guestMode = false;

    /**
     * One shared adapter instance; because getTextAdapter rebinds its messenger on each call, the
     * adapter holds the messenger passed by the most recent caller.
     */
    public static LoginTextAdapter textAdapter = new LoginTextAdapter();

    public static int loginType;

    /**
     * Kept apart from bizId below: both start at -1, but this one changes only through
     * setLoginBizId, while setBizInfo updates bizId and bizName.
     */
    public static int loginBizId = -1;

    public static boolean oneKeyEnabled = false;

    /**
     * Button style codes from 0 to 4, declared here for callers; this class itself never reads
     * them.
     */
    public static final int ORANGE_BUTTON = 1;

    public static final int ORANGE_GRADUAL_BUTTON = 2;

    public static final int GRAY_BUTTON = 0;

    public static final int ONE_KEY_PURPLR_BUTTON = 3;

    public static final int ONE_KEY_PINK_BUTTON = 4;

    public static void setAgreementEnabled(boolean agreementEnabled) {
        LoginPreferredConfig.agreementEnabled = agreementEnabled;
    }

    /**
     * Declared after its setter and, having no initializer, starts false until setAgreementEnabled
     * is called.
     */
    public static boolean agreementEnabled;

    public static int getLoginBizId() {
        return loginBizId;
    }

    public static boolean isGuestMode() {
        return guestMode;
    }

    public static boolean isVerifyEnabled() {
        return verifyEnabled;
    }


    /**
     * Defaults to true, unlike agreementEnabled, so verification is on unless switched off.
     */
    public static boolean verifyEnabled = true;


    public static List<ILoginConfigApi.Law> getLawList() {
        return lawList;
    }

    public static boolean isGuideEnabled() {
        return guideEnabled;
    }


    public static boolean isShortcutEnabled() {
        return shortcutEnabled ;
    }

    public static List<String> getSupportedCountries() {
        return supportedCountries;
    }

    public static void setSupportedCountries(List<String> supportedCountries) {
        LoginPreferredConfig.supportedCountries = supportedCountries;
    }

    public static boolean isCaptchaEnabled() {
        return captchaEnabled;
    }


    /**
     * Recreates the default adapter if a caller has set it to null through setTextAdapter, then
     * binds the given messenger before returning the shared instance; the messenger is not checked
     * for null.
     */
    public static LoginTextAdapter getTextAdapter(FragmentMessenger messenger) {
        if (textAdapter == null) {
            textAdapter = new LoginTextAdapter();
        }
        textAdapter.setMessenger(messenger);
        return textAdapter;
    }

    public static void setTextAdapter(LoginTextAdapter textAdapter) {
        LoginPreferredConfig.textAdapter = textAdapter;
    }

    public static int getLoginType() {
        return loginType;
    }

    public static void setLoginType(int loginType) {
        LoginPreferredConfig.loginType = loginType;
    }

    public static void setLoginBizId(int loginBizId) {
        LoginPreferredConfig.loginBizId = loginBizId;
    }

    public static boolean isOneKeyEnabled() {
        return oneKeyEnabled;
    }

    public static String  bizName;

    public static String  appName;

    public static String welcomeText;

    public static boolean loginPageEnabled;

    public static boolean autoFillEnabled = true;

    public static boolean autoLoginEnabled;

    public static boolean passwordLoginEnabled = true;

    public static boolean smsLoginEnabled = true;

    /**
     * Starts at -1 and, like bizName, changes only through setBizInfo, which writes both in one
     * call.
     */
    public static int bizId = -1;

    /**
     * Defaults to the library's OneLoginStyle resource until setThemeStyle replaces it.
     */
    public static int themeStyle = R.style.OneLoginStyle;

    public static int getBizId() {
        return bizId;
    }

    public static void setBizInfo(String bizName, int bizId) {
        LoginPreferredConfig.bizName = bizName;
        LoginPreferredConfig.bizId = bizId;
    }

    public static void setGuideEnabled(boolean guideEnabled) {
        LoginPreferredConfig.guideEnabled = guideEnabled;
    }

    public static void setVerifyEnabled(boolean verifyEnabled) {
        LoginPreferredConfig.verifyEnabled = verifyEnabled;
    }

    public static void setGuestMode(boolean guestMode) {
        LoginPreferredConfig.guestMode = guestMode;
    }

    public static void setCaptchaEnabled(boolean captchaEnabled) {
        LoginPreferredConfig.captchaEnabled = captchaEnabled;
    }


    public static void setShortcutEnabled(boolean shortcutEnabled) {
        LoginPreferredConfig.shortcutEnabled = shortcutEnabled;
    }


    public static void setTipEnabled(boolean tipEnabled) {
        LoginPreferredConfig.tipEnabled = tipEnabled;
    }


    public static void setLawList(List<ILoginConfigApi.Law> lawList) {
        LoginPreferredConfig.lawList = lawList;
    }

    public static String getBizName() {
        return bizName;
    }

    public static boolean isPasswordLoginEnabled() {
        return passwordLoginEnabled;
    }

    public static void setPasswordLoginEnabled(boolean passwordLoginEnabled) {
        LoginPreferredConfig.passwordLoginEnabled = passwordLoginEnabled;
    }

    public static String getWelcomeText() {
        return welcomeText;
    }

    public static void setWelcomeText(String welcomeText) {
        LoginPreferredConfig.welcomeText = welcomeText;
    }

    /**
     * Stores the flag first, then, only when it is true, also marks auto-login in LoginStore;
     * passing false clears this field but leaves LoginStore's value as it was.
     */
    public static void setAutoLoginEnabled(boolean autoLoginEnabled) {
        LoginPreferredConfig.autoLoginEnabled = autoLoginEnabled;
        if (LoginPreferredConfig.isAutoLoginEnabled()) {
            LoginStore.getInstance().setAutoLogin(true);
        }
    }

    public static boolean isLoginPageEnabled() {
        return loginPageEnabled;
    }

    public static void setLoginPageEnabled(boolean loginPageEnabled) {
        LoginPreferredConfig.loginPageEnabled = loginPageEnabled;
    }

    public static boolean isAutoLoginEnabled() {
        return autoLoginEnabled;
    }

    public static boolean isAutoFillEnabled() {
        return autoFillEnabled;
    }

    public static void setAutoFillEnabled(boolean autoFillEnabled) {
        LoginPreferredConfig.autoFillEnabled = autoFillEnabled;
    }

    public static boolean isSmsLoginEnabled() {
        return smsLoginEnabled;
    }

    public static void setSmsLoginEnabled(boolean smsLoginEnabled) {
        LoginPreferredConfig.smsLoginEnabled = smsLoginEnabled;
    }

    public static boolean isTipEnabled() {
        return tipEnabled;
    }

    public static boolean isAgreementEnabled() {
        return agreementEnabled;
    }

    public static void setAppName(String appName) {
        LoginPreferredConfig.appName = appName;
    }

    public static String getAppName() {
        return appName;
    }

    public static void setThemeStyle(int themeStyle1) {
        themeStyle = themeStyle1;
    }

    public static void setOneKeyEnabled(boolean oneKeyEnabled) {
        LoginPreferredConfig.oneKeyEnabled = oneKeyEnabled;
    }

    public static int getThemeStyle() {
        return themeStyle;
    }
}
