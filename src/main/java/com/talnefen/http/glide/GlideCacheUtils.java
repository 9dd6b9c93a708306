package com.talnefen.http.glide;

import com.bumptech.glide.Glide;
import com.talnefen.utils.KeysApplication;

import java.io.File;

public class GlideCacheUtils {
    private static final GlideCacheUtils INSTANCE = new GlideCacheUtils();

    public static GlideCacheUtils getInstance() {
        return INSTANCE;
    }

    private File cacheDir() {
        return new File(KeysApplication.getInstance().getCacheDir(), OkHttpGlideModule.getGlideCacheFileName());
    }

    /** Glide clears its disk cache only off the main thread; this waits until it is done. */
    public void clearCacheDiskSelf() {
        Thread t = new Thread(() -> Glide.get(KeysApplication.getInstance()).clearDiskCache());
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Size of Glide's disk cache in MB, as a plain number. */
    public String getCacheSize() {
        return String.valueOf(size(cacheDir()) / (1024.0 * 1024.0));
    }

    private static long size(File f) {
        if (f.isFile()) return f.length();
        long total = 0;
        File[] children = f.listFiles();
        if (children != null) for (File c : children) total += size(c);
        return total;
    }
}
