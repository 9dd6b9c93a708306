// Stand-in for the in-house com.hbec framework's Volley image cache (not served): the memory cache of Volley's ImageLoader.
package com.android.volley.toolbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache implements ImageLoader.ImageCache {
    private static BitmapCache hightInstance;
    private final LruCache<String, Bitmap> cache;

    private BitmapCache(int size) {
        cache = new LruCache<String, Bitmap>(size) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    /** The one large cache: an eighth of the app's memory. */
    public static synchronized BitmapCache getHightInstance(Context context) {
        if (hightInstance == null) hightInstance = new BitmapCache((int) (Runtime.getRuntime().maxMemory() / 8));
        return hightInstance;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
