/*
 * Holds custom permission name strings as constants in a nested permission class.
 */
package com.prinerel.goldserve;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.prinerel.goldserve.permission.JPUSH_MESSAGE";
        public static final String goldserve = "com.fuiou.permission.FUIOU_PAY.com.huifu.goldserve";
    }
}
