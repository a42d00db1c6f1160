/*
 * Keeps the login module's callbacks in static slots shared by the whole process. Five kinds of
 * listener can be registered many at a time, each in its own lock-free concurrent queue with add
 * and remove methods. Every other kind has a single reference that its setter replaces and its
 * getter returns. Code that fires events reads the queues or the single references back through
 * the getters; nothing here calls a listener itself. Because everything is static, a registration
 * outlives any one screen and stays until it is removed or overwritten, so a listener that holds
 * an Activity keeps it alive until then.
 */
package com.didi.unifylogin.listener;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * LoginListener管理类
 */
public class ListenerManager {

    // Login state listeners
    public static ConcurrentLinkedQueue<LoginListeners.LoginListener> loginListeners = new ConcurrentLinkedQueue<>();

    // Login jump listeners
    public static ConcurrentLinkedQueue<LoginListeners.LoginJumpListener> loginJumpListeners = new ConcurrentLinkedQueue<>();

    // Log out listeners
    public static ConcurrentLinkedQueue<LoginListeners.LoginOutListener> loginOutListeners = new ConcurrentLinkedQueue<>();

    // Token listeners
    public static ConcurrentLinkedQueue<LoginListeners.TokenListener> tokenListeners = new ConcurrentLinkedQueue<>();

    // Business login listeners
    public static ConcurrentLinkedQueue<LoginListeners.BizLoginListener> bizLoginListeners = new ConcurrentLinkedQueue<>();

    // webView listener
    public static LoginListeners.WebViewListener webViewListener;

    // Register the LoginListener listener
    public static void addLoginListener(LoginListeners.LoginListener listener) {
        // ConcurrentLinkedQueue does not skip duplicates, so adding the same listener twice makes
        // it appear twice in the queue. A null listener is rejected with a NullPointerException,
        // because this queue never holds null elements.
        loginListeners.add(listener);
    }

    /**
     * Removes one occurrence that is equal to the argument. A listener that was added twice needs
     * two calls. An unknown or null listener is ignored without any error.
     */
    public static void removeLoginListener(LoginListeners.LoginListener listener) {
        loginListeners.remove(listener);
    }

    /**
     * Same queue behaviour as the login listeners: duplicates are kept, null throws, and each call
     * adds one entry.
     */
    public static void addLoginJumpListener(LoginListeners.LoginJumpListener listener) {
        loginJumpListeners.add(listener);
    }

    /**
     * Removes only the first equal entry and does nothing if none matches.
     */
    public static void removeLoginJumpListener(LoginListeners.LoginJumpListener listener) {
        loginJumpListeners.remove(listener);
    }

    /**
     * Adds a log-out listener to its own queue, which is separate from the login-state queue, so
     * an object that wants both events must register twice.
     */
    public static void addLoginOutListener(LoginListeners.LoginOutListener listener) {
        loginOutListeners.add(listener);
    }

    /**
     * Removes the log-out registration only; any login-state registration of the same object stays
     * in place.
     */
    public static void removeLoginOutListener(LoginListeners.LoginOutListener listener) {
        loginOutListeners.remove(listener);
    }

    /**
     * Token listeners are kept in their own queue under the same rules: duplicates allowed, null
     * rejected.
     */
    public static void addTokenListener(LoginListeners.TokenListener listener) {
        tokenListeners.add(listener);
    }

    public static void removeTokenListener(LoginListeners.TokenListener listener) {
        tokenListeners.remove(listener);
    }

    /**
     * Business login listeners follow the same pattern as the other four queues.
     */
    public static void addBizLoginListener(LoginListeners.BizLoginListener listener) {
        bizLoginListeners.add(listener);
    }

    public static void removeBizLoginListener(LoginListeners.BizLoginListener listener) {
        bizLoginListeners.remove(listener);
    }

    /**
     * Holds one web view listener. Setting a new one drops the old one, and passing null clears
     * the slot.
     */
    public static void setWebViewListener(LoginListeners.WebViewListener listener) {
        webViewListener = listener;
    }

    /**
     * May return null when nothing has been set or the slot was cleared, so callers must check
     * before calling it.
     */
    public static LoginListeners.WebViewListener getWebViewListener() {
        return webViewListener;
    }

    // getter
    public static ConcurrentLinkedQueue<LoginListeners.LoginListener> getLoginListeners() {
        // Returns the live queue itself, so changes made through it affect every caller. Iterating
        // it is weakly consistent: it never throws ConcurrentModificationException, and a listener
        // may remove itself while the queue is being walked.
        return loginListeners;
    }

