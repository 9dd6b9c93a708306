/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.talnefen.one.android;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.talnefen.one.android.permission.JPUSH_MESSAGE";
    }
}
