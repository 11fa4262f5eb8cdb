package com.quariria.base.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.quariria.base.common.TApplication;

import java.io.File;

/**
 * Sends today's debug log file (TApplication's log path) to WeChat, or to any app that takes a
 * file when WeChat is not installed. The file is shared through the app's FileProvider
 * (authority "<package>.fileprovider"), which must cover the external cache directory.
 */
public class ShareLogUtil {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static void shareLogFileToWechat(Activity activity) {
        if (activity == null || !(activity.getApplication() instanceof TApplication)) {
            return;
        }
        String logPath = ((TApplication) activity.getApplication()).getLogPath();
        File file = logPath == null ? null : new File(logPath);
        if (file == null || !file.exists()) {
            Toast.makeText(activity, "日志文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (isInstalled(activity, WECHAT_PACKAGE)) {
            intent.setPackage(WECHAT_PACKAGE);
            activity.startActivity(intent);
        } else {
            activity.startActivity(Intent.createChooser(intent, file.getName()));
        }
    }

    private static boolean isInstalled(Activity activity, String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
