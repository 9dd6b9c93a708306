/*
 * Configures Glide so its disk cache lives in the app's internal cache directory, under a fixed
 * folder name and with a fixed size limit. Component registration is left to the base class.
 * getGlideCacheFileName returns that folder name to callers.
 */
package com.talnefen.http.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

@com.bumptech.glide.annotation.GlideModule
public class OkHttpGlideModule extends AppGlideModule {



    private static final String GLIDE_CACHE_FILE_NAME = "glide_cache";
    /**
     * 1024 * 1024 * 1000 = 1,048,576,000 bytes, about 1000 MiB, which stays inside int range (max
     * 2,147,483,647).
     */
    private static final int GLIDE_DISK_CACHE_SIZE = 1024 * 1024 * 1000;    // Glide硬盘缓存大小

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, GLIDE_CACHE_FILE_NAME,
                GLIDE_DISK_CACHE_SIZE));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
    }

    public static String getGlideCacheFileName() {
        return GLIDE_CACHE_FILE_NAME;
    }
}
