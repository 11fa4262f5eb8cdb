/*
 * Gathers device and app details on Android and joins them into one text record, with getDetail as
 * the main entry. getDetail pulls the phone model, the maximum heap in KiB, the screen metrics
 * when the context is an Activity, the OS release, two values from the CacheManager singleton, the
 * app version name and the fields of a QuaririaSDKVersion. The version name is found by
 * reflection, with class, method and field names rebuilt at run time: decodeString uses the four
 * cipher keys set by initKeys in the static initializer, and decodeTable reads encodedTable. All
 * members are static, and the two counter fields are shared by every method.
 */
package com.quariria.key.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.cipher.util.CharPairCipher;
import com.quariria.key.cache.CacheManager;

public class SDKInfo {
    /**
     * The four keys passed to CharPairCipher.decode by decodeString, in the order key2, key3,
     * key1, key4; they hold their values only after initKeys has run.
     */
    private static char cipherKey1;
    private static char cipherKey2;
    private static char cipherKey3;
    private static char cipherKey4;
    /**
     * counterA and counterB are reassigned throughout as non-negative sums taken modulo 128, so
     * they stay within 0 to 127.
     */
    private static int counterA = 1;
    /**
     * Byte source read by index in decodeTable and getPackageName.
     */
    private static byte[] encodedTable;
    public static final int tableSize;
    private static int counterB;

    static {
        // initKeys runs first so that the cipher keys are set before anything in the class decodes
        // a string.
        initKeys();
        encodedTable = new byte[]{};
        tableSize = 196;
        int v = counterA + 81;
        counterB = v % 128;
        int parity = v % 2;
    }

    /**
     * Decodes a string stored as encrypted character pairs; the first decoded
     * character holds the length of the text that follows.
     */
    private static String decodeString(String source) {
        Object chars = source;
        if (source != null) {
            int v = counterB + 5;
            counterA = v % 128;
            int parity = v % 2;
            chars = source.toCharArray();
        }
        char[] BYTES = (char[]) chars;
        char[] target = new char[BYTES.length];
        char[] temp = new char[2];
        // Decodes the input two chars at a time through the temp buffer, so the input length must
        // be even or reading BYTES[nextIndex] runs past the end.
        for (int firstTemp2 = 0; firstTemp2 < BYTES.length; firstTemp2 += 2) {
            int v = counterB + 73;
            counterA = v % 128;
            int parity = v % 2;
            temp[0] = BYTES[firstTemp2];
            int nextIndex = firstTemp2 + 1;
            temp[1] = BYTES[nextIndex];
            CharPairCipher.decode(temp, cipherKey2, cipherKey3, cipherKey1, cipherKey4);
            target[firstTemp2] = temp[0];
            target[nextIndex] = temp[1];
        }
        // For example, a decoded buffer of 6 chars whose first char is 4 yields the 4 chars at
        // indexes 1 to 4; a length larger than the rest of the buffer makes the String constructor
        // throw.
        char len = target[0];
        String result = new String(target, 1, len);
        int v = counterB + 89;
        counterA = v % 128;
        int parity = v % 2;
        return result;
    }

    private static String getAllowMemorySize() {
        // maxMemory is in bytes, and dividing by 1024 before narrowing to int gives KiB, so
        // 268435456 bytes becomes 262144.
        int size = (int) (Runtime.getRuntime().maxMemory() / 1024L);
        String s = new StringBuilder().append(size).append("").toString();
        int v = counterB + 27;
        counterA = v % 128;
        int parity = v % 2;
        return s;
    }

    /**
     * Concatenates the values in a fixed order with no separators, since every empty append adds
     * nothing, and ends with a newline; getDisplayMetrics adds its own newline mid-record, and
     * getSDKVersion builds a fresh object on each of its three calls.
     */
    public static String getDetail(Context context) {
        String s = new StringBuilder("")
                .append(getPhoneModel()).append("")
                .append(getAllowMemorySize()).append("")
                .append(getDisplayMetrics(context)).append("").append(getSystemVersion())
                .append("").append(CacheManager.getInstance().getPrimaryInfo()).append("")
                .append(CacheManager.getInstance().getSecondaryInfo()).append("")
                .append(getFullAppVersion(context)).append("")
                .append(getSDKVersion(context).getVersion()).append("")
                .append(getSDKVersion(context).getReleaseDate()).append("")
                .append(getSDKVersion(context).getCommitId()).append("\n").toString();
        int v = counterB + 27;
        counterA = v % 128;
        if (v % 2 == 0) {
            ((SDKInfo) null).superHashCode();
        }
        return s;
    }

