/*
 * Reports and clears two caches together: the Glide disk cache and the files under the application
 * folder path. getCacheSize parses each helper's size string as a double, sums them and rounds to
 * two decimals with a trailing M. cleanCache clears Glide first, then empties the folder.
 */
package com.talnefen.utils;

import com.talnefen.http.glide.GlideCacheUtils;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存工具类
 */
public class CacheUtils {

    /**
     * 获取缓存
     */
    public static String getCacheSize() {
        // Going through Double.toString keeps the short decimal form of the sum, so 1.234 plus 0.5
        // becomes 1.734 and prints as 1.73M. A size string that is not numeric throws
        // NumberFormatException here.
        BigDecimal bigDecimal = new BigDecimal(Double.toString(Double.parseDouble(getExternalFileSize()) + Double.parseDouble(getGlideCacheSize())));
        return bigDecimal.setScale(2, RoundingMode.HALF_UP).toPlainString() + "M";
    }

    /**
     * 清理缓存
     */
    public static void cleanCache() {
        clearGlideCache();
        clearExternalFileCache();
    }

    /**
     * 清理 glide 缓存
     **/
    private static void clearGlideCache() {
        GlideCacheUtils.getInstance().clearCacheDiskSelf();
    }

    /**
     * 获取 glide 缓存
     **/
    private static String getGlideCacheSize() {
        return GlideCacheUtils.getInstance().getCacheSize();
    }


    /**
     * 清理手机内置sd卡上面的缓存
     */
    private static void clearExternalFileCache() {
        FileUtils.clearFolder(new File(Utils.getApplicationFolderPath()));
    }

    /**
     * 获取手机内置sd卡上面的缓存
     */
    private static String getExternalFileSize() {
        // The 3 is passed through unchanged, and the number is turned into a string so
        // getCacheSize can parse it back.
        return FileUtils.getFileOrFilesSize(Utils.getApplicationFolderPath(), 3) + "";
    }
}
