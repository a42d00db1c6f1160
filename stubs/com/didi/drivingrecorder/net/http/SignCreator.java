// Stand-in for the maker's driving-recorder net SDK: request signing. Signs the pairs sorted by key
// as "k=v&..." plus the device id, MD5 in upper-case hex; "pre" marks a non-production signature.
package com.didi.drivingrecorder.net.http;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;

public final class SignCreator {
    private SignCreator() {
    }

    public static String createSign(String[][] pairs, boolean production, String did) {
        StringBuilder sb = new StringBuilder();
        if (pairs != null) {
            String[][] sorted = pairs.clone();
            Arrays.sort(sorted, Comparator.comparing((String[] p) -> p[0]));
            for (String[] p : sorted) {
                sb.append(p[0]).append('=').append(p[1]).append('&');
            }
        }
        sb.append(did).append(production ? "" : "&pre");
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