    public static ConcurrentLinkedQueue<LoginListeners.LoginJumpListener> getLoginJumpListeners() {
        return loginJumpListeners;
    }

    public static ConcurrentLinkedQueue<LoginListeners.LoginOutListener> getLoginOutListeners() {
        return loginOutListeners;
    }

    public static ConcurrentLinkedQueue<LoginListeners.TokenListener> getTokenListeners() {
        return tokenListeners;
    }

    /**
     * The fields are public as well, so code can reach a queue directly without these getters.
     */
    public static ConcurrentLinkedQueue<LoginListeners.BizLoginListener> getBizLoginListeners() {
        return bizLoginListeners;
    }

    // Face listener
    public static LoginListeners.FaceListener faceListener;

    // Set cell listener
    public static LoginListeners.SetCellListener setCellListener;

    // Refresh ticket invalid listener
    public static LoginListeners.RefreshTicketInvalidListener refreshTicketInvalidListener;

    // Extra info listener
    public static LoginListeners.ExtraInfoListener extraInfoListener;

    // Verify code listener
    public static LoginListeners.VerifyCodeListener verifyCodeListener;

    // WhatsApp listener
    public static LoginListeners.WhatsAppListener whatsAppListener;

    // Modify password listener
    public static LoginListeners.ModifyPasswordListener modifyPasswordListener;

    // Custom state fragment
    public static LoginListeners.CustomStateFragment customStateFragment;

    // Loading view listener
    public static LoginListeners.LoadingViewListener loadingViewListener;

    // LoginBaseActivity delegate
    public static LoginListeners.LoginBaseActivityDelegate loginBaseActivityDelegate;

    // Multi-factor verification
    public static LoginListeners.MultiFactorListener multiFactorListener;

    // modify the listener of email
    public static LoginListeners.ModifyEmailListener modifyEmailListener;

    // Get params listener
    public static LoginListeners.GetParamsListener getParamsListener;

    // globalized listener
    public static LoginListeners.GlobalizationListener globalizationListener;

    // Guide permissions delegate
    public static LoginListeners.GuidePermissionsDelegate guidePermissionsDelegate;

    // Location listener
    public static LoginListeners.LocationListener locationListener;

    // Account cancellation completed
    public static LoginListeners.CancelAccFinishListener cancelAccFinishListener;

    // Privacy listener
    public static LoginListeners.PrivacyListener privacyListener;

    // Login interceptor
    public static LoginListeners.LoginInterceptor loginInterceptor;

    /**
     * From here on each listener kind is a single slot. The last call wins, and null clears it, so
     * two components setting the same kind overwrite each other rather than both being called.
     */
    public static void setSetCellListener(LoginListeners.SetCellListener setCellListener) {
        ListenerManager.setCellListener = setCellListener;
    }

    /**
     * Returns null until a set-cell listener has been set.
     */
    public static LoginListeners.SetCellListener getSetCellListener() {
        return setCellListener;
    }

    /**
     * Replaces any earlier refresh-ticket-invalid listener; only one can be active at a time.
     */
    public static void setRefreshTicketInvalidListener(LoginListeners.RefreshTicketInvalidListener refreshTicketInvalidListener) {
        ListenerManager.refreshTicketInvalidListener = refreshTicketInvalidListener;
    }

    public static LoginListeners.RefreshTicketInvalidListener getRefreshTicketInvalidListener() {
        return refreshTicketInvalidListener;
    }


    public static void setExtraInfoListener(LoginListeners.ExtraInfoListener extraInfoListener) {
        ListenerManager.extraInfoListener = extraInfoListener;
    }

    public static LoginListeners.ExtraInfoListener getExtraInfoListener() {
        return extraInfoListener;
    }

    public static void setVerifyCodeListener(LoginListeners.VerifyCodeListener verifyCodeListener) {
        ListenerManager.verifyCodeListener = verifyCodeListener;
    }

    public static LoginListeners.VerifyCodeListener getVerifyCodeListener() {
        return verifyCodeListener;
    }

    public static void setWhatsAppListener(LoginListeners.WhatsAppListener whatsAppListener) {
        ListenerManager.whatsAppListener = whatsAppListener;
    }

    public static LoginListeners.WhatsAppListener getWhatsAppListener() {
        return whatsAppListener;
    }

    public static void setModifyPasswordListener(LoginListeners.ModifyPasswordListener modifyPasswordListener) {
        ListenerManager.modifyPasswordListener = modifyPasswordListener;
    }

