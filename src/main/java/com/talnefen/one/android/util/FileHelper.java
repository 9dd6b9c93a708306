package com.talnefen.one.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talnefen.one.android.KeysApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files taken from the app's assets: images shown as they are, and the logo copied out for sharing.
 */
public class FileHelper {

    public static Bitmap getImageFromAssetsFile(String fileName) {
        try (InputStream in = KeysApplication.getInstance().getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** Copies the asset to the cache directory under the name given; its path, or null when it can't be read. */
    public static String saveShareLogoFromAssets(Context context, String assetName, String fileName) {
        File file = new File(StorageUtils.getCacheDirectory(context), fileName);
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
