/*
 * Computes and creates the app's storage folder layout: a root folder named Lumora on external
 * storage with download, image and temp subfolders. When external storage is not mounted, it falls
 * back to the system download cache directory. Mount state is read once into SDStateString, and
 * every path getter consults it through isHaveStorage. initBaseAppFolder is the entry point that
 * creates folders; the getters only compute paths and never create anything.
 */
package com.quariria.base.component.io;

import android.content.Context;
import android.os.Environment;

import com.quariria.base.component.permission.Permission;
import com.quariria.base.tool.TLog;

import java.io.File;

public class TIO {

    // Files saved under SD card

    private static final String TAG = "IOOps";
    private static final String SD_ROOT_FOLDER_NAME = "Lumora";
    private static final String SD_ROOT_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + SD_ROOT_FOLDER_NAME;
    /**
     * Captured at class initialization, so isHaveStorage reports the state from that moment rather
     * than querying Environment again.
     */
    private static String SDStateString = Environment.getExternalStorageState();

    /**
     * 创建文件夹
     *
     * @param path 文件夹路径
     */
    public static void createFolder(String path) {
        File f = new File(path);
        // A plain file occupying the folder's path is deleted first, since mkdir cannot succeed
        // over it.
        if (f.exists() && !f.isDirectory()) {
            TLog.d(TAG, "删除已存在的同名文件" + f.delete());
        }
        // mkdir creates only the last path segment, so the parent must already exist; this is why
        // initBaseAppFolder makes the root before the subfolders.
        if (!f.exists()) {
            TLog.d(TAG, "创建文件夹" + path + "___" + f.mkdir());
        }
        if (!f.exists()) {
            TLog.d(TAG, "创建文件夹" + path + "___" + f.mkdir());
        }
    }


    /**
     * 在基础文件夹下创建 image  temp download 子文件夹
     */
    private static void createSubFolder() {
        String downloadPath = getAppFolderPath() + File.separator + "download";
        String imagePath = getAppFolderPath() + File.separator + "image";
        String tempPath = getAppFolderPath() + File.separator + "temp";
        createFolder(downloadPath);
        createFolder(imagePath);
        createFolder(tempPath);
    }


    /**
     * 获取应用的下载文件夹路径
     */
    public static String getAppDownloadFolderPath() {
        return getAppFolderPath() + File.separator + "download";
    }


    /**
     * 获取应用根目录路径(如果有sdcard存在则为SD卡路径)
     */
    public static String getAppFolderPath() {
        // Mounted storage gives <external root>/Lumora; otherwise the download cache directory is
        // returned, so the download, image and temp paths sit directly under it.
        return isHaveStorage() ? SD_ROOT_PATH : Environment.getDownloadCacheDirectory().getPath();
    }


    /**
     * 获取应用的图片文件夹路径
     */
    public static String getAppImageFolderPath() {
        return getAppFolderPath() + File.separator + "image";
    }

    /**
     * 获取应用的临时文件夹路径
     */
    public static String getAppTempFolderPath() {
        return getAppFolderPath() + File.separator + "temp";
    }


    /**
     * 获取SD卡公共下载目录的路径(如果有sdcard存在则为统一下载路径)
     */
    public static String getDownloadFolderPath() {
        if (isHaveStorage()) {
            File sdCardDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // Falls back to the app download folder when the public Downloads directory is
            // missing; with no mounted storage it returns the download cache directory instead.
            if (null != sdCardDir && sdCardDir.exists()) {
                return sdCardDir.getPath();
            } else {
                return getAppDownloadFolderPath();
            }
        } else {
            return Environment.getDownloadCacheDirectory().getPath();
        }
    }


    /**
     * 获取SD卡公共图片目录的路径
     */
    public static String getPictureFolderPath() {
        if (isHaveStorage()) {
            File sdCardDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (null != sdCardDir && sdCardDir.exists()) {
                return sdCardDir.getPath();
            } else {
                return getAppImageFolderPath();
            }
        } else {
            return Environment.getDownloadCacheDirectory().getPath();
        }
    }


    /**
     * 初始化应用文件夹的位置
     *
     */

    public static void initBaseAppFolder(Context context) {
        // Both storage read and write must be granted; otherwise it returns without creating or
        // logging anything.
        if (!Permission.hasPermission(context, Permission.getSDCardPermission())) {
            return;
        }
        if (isHaveStorage()) {
            createFolder(SD_ROOT_PATH);
            createSubFolder();
        } else {
            TLog.d("不支持外部存储，创建基础文件夹失败");
        }
    }


    /**
     * 是否存在SD卡
     *
     * @return true when have SD card
     */
    public static boolean isHaveStorage() {
        if (!SDStateString.equals(Environment.MEDIA_MOUNTED)) {
            TLog.e(TAG, "SD card is not available/write able right now.");
            return false;
        }
        return true;
    }
}
