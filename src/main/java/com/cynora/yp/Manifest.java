/*
 * Exposes the app's custom permission name as a compile-time string constant.
 */
package com.cynora.yp;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.cynora.yp.permission.MIPUSH_RECEIVE";
    }
}
