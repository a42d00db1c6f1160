package com.didi.unifylogin.store;

import com.didi.unifylogin.base.net.pojo.response.AllBizStatusData;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;

/**
 * Stand-in for the unified-login SDK's account store: holds the account in memory only. Nobody is
 * signed in until saveLoginInfo is called; the ticket doubles as the token, as in the SDK. Saving an
 * account ends a sign-in: the login listeners of ListenerManager are told.
 */
public class LoginStore {

    private static final LoginStore INSTANCE = new LoginStore();

    private String ticket;
    private String phone;
    private long userId;
    private int role;
    private int loginStatus;
    private boolean autoLogin;

    public static LoginStore getInstance() {
        return INSTANCE;
    }

    public void saveLoginInfo(String ticket, String phone, long userId, int role) {
        synchronized (this) {
            this.ticket = ticket;
            this.phone = phone;
            this.userId = userId;
            this.role = role;
            this.loginStatus = 1;
        }
        for (LoginListeners.LoginListener listener : ListenerManager.getLoginListeners()) {
            listener.onSuccess(ticket);
        }
    }

    /** Forgets the account (logout). */
    public synchronized void clear() {
        ticket = null;
        phone = null;
        userId = 0;
        role = 0;
        loginStatus = 0;
    }

    public String getToken() {
        return ticket;
    }

    public String getTicket() {
        return ticket;
    }

    public long getUserId() {
        return userId;
    }

    public int getRole() {
        return role;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean isGuest() {
        return false;
    }

    public String getName() {
        return null;
    }

    /** No business status is fetched from the passport server, so none is known. */
    public AllBizStatusData.BizInfo getBizInfo(int bizId) {
        return null;
    }

    public int getBizStatus(String bizIdList) {
        return 0;
    }
}