    public static LoginListeners.ModifyPasswordListener getModifyPasswordListener() {
        return modifyPasswordListener;
    }

    /**
     * Stores one custom state fragment; a later call replaces it.
     */
    public static void setCustomStateFragment(LoginListeners.CustomStateFragment customStateFragment) {
        ListenerManager.customStateFragment = customStateFragment;
    }

    public static LoginListeners.CustomStateFragment getCustomStateFragment() {
        return customStateFragment;
    }

    /**
     * Stores one loading-view listener, which getLoadingViewListener returns.
     */
    public static void setLoadingViewListener(LoginListeners.LoadingViewListener loadingViewListener) {
        ListenerManager.loadingViewListener = loadingViewListener;
    }

    public static void setLoginBaseActivityDelegate(LoginListeners.LoginBaseActivityDelegate loginBaseActivityDelegate) {
        ListenerManager.loginBaseActivityDelegate = loginBaseActivityDelegate;
    }

    public static LoginListeners.LoginBaseActivityDelegate getLoginBaseActivityDelegate() {
        return loginBaseActivityDelegate;
    }

    public static LoginListeners.LoadingViewListener getLoadingViewListener() {
        return loadingViewListener;
    }

    /**
     * Only one multi-factor listener is held; a second call discards the first.
     */
    public static void setMultiFactorListener(LoginListeners.MultiFactorListener multiFactorListener) {
        ListenerManager.multiFactorListener = multiFactorListener;
    }

    public static LoginListeners.MultiFactorListener getMultiFactorListener() {
        return multiFactorListener;
    }

    public static void setModifyEmailListener(LoginListeners.ModifyEmailListener modifyEmailListener) {
        ListenerManager.modifyEmailListener = modifyEmailListener;
    }

    public static LoginListeners.ModifyEmailListener getModifyEmailListener() {
        return modifyEmailListener;
    }

    public static void setGetParamsListener(LoginListeners.GetParamsListener getParamsListener) {
        ListenerManager.getParamsListener = getParamsListener;
    }

    public static LoginListeners.GetParamsListener getGetParamsListener() {
        return getParamsListener;
    }

    /**
     * Replaces the globalization listener; null clears it.
     */
    public static void setGlobalizationListener(LoginListeners.GlobalizationListener globalizationListener) {
        ListenerManager.globalizationListener = globalizationListener;
    }

    public static LoginListeners.GlobalizationListener getGlobalizationListener() {
        return globalizationListener;
    }

    public static void setGuidePermissionsDelegate(LoginListeners.GuidePermissionsDelegate guidePermissionsDelegate) {
        ListenerManager.guidePermissionsDelegate = guidePermissionsDelegate;
    }

    public static LoginListeners.GuidePermissionsDelegate getGuidePermissionsDelegate() {
        return guidePermissionsDelegate;
    }

    public static void setLocationListener(LoginListeners.LocationListener locationListener) {
        ListenerManager.locationListener = locationListener;
    }

    public static LoginListeners.LocationListener getLocationListener() {
        return locationListener;
    }

    public static void setCancelAccFinishListener(LoginListeners.CancelAccFinishListener cancelAccFinishListener) {
        ListenerManager.cancelAccFinishListener = cancelAccFinishListener;
    }

    public static LoginListeners.CancelAccFinishListener getCancelAccFinishListener() {
        return cancelAccFinishListener;
    }

    /**
     * One privacy listener at a time; the getter returns whatever was set last, or null.
     */
    public static void setPrivacyListener(LoginListeners.PrivacyListener privacyListener) {
        ListenerManager.privacyListener = privacyListener;
    }

    public static LoginListeners.PrivacyListener getPrivacyListener() {
        return privacyListener;
    }

    public static void setFaceListener(LoginListeners.FaceListener faceListener) {
        ListenerManager.faceListener = faceListener;
    }

    public static LoginListeners.FaceListener getFaceListener() {
        return faceListener;
    }

    /**
     * Only one login interceptor can be installed. Setting a new one removes the old one without
     * notice.
     */
    public static void setLoginInterceptor(LoginListeners.LoginInterceptor loginInterceptor) {
        ListenerManager.loginInterceptor = loginInterceptor;
    }

    /**
     * Returns null when no interceptor is installed, so callers must treat null as meaning no
     * interception.
     */
    public static LoginListeners.LoginInterceptor getLoginInterceptor() {
        return loginInterceptor;
    }

}
