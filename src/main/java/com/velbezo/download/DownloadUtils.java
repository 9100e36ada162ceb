package com.velbezo.download;

import a.e.h_2;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.Locale;

public class DownloadUtils {

    /**
     * Divides by 1024*1024 and keeps two decimals, so 1572864 bytes gives "1.50Mb".
     */
    private static String getBytesToMBString(long bytes){
        return String.format(Locale.ENGLISH, "%.2fMb", bytes/(1024.00 *1024.00));
    }

    /**
     * Both sides are formatted the same way, so 524288 and 1048576 give "0.50Mb/1.00Mb".
     */
    public static String getProgressDisplayLine(long currentBytes, long totalBytes){
        return getBytesToMBString(currentBytes)+"/"+getBytesToMBString(totalBytes);
    }


    private DownloadUtils(){}
    /**
     * Returns the internal cache path. The external cache dir is read only for the log line, and
     * if it is null the log line shows "null".
     */
    public static String getCacheDirPath(Context context) {
        String local =  context.getCacheDir().getAbsolutePath();
        String ex = String.valueOf(context.getExternalCacheDir());
         Log.d("VelbeZo  :","local ="+local +"   \n  ex= "+ex) ;
        String dirPath = local;
        return dirPath;
    }


    /**
     * Uses the same lookups as getCacheDirPath but returns the external cache path.
     */
    public static String getCacheDirPathEx(Context context) {
        String local =  context.getCacheDir().getAbsolutePath();
        String ex = context.getExternalCacheDir().getAbsolutePath();
        Log.d("VelbeZo  :","local ="+local +"   \n  ex= "+ex) ;
       return ex;
    }

    /**
     * Gets the device root directory path
     * This is the first external files directory when external storage is mounted, else the internal files directory
     *
     * @param context Application context
     * @return Returns an absolute path for storing downloaded files
     */
    public static String getRootDirPath(Context context) {

        File file;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Context applicationContext = context.getApplicationContext();
            // Index 0 is the primary external volume.
            file = applicationContext.getExternalFilesDirs(null)[0];
        } else {
            file = context.getApplicationContext().getFilesDir();
        }

        return file.getAbsolutePath();
    }

    /**
     * Used to check the download status of a particular url
     * @param downloadUrl
     * @return Returns true if the url is already downloaded
     */
    public static boolean isAlreadDownloaded(String downloadUrl) {

        // 6 is the default when no status is stored, 3 marks a completed download
        int curStatus =  a.h.a.f.a_2.Q().getInt(downloadUrl ,6);
       // Any other stored value, and a missing key, counts as not downloaded.
       return   curStatus==3;
    }

    /***
     *
     * @param url String key under which the download status is stored
     * @param status not stored; the completed status is always written
     * @param key String key name
     * @param value String value
     */
    public static void setPathStatusInPref(String url, h_2 status, String key, String value) {
        // commit() writes synchronously, so a later isAlreadDownloaded(url) call already sees 3.
        a.h.a.f.a_2.Q().edit().putInt(url, 3).commit() ;
        a.h.a.f.a_2.Q().edit().putString(key,value).commit() ;
    }
}
