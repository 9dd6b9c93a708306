/*
 * Configures Glide for this app. applyOptions sets a disk cache of 100 * 1024 * 1024 bytes (100
 * MiB) in the internal cache directory, under the name glide_cache. registerComponents replaces
 * the loader for GlideUrl to InputStream with OkHttpUrlLoader, built on the client from
 * Network.getHttpClient, so image downloads go through that shared client.
 */
package com.ralrobex.network.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.talnefen.one.android.network.Network;

import java.io.InputStream;

public class OkHttpGlideModule implements GlideModule {

    private static final String GLIDE_CACHE_FILE_NAME = "glide_cache";

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //Setting the disk cache
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, GLIDE_CACHE_FILE_NAME, 100 * 1024 * 1024));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        //注册我们的OKhttp为glide默认的网络加载器。
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(Network.getHttpClient()));
    }

    /**
     * Returns the same directory name that applyOptions uses for the disk cache.
     */
    public static String getGlideCacheFileName() {
        return GLIDE_CACHE_FILE_NAME;
    }
}
