/*
 * Builds the File for each of seven named subfolders of one fixed folder at the root of external
 * storage. These methods only build paths: none of them creates a folder or checks that it exists.
 */
package app.util;

import android.os.Environment;

import java.io.File;

public final class StorageDirs {

    private StorageDirs() {
    }

    private static File dir(String name) {
        return new File(new File(Environment.getExternalStorageDirectory(), "UnblockingVideo"), name);
    }

    public static File getImageDir() {
        return dir("Images");
    }

    public static File getVideoDir() {
        return dir("Videos");
    }

    public static File getRecordDir() {
        return dir("Records");
    }

    public static File getDownloadDir() {
        return dir("Downloads");
    }

    public static File getHistoryDir() {
        return dir("History");
    }

    public static File getCacheDir() {
        return dir("Cache");
    }

    public static File getFolderDir() {
        return dir("Folder");
    }
}
