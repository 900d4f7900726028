/*
 * Stand-in for com.alibaba.sdk.android.ams.common.util.StringUtil of the Alibaba cloud push SDK
 * (not served here): the one string check the app borrows from it.
 */
package com.alibaba.sdk.android.ams.common.util;

public class StringUtil {
    private StringUtil() {
    }

    /** True for null, "" and text of whitespace only. */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
