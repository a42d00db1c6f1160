package com.didi.unifylogin.base.model;

/**
 * Stand-in for the unified-login SDK's page state: the phone number typed on the login pages.
 */
public class FragmentMessenger {

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
