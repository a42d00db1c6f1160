// Stand-in for the maker's network SDK (teemo ipstack): finds the NAT64 prefix of a link. It reads the prefix that
// Android learned for the link (LinkProperties.getNat64Prefix, API 30+).
package com.didiglobal.teemo.ipstack;

import android.net.IpPrefix;
import android.net.LinkProperties;
import android.os.Build;

public class Nat64PrefixUtil {
    private String prefix = "";
    private String error = "";

    /** Detects the prefix; true when the link has one. */
    public boolean detect(LinkProperties linkProperties) {
        if (linkProperties == null || Build.VERSION.SDK_INT < 30) {
            error = "no link properties";
            return false;
        }
        IpPrefix p = linkProperties.getNat64Prefix();
        if (p == null) {
            error = "no nat64 prefix";
            return false;
        }
        // the first 96 bits as six groups, so the four v4 bytes complete the address
        byte[] b = p.getRawAddress();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            sb.append(Integer.toHexString(((b[i] & 0xff) << 8) | (b[i + 1] & 0xff))).append(':');
        }
        prefix = sb.toString();
        return true;
    }

    /** The detected prefix ("64:ff9b:0:0:0:0:"), "" when none. */
    public String getPrefix() {
        return prefix;
    }

    /** Why detection found nothing, "" when it did. */
    public String getError() {
        return error;
    }
}
