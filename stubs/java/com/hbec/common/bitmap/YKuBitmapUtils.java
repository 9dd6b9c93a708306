// Stand-in for the in-house com.hbec framework (not served): loads pictures from URLs into views, with a memory cache
// and a disk cache folder.
package com.hbec.common.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures on two shared worker threads, saving each download under a hashed name in the
 * disk folder and decoding it from there. Results go into a memory cache sized by bitmap bytes,
 * and are shown on the main thread only if the view's tag still holds that URL.
 */
public class YKuBitmapUtils {
    private static final ExecutorService loader = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());
    private LruCache<String, Bitmap> memory;
    private File diskPath;

    private YKuBitmapUtils(Context context) {
        configMemoryCachePercent(0.125f);
        diskPath = context.getCacheDir();
    }

    public static YKuBitmapUtils create(Context context) {
        return new YKuBitmapUtils(context);
    }

    /** The share of the app's maximum memory that the memory cache may hold. */
    public void configMemoryCachePercent(float percent) {
        int size = (int) Math.max(1024 * 1024, Runtime.getRuntime().maxMemory() * percent);
        memory = new LruCache<String, Bitmap>(size) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public void configDiskCachePath(String path) {
        if (path != null) diskPath = new File(path);
    }

    public void display(View view, String url) {
        display(view, url, 0, 0, null, null);
    }

    public void display(View view, String url, Bitmap loading, Bitmap failed) {
        display(view, url, 0, 0, loading, failed);
    }

    /** Shows loading, then the picture at url (scaled down to about width x height when given), or failed. */
    public void display(final View view, final String url, final int width, final int height, Bitmap loading,
            final Bitmap failed) {
        if (view == null) return;
        view.setTag(url);
        Bitmap cached = url == null ? null : memory.get(url);
        if (cached != null) {
            show(view, cached);
            return;
        }
        if (loading != null) show(view, loading);
        if (url == null || url.isEmpty()) {
            if (failed != null) show(view, failed);
            return;
        }
        loader.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url, width, height);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) memory.put(url, bitmap);
                        if (!url.equals(view.getTag())) return;
                        if (bitmap != null) show(view, bitmap);
                        else if (failed != null) show(view, failed);
                    }
                });
            }
        });
    }

    private Bitmap load(String url, int width, int height) {
        File file = diskPath == null ? null : new File(diskPath, Integer.toHexString(url.hashCode()) + ".img");
        try {
            if (file == null || !file.exists()) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                if (connection.getResponseCode() != 200) return null;
                if (file == null) {
                    try (InputStream in = connection.getInputStream()) {
                        return BitmapFactory.decodeStream(in);
                    }
                }
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (width > 0 && height > 0) {
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), options);
                // A 1000x800 picture for 200x200: sample 2 gives 500x400, 4 gives 250x200, and 8
                // would give 125 wide, so it stays 4.
                int sample = 1;
                while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) sample *= 2;
                options = new BitmapFactory.Options();
                options.inSampleSize = sample;
            }
            return BitmapFactory.decodeFile(file.getPath(), options);
        } catch (Exception e) {
            return null;
        }
    }

    private static void show(View view, Bitmap bitmap) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        }
    }
}
