/*
 * Holds two fixed integer identifiers, exposed as static constants.
 */
package com.cynora.imsdk;

public class IMConstant {
    public static final int SDK_APPID = 1400004086;
    public static final int ACCOUNT_TYPE = 2137;
}
