/*
 * Static registry and hub for third-party logins, with all state shared across the process.
 * Providers are added to one list and filtered by isEnabled when looked up or refreshed, and a
 * one-key login is kept separately. New-style tracking events go to the track listener on a
 * background thread, legacy ones on the caller's thread, and log lines go to an optional log
 * listener.
 */
package com.didi.thirdpartylogin.base;

import android.text.TextUtils;

import com.didi.thirdpartylogin.base.onekey.AbsOneKeyLogin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThirdPartyLoginManager {
    public static ThirdPartyLoginTrackListener trackListener;
    public static ThirdPartyLoginLogListener logListener;
    private static final ExecutorService TRACK_EXECUTOR = Executors.newSingleThreadExecutor();

    public static void setTrackListener(ThirdPartyLoginTrackListener listener) {
        trackListener = listener;
    }

    /**
     * 第三方登录新增统计点的接口，参数较老的会更丰富
     *
     * @param login     正在使用的第三方登录类
     * @param eventKey  事件key
     * @param eventType 根据事件调用的时机，返回响应的值，比如：在回调中：call/success/fail/cancel
     * @param params    一些需要传递的参数
     */
    public static void trackEvent(final AbsThirdPartyLoginBase login, final String eventKey, final String eventType,
                                  final Map<String, Object> params) {
        // The listener is read once into a local, so a concurrent setTrackListener cannot change
        // who handles this event; onEventResult runs before onEvent. The params map is passed by
        // reference, so later caller changes can show up in the event.
        final ThirdPartyLoginTrackListener listener = trackListener;
        if (listener != null && login != null && !TextUtils.isEmpty(eventKey)) {
            // The events run off the caller's thread, in order, on one shared thread.
            TRACK_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    listener.onEventResult(login, eventKey, eventType, params);
                    listener.onEvent(login, eventKey, params);
                }
            });
        }
    }

    /**
     * 使用这个统计接口，eventKey会像以前一样来上报
     *
     * @param eventKey 事件Key
     * @param login    当前登录方式
     */
    @Deprecated
    public static void trackLegacyEvent(String eventKey, AbsThirdPartyLoginBase login) {
        // Runs synchronously on the caller's thread, unlike trackEvent.
        if (trackListener != null && login != null && !TextUtils.isEmpty(eventKey)) {
            trackListener.onLegacyEvent(eventKey, login);
        }
    }

    public static ThirdPartyLoginTrackListener getTrackListener() {
        return trackListener;
    }

    public static void setLogListener(ThirdPartyLoginLogListener logger) {
        // Null is ignored, so once set a log listener cannot be removed through this method.
        if (logger != null) {
            logListener = logger;
        }
    }

    public static void log(String message) {
        if (logListener != null && !TextUtils.isEmpty(message)) {
            logListener.onLog(message);
        }
    }

    /**
     * Null until the first addThirdPartyLogin; duplicates are allowed because adding does not
     * check for an existing entry.
     */
    public static List<AbsThirdPartyLoginBase> logins;

    public static AbsOneKeyLogin oneKeyLogin;

    public static List<AbsThirdPartyLoginBase> getLogins() {
        return logins;
    }

    public static void setOneKeyLogin(AbsOneKeyLogin oneKeyLogin) {
        ThirdPartyLoginManager.oneKeyLogin = oneKeyLogin;
    }

    public static AbsOneKeyLogin getOneKeyLogin() {
        return oneKeyLogin;
    }

    /**
     * 空实现，不保存key
     */
    @Deprecated
    public static void setLoginTag(final AbsThirdPartyLoginBase aLogin, String key) {
    }

    public static void addThirdPartyLogin(AbsThirdPartyLoginBase login) {
        if (login == null) {
            ThirdPartyLoginManager.log("addThirdPartyLogin is null ");
            return;
        }
        if (logins == null) {
            logins = new ArrayList<>();
        }
        ThirdPartyLoginManager.log("addThirdPartyLogin :" + login.getType());
        logins.add(login);
    }

    public static void removeLogin(final AbsThirdPartyLoginBase login) {
        if (logins == null) {
            return;
        }

        // Removes only the first entry equal to the argument.
        logins.remove(login);
    }

    public static boolean hasEnabledLogin() {
        if (logins == null) {
            return false;
        }

        for (AbsThirdPartyLoginBase b : logins) {
            if (b.isEnabled()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Replaces the list with a new one holding only enabled providers, in the same order. Disabled
     * ones are dropped for good, so re-enabling one needs another addThirdPartyLogin. Example: [A
     * enabled, B disabled, C enabled] becomes [A, C].
     */
    public static void refreshEnabledLogins() {
        if (logins != null && logins.size() > 0) {
            ArrayList<AbsThirdPartyLoginBase> loginList = new ArrayList<AbsThirdPartyLoginBase>();
            for (AbsThirdPartyLoginBase b : getLogins()) {
                if (b.isEnabled()) {
                    loginList.add(b);
                }
            }
            logins = loginList;
        }
    }

    public static AbsThirdPartyLoginBase getLoginByType(final String type) {
        if (TextUtils.isEmpty(type) || logins == null) {
            return null;
        }

        // Returns the first enabled provider of that type; a disabled entry is skipped and the
        // search goes on, so a later enabled duplicate can still match.
        for (AbsThirdPartyLoginBase login : logins) {
            if (type.equals(login.getType())) {
                if (login.isEnabled()) {
                    return login;
                }
            }
        }

        return null;
    }

}
