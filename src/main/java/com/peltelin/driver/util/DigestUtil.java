package com.peltelin.driver.util;

/** One-way digest of a value for reports. */
public final class DigestUtil {

    private DigestUtil() {
    }

    /** MD5 as 32 hex characters; "" for null or empty text. */
    public static String digest(String text) {
        // Null and "" both give "", so the digest never sees either.
        if (StringUtil.isEmpty(text)) {
            return "";
        }
        return l00.CommonUtils.md5(text);
    }
}
