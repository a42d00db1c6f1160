/*
 * Keeps IM-related settings in a key-value store named "imconfig", reached through a lazily
 * created singleton. The constructor subscribes the instance to login-state and reset events. A
 * reset clears only the second index menu entry. A logout clears that entry and also restores the
 * defaults for day info, sign flag, DNS push IP, log flag and navigation flag. Order ids received
 * from push build up in one pipe-separated string.
 */
package config;

import com.didi.sdk.business.api.LoginCallbacks;
import com.didi.sdk.business.api.LoginEventCenter;
import com.peltelin.driver.util.StringUtil;
import com.peltelin.driver.util.TimeUtil;

public final class ImConfig extends PrefsStore implements LoginCallbacks.LoginStateListener,
        LoginCallbacks.ResetListener {
    public static final String HAVE_NEW_VERSION = "have_new_version";
    /**
     * Set lazily by getInstance. Each constructor call adds one more login and reset listener, so
     * instances should come from getInstance.
     */
    public static ImConfig S_INSTANCE;

    public ImConfig() {
        LoginEventCenter.getInstance().addLoginStateListener(this);
        LoginEventCenter.getInstance().addResetListener(this);
    }

    /**
     * Synchronized so that concurrent first calls create one instance and register its listeners
     * once.
     */
    public static synchronized ImConfig getInstance() {
        if (S_INSTANCE == null) {
            S_INSTANCE = new ImConfig();
        }
        return S_INSTANCE;
    }

    @Override
    public String getPrefsName() {
        return "imconfig";
    }

    public void setDayInfoTime(long time) {
        putLong("dayinfo_time", time);
    }

    public void setIndexMenuInfo(String indexMenuInfo) {
        putString("index_menu_info", indexMenuInfo);
    }

    public int getLogEnable() {
        // Defaults to 1 when unset, the same value resetAll writes back.
        return getInt("log_enable", 1);
    }

    public void setNavOn(boolean isNavOn) {
        putBoolean("is_nav_on", isNavOn);
    }

    /**
     * Appends without removing duplicates. For example, adding "a" and then "b" stores "a|b", and
     * adding "a" again gives "a|b|a".
     */
    public void addOidFromPush(String oid) {
        String oids = getOidFromPush();
        if (StringUtil.isEmpty(oids)) {
            putString("oid_got_from_push", oid);
        } else {
            oids = oids + "|" + oid;
            putString("oid_got_from_push", oids);
        }

    }

    public void setLogEnable(int type) {
        putInt("log_enable", type);
    }

    public void setSignFlag(boolean show) {
        putBoolean("sign_flag", show);
    }

    @Override
    public void onReset() {
        clearData(false);
    }

    /**
     * 清除数据
     */
    public void clearData(boolean isLogout) {
        // Emptying this entry removes its key, because putString deletes the key on empty values.
        setIndexMenuInfo2("");
        if (isLogout) {
            resetAll();
        }
    }

    public void resetAll() {
        // Passing null removes the stored day info, so later reads return their default.
        setDayInfo(null);
        setDayInfoTime(0);
        setSignFlag(false);
        setDnsPushIp(null);
        setLogEnable(1);
        setNavOn(false);
    }

    public String getIndexMenuInfo() {
        return getString("index_menu_info", null);
    }

    public void setDayInfo(String jsonString) {
        putString("day_info", jsonString);
    }

    public void setIndexMenuInfo2(String indexMenuInfo) {
        putString("index_menu_info2", indexMenuInfo);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 寄存的上次推送包里取到的IP地址
    ///////////////////////////////////////////////////////////////////////////
    public void setDnsPushIp(String ip) {
        putString("DNSPushIp", ip);
        // The timestamp follows the IP. Clearing the IP stores time 0, and setting one stores the
        // current time, so the age of the IP can be read from "DNSPushTime".
        if (StringUtil.isEmpty(ip)) {
            putLong("DNSPushTime", 0);
        } else {
            putLong("DNSPushTime", TimeUtil.currentTimeMillis());
        }
    }

    /**
     * 获取从push包中获取的oid
     */
    public String getOidFromPush() {
        return getString("oid_got_from_push", "");
    }


    @Override
    public void onLoginStateChanged(boolean isLogin) {
        // Only logout calls clearData(true). Login calls leave the stored values unchanged.
        if (!isLogin) {
            clearData(true);
        }
    }
}
