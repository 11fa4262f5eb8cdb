package com.quariria.security.util;

import android.content.Context;

import java.io.File;

/**
 * Where the security engine keeps its files.
 */
public final class StorageUtil {
    private StorageUtil() {
    }

    /**
     * The engine's directory in the app's private files dir (created by the caller).
     */
    public static String getStorageDir(Context context) {
        return new File(context.getFilesDir(), "security").getAbsolutePath();
    }
}
