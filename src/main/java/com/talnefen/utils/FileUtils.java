package com.talnefen.utils;

import java.io.File;

/** File sizes and folder clearing for the cache screen. */
public class FileUtils {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /** Deletes everything inside folder; the folder itself stays. */
    public static void clearFolder(File folder) {
        File[] files = folder.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) clearFolder(file);
            file.delete();
        }
    }

    /** The size of a file, or of everything under a folder, in the unit sizeType (1 B .. 4 GB). */
    public static double getFileOrFilesSize(String path, int sizeType) {
        long bytes = size(new File(path));
        return bytes / Math.pow(1024, sizeType - 1);
    }

    private static long size(File file) {
        if (!file.exists()) return 0;
        if (file.isFile()) return file.length();
        long total = 0;
        File[] files = file.listFiles();
        if (files != null) for (File f : files) total += size(f);
        return total;
    }
}