    /**
     * Gives an empty string for any context that is not an Activity, because the metrics are read
     * through the Activity's window manager.
     */
    private static String getDisplayMetrics(Context context) {
        int v = counterB + 75;
        counterA = v % 128;
        if (v % 2 == 0) {
            boolean isActivity = context instanceof Activity;
            int length = ((Object[]) null).length;
            if (!isActivity) {
                int v2 = counterB + 111;
                counterA = v2 % 128;
                int parity = v2 % 2;
                return "";
            }
        } else if (!(context instanceof Activity)) {
            int v2 = counterB + 111;
            counterA = v2 % 128;
            int parity = v2 % 2;
            return "";
        }
        // getRealMetrics reports the full display size; for example, 1080, 2340, 440 and 2.75
        // produce "108023404402.75" followed by a newline.
        DisplayMetrics m = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(m);
        int screenWidth = m.widthPixels;
        int screenHeight = m.heightPixels;
        return new StringBuilder().append(screenWidth).append("").append(screenHeight).append("")
                .append(m.densityDpi).append("").append(m.density).append("\n").toString();
    }

    /**
     * StringBuilder.append turns a null version name into the text null instead of failing.
     */
    private static String getFullAppVersion(Context context) {
        String temp = new StringBuilder("").append(getVersionName(context)).append("").toString();
        int v = counterB + 21;
        counterA = v % 128;
        if (v % 2 == 0) {
            ((SDKInfo) null).superHashCode();
        }
        return temp;
    }

