package com.talnefen.one.android.util;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps files: its cache directory, and in it the photos of houses being written.
 */
public class StorageUtils {
    private static final String INTRO_PICS_DIR = "intro_pics";

    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    public static File getIntroPicsCacheDir(Context context) {
        File dir = new File(getCacheDirectory(context), INTRO_PICS_DIR);
        dir.mkdirs();
        return dir;
    }
}
