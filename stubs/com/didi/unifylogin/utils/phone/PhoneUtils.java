package com.didi.unifylogin.utils.phone;

/**
 * Stand-in for the unified-login SDK's phone helpers: groups an 11-digit number as 3-4-4.
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    public static String formatPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }
}
