// Stand-in for the maker's wireless-security SDK: what the host tells it about the signed-in user.
package com.didi.security.wireless.adapter;

public interface ISecurityInfo {
    void onInit(int error);

    String getUid();

    String getPhone();

    String getTicket();
}
