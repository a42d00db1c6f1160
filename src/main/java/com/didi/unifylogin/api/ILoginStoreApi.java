/*
 * Declares reads of the signed-in account (ticket, token, ids, phone, country, role, login and
 * guest state) and two writes, setPhone and saveLoginInfo.
 */
package com.didi.unifylogin.api;

/**
 * Read and write access to the signed-in account, served by LoginStoreApi.
 */
public interface ILoginStoreApi {

    int getRole();

    String getToken();

    long getUserId();

    boolean isLogin();

    String getCountryCode();

    void setPhone(String phone);

    boolean isBizLogin(int bizId);

    String getTicket();

    String getFullPhone();

    boolean isGuest();

    String getName();

    String getCountryName();

    void saveLoginInfo(String ticket, String phone, long userId, int role);

    /**
     * Takes the business ids as one String, where isBizLogin takes a single int id.
     */
    int getBizStatus(String bizIdList);

    boolean isLoggedIn();

    String getPhone();

    String getUid();
}
