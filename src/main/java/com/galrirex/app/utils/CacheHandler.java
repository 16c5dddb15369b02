/*
 * Measures and clears this app's cache storage, and reports the size as a readable string.
 * deleteCache recursively removes the internal cache directory through deleteDir.
 * getApplicationCacheSize asks StorageStatsManager on Android O and later; on older versions it
 * sums the internal and external cache directories with getDirSize. Each size goes through
 * getFormattedSize, which picks a decimal unit from the digit count.
 */
package com.galrirex.app.utils;

import android.app.ActivityManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.storage.StorageManager;

import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;

public class CacheHandler {

    private static final String TAG = "CacheHandler";

    /**
     * Delete the cache of the application
     * @param context application context
     * @return deleted or not
     */
    public static boolean deleteCache(Context context) {
        try {
            // This clears only the app's cache directory. Any exception makes this
            // method return false.
            return deleteDir(context.getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
            Constants.logData(TAG, "deleteCache: " + e.getLocalizedMessage());
        }
        return false;
    }

    /**
     * Get cache size of the application
     * @param context application context
     * @return 1 KB, 2 MB, 1 GB
     */
    public static String getApplicationCacheSize(Context context) {
        long cacheSize=0L;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            try {
                // If this query throws, the error is only printed and cacheSize stays 0, so the
                // result reads "0 B".
                StorageStats storageStats = storageStatsManager.queryStatsForPackage(StorageManager.UUID_DEFAULT, context.getPackageName(), android.os.Process.myUserHandle());
                cacheSize = storageStats.getCacheBytes();
                Constants.logData(TAG, "cacheSize: " + getFormattedSize(cacheSize));
            } catch (IOException | PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }else {
            // getExternalCacheDir can return null, which getDirSize counts as zero bytes.
            cacheSize = getDirSize(context.getCacheDir()) + getDirSize(context.getExternalCacheDir());
            Constants.logData(TAG, "cacheSize: " + getFormattedSize(cacheSize));
        }

        return getFormattedSize(cacheSize);
    }

    /**
     * Deletes children depth-first, because File.delete fails on a non-empty directory. The
     * directory passed in is deleted as well. It stops at the first failure and leaves the
     * remaining entries in place.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
        }
        // A null argument returns false, and a plain file is deleted directly.
        return dir != null && dir.delete();
    }

    /**
     * A file counts its length and a directory sums its entries recursively. A null argument or a
     * listing that returns null counts as zero.
     */
    private static long getDirSize(File file) {
        if (file == null) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getDirSize(f);
            }
        }
        return size;
    }

    //******* START: Converting byte to KB/MB/GB format ********//
    private static float getDividend(long cacheSizeInBytes) {
        // Units are powers of 1000 chosen by decimal digit count. For example, 1500 has 4 digits,
        // so the divisor is 1000.
        return (String.valueOf(cacheSizeInBytes).length() <= 3)
                ? 1 : (String.valueOf(cacheSizeInBytes).length() <= 6)
                ? 1000 : (String.valueOf(cacheSizeInBytes).length() <= 9)
                ? 1000000 : 1000000000;
    }

    private static String getFormattedSize(long cacheSizeInBytes) {

        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);

        // For example, 2345678 bytes has 7 digits and is divided by 1000000 to give 2.345678. This
        // is formatted to at most two fraction digits as "2.35 MB", with the separator set by the
        // default locale.
        return numberFormat.format(cacheSizeInBytes / getDividend(cacheSizeInBytes)) + " "
                + ((String.valueOf(cacheSizeInBytes).length() <= 3)
                ? "B" : (String.valueOf(cacheSizeInBytes).length() <= 6)
                ? "KB" : (String.valueOf(cacheSizeInBytes).length() <= 9)
                ? "MB" : "GB");
    }
}
