// Stand-in for the in-house com.hbec framework (not served): the framework's app-wide settings, set up by the
// application object at its start.
package com.hbec.android.base;

import android.content.Context;

import java.io.File;

public abstract class AbsInitApplication {
    /** Where the app keeps downloads, pictures and caches. */
    public static String CACHE_PATH;
    /** In debug builds a net helper may answer from its simulation data. */
    public static boolean isDebug = false;
    /** Screens keep a stack in ActivityManagerTool, so that back from the bottom screen returns to the index screen. */
    public static boolean isUseActivityManager = false;

    private AbsInitApplication() {
    }

    /** Sets CACHE_PATH to the app's external files folder (the internal one when there is no external storage). */
    public static void init(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        File cache = new File(dir, "cache");
        cache.mkdirs();
        CACHE_PATH = cache.getAbsolutePath();
    }
}
