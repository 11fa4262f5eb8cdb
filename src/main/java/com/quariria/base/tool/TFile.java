/*
 * Static file helpers for images and paths: resolving a content Uri to a File through the
 * MediaStore data column, measuring files, checking image validity, saving a Bitmap as JPEG and
 * registering a saved image with the media database. Failures are mostly swallowed and reported as
 * null, -1, an empty string or false. saveBitmapToLocal is the exception and signals failure with
 * IOException.
 */
package com.quariria.base.tool;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @:classDescription 文件工具
 */
public class TFile {

    /**
     * 获取File
     */
    public static File getFileFromUri(Context context, Uri uri) {
        File file = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            ContentResolver contentResolver = context.getContentResolver();
            // Only the DATA column is requested; a null cursor, or an empty result or absent
            // column that makes the read throw, leaves the returned file null.
            Cursor actualimagecursor = contentResolver.query(uri, proj, null, null, null);
            if (actualimagecursor != null) {
                try {
                    actualimagecursor.moveToFirst();
                    int actual_image_column_index = actualimagecursor.getColumnIndex(proj[0]);
                    String img_path = actualimagecursor.getString(actual_image_column_index);
                    file = new File(img_path);
                } finally {
                    // Closed in finally so the cursor is released even when reading the row
                    // throws.
                    actualimagecursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return file;
    }


    /**
     * 获取文件大小
     *
     * @return int 单位：字节
     */
    public static int getFileSize(File file) {
        // -1 marks a file that could not be opened; otherwise the size comes from available() on a
        // freshly opened stream.
        int size = -1;
        try {
            FileInputStream fis = new FileInputStream(file);
            size = fis.available();
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 转换file路径到文件名
     * 例如 /sdcard/download.icon-->/download.icon
     *
     * @param path the path of file
     * @return name of file, starting with "/"
     */
    public static String getNameFromPath(String path) {

        // Examples: null or "" gives ""; "a.png" with no slash is returned as is; "/sdcard/" gives
        // ""; "/sdcard/a.png" gives "/a.png", keeping the leading slash.
        if (path == null || TextUtils.isEmpty(path)) {
            return "";
        }
        if (!path.contains("/")) {
            return path;
        }

        if (path.endsWith("/")) {
            return "";
        }

        return path.substring(path.lastIndexOf("/"));
    }


    /**
     * 20 × 1024 × 1024 = 20,971,520 bytes.
     */
    private static final int MAX_IMG_SIZE = 1024 * 1024 * 20;

    /**
     * 判断是否是有效的图片文件
     * 有效时机:1. 存在 2.文件大小不为0 3.文件大小不超过20MB
     */
    public static boolean isImgFileValid(File file) {
        boolean isValid = false;
        if (file != null && file.exists()) {
            // A size of 0 and the -1 open-failure value are both rejected here; a 5 MB file then
            // passes the next check, while a 21 MB one does not.
            if (getFileSize(file) <= 0) {
                return isValid;
            }
            if (getFileSize(file) <= MAX_IMG_SIZE) {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * 保存图片到本地
     */
    public static void saveBitmapToLocal(String filePath, Bitmap bitmap) throws IOException {
        File file = new File(filePath);
        // Refuses to overwrite: an existing file at the path aborts the call before anything is
        // written.
        if (file.exists()) {
            throw new IOException("图片已存在");
        }

        try {
            if (!file.createNewFile()) {
                throw new IOException("创建文件失败");
            }
        } catch (IOException e) {
            throw new IOException("创建文件失败");
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new IOException("创建文件失败");
        }
        // Quality 100 is the JPEG encoder's highest setting; the content is JPEG whatever
        // extension the path has.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        try {
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            try {
                out.close();
            } catch (IOException ignored) {
            }
            throw new IOException("保存文件失败");
        }
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw new IOException("创建文件失败");
        }
        // Recycled only after a successful write, so the caller must not use the bitmap after a
        // normal return; when an IOException is thrown it is left intact.
        bitmap.recycle();
    }


    /**
     * 扫描文件更新媒体数据库
     *
     * @param file    目标文件
     */
    public static void scanImageFileByPath(Context context, String file) {
        File PictureFile = new File(file);
        ContentValues localContentValues = new ContentValues();
        // The MIME type is fixed to image/jpeg, matching what saveBitmapToLocal writes.
        localContentValues.put(MediaStore.Files.FileColumns.DATA, PictureFile.getAbsolutePath());
        localContentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues);
        // After the row is inserted, this broadcast asks the media scanner to read the file
        // itself.
        Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri localUri = Uri.fromFile(PictureFile);
        localIntent.setData(localUri);
        context.sendBroadcast(localIntent);
    }

    /**
     * 获取相对于外部存储根目录的路径
     */
    private static String getDownloadFolderPath(String localFilePath) {
        // E.g. with external root /storage/emulated/0, the path /storage/emulated/0/x/a.jpg gives
        // x/a.jpg, and a path outside that root gives download/.
        String downloadFoldPath = "download/";
        String basePath = Environment.getExternalStorageDirectory().getPath() + File.separator;
        if (localFilePath.startsWith(basePath)) {
            downloadFoldPath = localFilePath.replace(basePath, "");
        }
        return downloadFoldPath;
    }

    /**
     * 文件是否存在
     */
    public static boolean isValidPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // False for directories as well as for missing paths.
        return file.exists() && file.isFile();
    }

}