    /**
     * Calls, by reflection on the context's PackageManager, a method taking the package name and
     * the int 0, with class and method names from decodeString; any Exception is printed and
     * yields null, which getVersionName treats as no version.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            int v = counterA + 119;
            counterB = v % 128;
            int parity = v % 2;
            PackageInfo info;
            try {
                PackageManager packageManager = context.getPackageManager();
                String packageName = getPackageName(context);
                int v2 = counterA + 67;
                counterB = v2 % 128;
                int parity2 = v2 % 2;
                try {
                    Object[] args = new Object[2];
                    args[1] = 0;
                    args[0] = packageName;
                    info = (PackageInfo) Class.forName(decodeString("")
                            .intern())
                            .getMethod(decodeString("")
                            .intern(), String.class, int.class).invoke(packageManager, args);
                } catch (Throwable cause) {
                    // Reflection wraps exceptions thrown by the invoked method, so the cause is
                    // rethrown to make the handler below see the real exception.
                    Throwable THROWABLE = cause.getCause();
                    if (THROWABLE != null) {
                        throw THROWABLE;
                    }
                    throw cause;
                }
            } catch (Exception e) {
                e.printStackTrace();
                info = null;
            }
            int v3 = counterA + 87;
            counterB = v3 % 128;
            int parity3 = v3 % 2;
            return info;
        } catch (Throwable t) {
            // Errors and other throwables that are not Exceptions pass through rethrow unchanged
            // to the caller.
            throw rethrow(t);
        }
    }

    /**
     * Gives an empty string for a null context; otherwise it calls, by reflection on the context,
     * a method with no arguments whose class and method names decodeTable builds from encodedTable
     * bytes.
     */
    private static String getPackageName(Context context) {
        try {
            if (context == null) {
                int v = counterB + 69;
                counterA = v % 128;
                if (v % 2 == 0) {
                    ((SDKInfo) null).superHashCode();
                }
                return "";
            }
            int v = counterA + 79;
            counterB = v % 128;
            int parity = v % 2;
            int v2 = counterA + 79;
            counterB = v2 % 128;
            int parity2 = v2 % 2;
            try {
                byte classOffset = encodedTable[38];
                byte classSize = classOffset;
                Class<?> c = Class.forName(decodeTable(classOffset, classSize, (byte) (classSize + 1)));
                byte methodSeed = (byte) (encodedTable[5] - 1);
                // Passing null as the parameter types and as the arguments stands for a method
                // with no parameters.
                return (String) c.getMethod(decodeTable(methodSeed, methodSeed, encodedTable[38]), null).invoke(context, null);
            } catch (Throwable cause) {
                // Unlike getPackageInfo, no failure is caught here, so the unwrapped exception
                // propagates to the caller through rethrow.
                Throwable THROWABLE = cause.getCause();
                if (THROWABLE != null) {
                    throw THROWABLE;
                }
                throw cause;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns the device brand, a value that getDetail does not include.
     */
    public static String getPhoneBrand() {
        int v1 = counterB + 81;
        counterA = v1 % 128;
        int parity = v1 % 2;
        String BRAND = Build.BRAND;
        int v2 = counterA + 51;
        counterB = v2 % 128;
        int parity2 = v2 % 2;
        return BRAND;
    }

    public static String getPhoneModel() {
        int v1 = counterA + 45;
        counterB = v1 % 128;
        String MODEL;
        if (v1 % 2 == 0) {
            MODEL = Build.MODEL;
        } else {
            MODEL = Build.MODEL;
            int length = ((Object[]) null).length;
        }
        int v2 = counterB + 51;
        counterA = v2 % 128;
        int parity = v2 % 2;
        return MODEL;
    }

    /**
     * The context argument is not read, and every field of the new object is left empty.
     */
    public static QuaririaSDKVersion getSDKVersion(Context context) {
        QuaririaSDKVersion version = new QuaririaSDKVersion();
        version.setVersion("");
        version.setCommitId("");
        version.setReleaseDate("");
        int v4 = counterB + 13;
        counterA = v4 % 128;
        if (v4 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return version;
    }

    /**
     * Build.VERSION.RELEASE is the user-visible OS release string.
     */
    private static String getSystemVersion() {
        int v1 = counterB + 81;
        counterA = v1 % 128;
        int parity = v1 % 2;
        String VERSION = Build.VERSION.RELEASE;
        int v2 = counterB + 67;
        counterA = v2 % 128;
        int parity2 = v2 % 2;
        return VERSION;
    }

    /**
     * Reads, by reflection, a field named by decodeString from the PackageInfo; getPackageInfo is
     * called once to test for null and again to get the object read.
     */
    private static String getVersionName(Context context) {
        try {
            int v = counterA + 125;
            counterB = v % 128;
            // Leaving this labeled block, by break on a null context or by falling through on a
            // null PackageInfo, leads to the shared empty-result exit below.
            lookup:
            {
                if (v % 2 != 0) {
                    int zero = 43 / 0;
                    if (context == null) {
                        break lookup;
                    }
                } else if (context == null) {
                    break lookup;
                }
                int v2 = counterB + 25;
                counterA = v2 % 128;
                PackageInfo packageInfo;
                if (v2 % 2 == 0) {
                    PackageInfo firstInfo = getPackageInfo(context);
                    int length = ((Object[]) null).length;
                    if (firstInfo != null) {
                        packageInfo = getPackageInfo(context);
                        return (String) Class.forName(decodeString("")
                                .intern())
                                .getField(decodeString("")
                                .intern()).get(packageInfo);
                    }
                } else if (getPackageInfo(context) != null) {
                    packageInfo = getPackageInfo(context);
                    return (String) Class.forName(decodeString("")
                            .intern())
                            .getField(decodeString("")
                            .intern()).get(packageInfo);
                }
            }
            int v3 = counterA + 79;
            counterB = v3 % 128;
            if (v3 % 2 == 0) {
                return "";
            }
            int zero = 17 / 0;
            return "";
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Builds a string from the encoded byte table.
     */
    private static String decodeTable(int offset, short version, int year) {
        int v4 = counterB + 17;
        counterA = v4 % 128;
        byte[] table;
        byte[] batch;
        int index;
        int position;
        int size;
        int value;
        if (v4 % 2 != 0) {
            table = encodedTable;
            // For example, version 2 gives 5 bytes and year 3 gives a start value of 85; with
            // table bytes 2 and 5 the next values are 75 and 62.
            size = 23 - version * 9;
            value = 103 - year * 6;
            index = offset * 22 + 4;
            batch = new byte[size];
            position = 0;
            if (table == null) {
                value = size - value - 8;
                index++;
            }
        } else {
            table = encodedTable;
            size = 13 << version + 71;
            value = 9 - (year << 108);
            index = offset * 114 + 46;
            batch = new byte[size];
            position = 1;
            if (table == null) {
                value = size - value - 8;
                index++;
            }
        }
        while (true) {
            int next = position + 1;
            batch[position] = (byte) value;
            // Each value is written before the check, so the loop ends just after filling the last
            // slot, size - 1.
            if (next == size) {
                String result = new String(batch, 0);
                int v = counterB + 31;
                counterA = v % 128;
                if (v % 2 == 0) {
                    int zero = 65 / 0;
                }
                return result;
            }
            value = value - table[index] - 8;
            index++;
            position = next;
        }
    }

    /**
     * Only assigns the four fixed key constants, so calling it again leaves decoding unchanged.
     */
    static void initKeys() {
        cipherKey2 = '\u1b18';
        cipherKey1 = '\u58bb';
        cipherKey4 = '\u4bde';
        cipherKey3 = '\ubde0';
    }

    /**
     * Throws any Throwable without declaring it, because the cast to the erased type T is
     * unchecked; the RuntimeException return type lets callers write throw rethrow(t) so the
     * compiler treats that branch as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
