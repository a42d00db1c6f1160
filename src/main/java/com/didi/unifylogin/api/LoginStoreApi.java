/*
 * Answers queries about the current login session as the ILoginStoreApi service implementation,
 * reading and writing the LoginStore singleton and, for country details, CountryManager. Its
 * central test is isLoggedIn, a non-empty token together with a user id above zero; the phone and
 * country getters return null whenever that test fails.
 */
package com.didi.unifylogin.api;

import android.text.TextUtils;

import com.didi.unifylogin.base.net.pojo.response.AllBizStatusData;
import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginLog;

import spi.ServiceImpl;

@ServiceImpl(ILoginStoreApi.class)
public class LoginStoreApi implements ILoginStoreApi {

    @Override
    public int getRole() {
        return LoginStore.getInstance().getRole();
    }

    @Override
    public String getToken() {
        return LoginStore.getInstance().getToken();
    }

    @Override
    public long getUserId() {
        return LoginStore.getInstance().getUserId();
    }

    @Override
    public boolean isLogin() {
        // Checks only that the stored login status equals 1, not the token and user id that
        // isLoggedIn uses, so the two answers can disagree.
        return LoginStore.getInstance().getLoginStatus() == 1;
    }

    @Override
    public String getCountryCode() {
        if (isLoggedIn()) {
            return CountryManager.getInstance().getCountryCode();
        }
        return null;
    }

    @Override
    public void setPhone(String phone) {
        LoginStore.getInstance().setPhone(phone);
    }

    @Override
    public boolean isBizLogin(int bizId) {
        if (TextUtils.isEmpty(LoginStore.getInstance().getToken())) {
            LoginLog.log("isBizLogin:" + bizId + ",no login");
            return false;
        }
        if (LoginStore.getInstance().getUserId() <= 0) {
            LoginLog.log("isBizLogin:" + bizId + ",no login");
            return false;
        }
        // -1 means no particular business: a valid token and user id are enough.
        if (bizId == -1) {
            LoginLog.log("isBizLogin:" + bizId + "login");
            return true;
        }
        AllBizStatusData.BizInfo bizInfo = LoginStore.getInstance().getBizInfo(bizId);
        if (bizInfo!=null){
            LoginLog.log("isBizLogin bizId:" + bizInfo.getBizId() + ",bizInfo:"+bizInfo.getBizName());
        }else{
            LoginLog.log("isBizLogin bizId:" + bizId + ",bizInfo is null");
        }

        // An id with no stored biz info counts as logged in; otherwise the info's own availability
        // decides, so a known bizId whose info reports unavailable gives false.
        return bizInfo == null ||
                bizInfo.isAvailable();
    }

    @Override
    public String getTicket() {
        return LoginStore.getInstance().getTicket();
    }

    @Override
    public String getFullPhone() {
        // Returns null when logged out; otherwise, for example, country code 44 and phone
        // 7700900000 give 447700900000.
        if (isLoggedIn()) {
            // Plain concatenation of country code and phone, with no separator.
            return getCountryCode() + getPhone();
        }
        return null;
    }


    @Override
    public boolean isGuest() {
        return LoginStore.getInstance().isGuest();
    }

    @Override
    public String getName() {
        return LoginStore.getInstance().getName();
    }

    @Override
    public String getCountryName() {
        if (isLoggedIn()) {
            return CountryManager.getInstance().getCountryName();
        }
        return null;
    }

    @Override
    public void saveLoginInfo(String ticket, String phone, long userId, int role) {
        LoginStore.getInstance().saveLoginInfo(ticket, phone, userId, role);
    }

    @Override
    public int getBizStatus(String bizIdList) {
        return LoginStore.getInstance().getBizStatus(bizIdList);
    }

    @Override
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(LoginStore.getInstance().getToken()) && LoginStore.getInstance().getUserId() > 0;
    }

    @Override
    public String getPhone() {
        if (isLoggedIn()) {
            return LoginStore.getInstance().getPhone();
        }
        return null;
    }

    @Override
    public String getUid() {
        // Converts the stored id with String.valueOf and applies no login check, so a stored id of
        // 0 comes back as the text "0" rather than null.
        return String.valueOf(LoginStore.getInstance().getUserId());
    }
}
