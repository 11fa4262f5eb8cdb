/*
 * Connects the BaseTa contract to a TaAdmin and a Virtualkey instance. init checks a phone-state
 * permission result, obtains both instances through initAdmin, and then reads bytes from
 * TaAdmin.getDeviceStatus. From these it reports an error code, reports success, or starts an
 * install whose outcome reaches the caller through an InstallListener. getTaInfo, checkTaReady and
 * isTeeChanged read the same taAdmin field, so their results depend on initAdmin having set it
 * first. The static counters opCounter and stateCounter are shared by every instance and rewritten
 * on most calls, and their parity picks between branches. decodeString and decodeKey build
 * reflection names from the static tables.
 */
package com.quariria.key.gemalto.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.gemalto.virtualkey.api.virtualkey.Virtualkey;
import com.gemalto.virtualkey.taadmin.TaAdmin;
import com.quariria.key.callback.tee.InitCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tee.adapter.BaseTa;
import com.quariria.key.tee.adapter.TeeInfo;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.util.encoders.Hex;

public class GemaltoBaseTa extends BaseTa {
    /**
     * Source characters for decodeString, which copies a slice of it by offset and length;
     * initDecodeTable sets it once from the static initializer.
     */
    private static char[] decodeTable;
    // Scrambling counters, updated on most calls.
    private static int opCounter = 1;
    /**
     * Read by index in decodeKey and hasPhoneStatePermission, so those indexes must fall inside
     * this array.
     */
    private static byte[] keyBytes;
    public static final int MAX_RETRIES;
    /**
     * Paired with opCounter: each update stores the other counter plus a constant, modulo 128, so
     * for non-negative values both stay within 0..127.
     */
    private static int stateCounter;
    /**
     * Set lazily by initAdmin and kept afterwards; most readers check it for null first, but
     * isStatusZero does not.
     */
    private TaAdmin taAdmin;
    /**
     * Obtained in initAdmin together with taAdmin and left package-visible.
     */
    Virtualkey      virtualkey;

    static {
        initDecodeTable();
        keyBytes = new byte[]{};
        MAX_RETRIES = 252;
        // With opCounter starting at 1, next is 46 and stateCounter starts at 46.
        int next = opCounter + 45;
        stateCounter = next % 128;
        int parity = next % 2;
    }

    static void initDecodeTable() {
        decodeTable = new char[]{};
    }

    /**
     * Returns false when READ_PHONE_STATE is granted (result 0) or when any step fails. For a
     * denied result it returns true only when opCounter + 51 is even: for example, opCounter 1
     * gives 52 and true. init treats true as error 1012. The package name and PackageInfo are
     * fetched by reflection, using names built at run time.
     */
    private static boolean hasPhoneStatePermission(Context context) {
        try {
            int next = stateCounter + 69;
            opCounter = next % 128;
            int parity = next % 2;
            int permissionState;
            checked: {
                Throwable error;
                failed: {
                    PackageManager packageManager;
                    Object packageName;
                    try {
                        packageManager = context.getPackageManager();
                        try {
                            byte keyByte = (byte) (keyBytes[5] - 1);
                            Class<?> contextClass = Class.forName(decodeKey(keyByte, keyByte, (byte) -keyByte));
                            byte nameKey = keyBytes[38];
                            // The method looked up here is invoked on context with no arguments,
                            // and its result is passed on as the first argument of the
                            // PackageManager call below.
                            packageName = contextClass.getMethod(decodeKey(nameKey, nameKey, (byte) -keyBytes[4]),
                                    (Class<?>[]) null).invoke(context, (Object[]) null);
                        } catch (Throwable throwable) {
                            // Unwraps the exception of the reflectively invoked target so that its
                            // own Exception reaches the catch below. A Throwable that is not an
                            // Exception passes on to the outer catch and is rethrown unchecked.
                            Throwable cause = throwable.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw throwable;
                        }
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                    int next2 = opCounter + 49;
                    stateCounter = next2 % 128;
                    int parity2 = next2 % 2;
                    PackageInfo packageInfo;
                    try {
                        // The arguments are ordered to match the (String, int) signature looked up
                        // below: the package name first, then flags 0.
                        Object[] args = new Object[2];
                        args[1] = 0;
                        args[0] = packageName;
                        packageInfo = (PackageInfo) Class.forName(decodeString("",
                                new int[]{}, PhoneNumberUtils.isVoiceMailNumber("")).intern())
                                .getMethod(decodeString(null, new int[]{}, !Gravity.isHorizontal(0)).intern(),
                                        String.class, int.class)
                                .invoke(packageManager, args);
                    } catch (Throwable throwable) {
                        try {
                            Throwable cause = throwable.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw throwable;
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                    }
                    try {
                        // Apps that target an SDK below 23 are checked with PermissionChecker;
                        // newer targets use ContextCompat.
                        if (packageInfo.applicationInfo.targetSdkVersion < 23) {
                            permissionState = PermissionChecker.checkSelfPermission(context, "android.permission.READ_PHONE_STATE");
                            break checked;
                        }
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                    int next3 = opCounter + 115;
                    stateCounter = next3 % 128;
                    int parity3 = next3 % 2;
                    try {
                        permissionState = ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE");
                        break checked;
                    } catch (Exception e) {
                        error = e;
                    }
                }
                // A failure sets the same state as a granted permission, so the method then
                // returns false.
                LogUtils.e("GemaltoBaseTa", "Failed: " + error.getMessage());
                permissionState = 0;
            }
            if (permissionState == 0) {
                return false;
            }
            int next4 = opCounter + 51;
            stateCounter = next4 % 128;
            return next4 % 2 == 0;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * A null context gives false with no side effects. Otherwise each instance is fetched only
     * while its field is still null, so repeated calls reuse the first TaAdmin and Virtualkey.
     */
    final boolean initAdmin(Context context) {
        if (context == null) {
            return false;
        }
        if (taAdmin == null) {
            int next = stateCounter + 119;
            opCounter = next % 128;
            int parity = next % 2;
            taAdmin = TaAdmin.getInstance(context);
        }
        if (virtualkey == null) {
            int next = stateCounter + 75;
            opCounter = next % 128;
            if (next % 2 == 0) {
                virtualkey = Virtualkey.getInstance(context);
                int quotient = 93 / 0;
            } else {
                virtualkey = Virtualkey.getInstance(context);
            }
        }
        int next = opCounter + 37;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            return true;
        }
        int quotient = 67 / 0;
        return true;
    }

    /**
     * Formats the first status byte as unpadded lowercase hex and compares it with "2". The & 255
     * turns a signed byte such as -1 into 255 ("ff"); 0x02 gives "2", while 0x12 gives "12" and so
     * false. With no taAdmin the result is false.
     */
    private boolean isDeviceLocked() {
        int next = opCounter + 109;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            if (taAdmin != null) {
                String status = Integer.toHexString(taAdmin.getDeviceStatus()[0] & 255);
                LogUtils.d("GemaltoBaseTa", "" + status);
                return "2".equals(status);
            }
        } else {
            TaAdmin admin = taAdmin;
            int length = ((Object[]) null).length;
            if (admin != null) {
                String status = Integer.toHexString(taAdmin.getDeviceStatus()[0] & 255);
                LogUtils.d("GemaltoBaseTa", "" + status);
                return "2".equals(status);
            }
        }
        int next2 = stateCounter + 89;
        opCounter = next2 % 128;
        if (next2 % 2 == 0) {
            int length = ((Object[]) null).length;
            return false;
        }
        return false;
    }

    /**
     * Precondition: initAdmin must have set taAdmin, because there is no null check here. Returns
     * true only when the first status byte is 0.
     */
    final boolean isStatusZero() {
        int next = stateCounter + 85;
        opCounter = next % 128;
        int parity = next % 2;
        String status = Integer.toHexString(taAdmin.getDeviceStatus()[0] & 255);
        LogUtils.d("GemaltoBaseTa", "" + status);
        boolean isZero = "0".equals(status);
        int next2 = stateCounter + 17;
        opCounter = next2 % 128;
        int parity2 = next2 % 2;
        return isZero;
    }

    /**
     * Checks the second status byte instead of the first: zero gives true, and a missing taAdmin
     * gives false. init treats true as error 1000.
     */
    final boolean isSecondaryStatusOk() {
        if (taAdmin != null) {
            String status = Integer.toHexString(taAdmin.getDeviceStatus()[1] & 255);
            LogUtils.d("GemaltoBaseTa", "" + status);
            boolean isZero = "0".equals(status);
            int next = stateCounter + 107;
            opCounter = next % 128;
            int parity = next % 2;
            return isZero;
        }
        int next = opCounter + 81;
        stateCounter = next % 128;
        return false;
    }

    /**
     * Calls a no-argument method declared directly on taAdmin's runtime class; inherited methods
     * are not found by getDeclaredMethod. A missing taAdmin, a result that is not a Boolean, or a
     * reflection exception all give false, and the exception is logged.
     */
    private boolean isTeeIdChanged() {
        int next = opCounter + 115;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            TaAdmin admin = taAdmin;
            int length = ((Object[]) null).length;
            if (admin == null) {
                return false;
            }
        } else if (taAdmin == null) {
            return false;
        }
        Exception error;
        failed: {
            Object invoke;
            try {
                invoke = taAdmin.getClass().getDeclaredMethod("").invoke(taAdmin);
                if (!(invoke instanceof Boolean)) {
                    return false;
                }
            } catch (Exception e) {
                error = e;
                break failed;
            }
            int next2 = stateCounter + 97;
            opCounter = next2 % 128;
            if (next2 % 2 != 0) {
                return (Boolean) invoke;
            }
            boolean booleanValue = (Boolean) invoke;
            try {
                ((GemaltoBaseTa) null).superHashCode();
                return booleanValue;
            } catch (Exception e) {
                error = e;
            }
        }
        LogUtils.d(this, "isTeeIdChanged reflect error !!!!" + error.toString());
        return false;
    }

    /**
     * True only when taAdmin is set, the first status byte reads "2", and isTAInstalled reports
     * false.
     */
    private boolean shouldInstallTa() {
        if (taAdmin != null) {
            if (!isDeviceLocked() || taAdmin.isTAInstalled()) {
                return false;
            }
            int next = stateCounter + 123;
            opCounter = next % 128;
            return true;
        }
        int next = stateCounter + 45;
        opCounter = next % 128;
        int parity = next % 2;
        return false;
    }

    /**
     * Without taAdmin an empty TeeInfo is returned. Otherwise the major and minor versions come
     * from version bytes 6 and 7, and the device, TA and TEE ids are hex-encoded, with an empty
     * value stored as "". An exception is logged, and the TeeInfo filled so far is returned.
     */
    @Override
    public final TeeInfo getTaInfo() {
        TeeInfo teeInfo = new TeeInfo();
        TaAdmin admin = taAdmin;
        if (admin == null) {
            int next = opCounter + 23;
            stateCounter = next % 128;
            if (next % 2 == 0) {
                return teeInfo;
            }
            int quotient = 63 / 0;
            return teeInfo;
        }
        try {
            byte[] version = admin.getVersion();
            if (version != null) {
                int next = stateCounter + 5;
                opCounter = next % 128;
                int parity = next % 2;
            }
            // Guarantees that indexes 6 and 7 exist: a null or 5-byte version is replaced by eight
            // zero bytes.
            if (version == null || version.length < 8) {
                LogUtils.e("GemaltoBaseTa", "TA version is null");
                version = new byte[8];
            }
            String format1 = String.format("", version[6]);
            String format = String.format("", version[7]);
            String hexString = Hex.toHexString(this.taAdmin.getDeviceID());
            String hexString2 = Hex.toHexString(this.taAdmin.getTaId());
            String hexString3 = Hex.toHexString(this.taAdmin.getTeeId());
            teeInfo.setMajorVersion(TextUtils.isEmpty(format1) ? "" : format1);
            if (TextUtils.isEmpty(format)) {
                int next = opCounter + 71;
                stateCounter = next % 128;
                if (next % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                format = "";
            }
            teeInfo.setMinorVersion(format);
            if (TextUtils.isEmpty(hexString)) {
                int next = opCounter + 45;
                stateCounter = next % 128;
                int parity = next % 2;
                hexString = "";
            }
            teeInfo.setDeviceId(hexString);
            if (TextUtils.isEmpty(hexString3)) {
                hexString3 = "";
            } else {
                int next = stateCounter + 61;
                opCounter = next % 128;
                int parity = next % 2;
            }
            teeInfo.setTeeId(hexString3);
            teeInfo.setTaId(!TextUtils.isEmpty(hexString2) ? hexString2 : "");
            return teeInfo;
        } catch (Exception e) {
            LogUtils.e("GemaltoBaseTa", e);
            return teeInfo;
        }
    }

    @Override
    public final boolean checkTaReady(Context context) {
        int next = opCounter + 19;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            boolean ready = initAdmin(context);
            int quotient = 69 / 0;
            if (!ready) {
                return false;
            }
        } else if (!initAdmin(context)) {
            return false;
        }
        boolean isDevice = isDeviceLocked();
        int next2 = opCounter + 51;
        stateCounter = next2 % 128;
        int parity = next2 % 2;
        return isDevice;
    }

    @Override
    public final void init(Context context, InitCallback initCallback) {
        int next = stateCounter + 125;
        opCounter = next % 128;
        int parity = next % 2;
        if (initCallback == null) {
            throw new IllegalArgumentException("You must pass me initCallback");
        }
        if (hasPhoneStatePermission(context)) {
            int next2 = opCounter + 23;
            stateCounter = next2 % 128;
            int parity2 = next2 % 2;
            initCallback.onError(1012);
            return;
        }
        if (!initAdmin(context)) {
            int next2 = stateCounter + 1;
            opCounter = next2 % 128;
            if (next2 % 2 == 0) {
                initCallback.onError(28079);
                return;
            }
            initCallback.onError(3000);
            return;
        }
        try {
            if (isSecondaryStatusOk()) {
                initCallback.onError(1000);
                return;
            }
            if (!isTeeIdChanged()) {
                int next2 = stateCounter + 11;
                opCounter = next2 % 128;
                boolean installNeeded;
                if (next2 % 2 != 0) {
                    installNeeded = shouldInstallTa();
                } else {
                    installNeeded = shouldInstallTa();
                    int length = ((Object[]) null).length;
                }
                if (!installNeeded) {
                    LogUtils.d(this, "" + ByteTools.hexBytes2String(this.taAdmin.getTeeId()));
                    if (isDeviceLocked()) {
                        initCallback.onSuccess();
                        return;
                    }
                    // Returns without calling the callback; InstallListener calls it when the
                    // install ends.
                    this.taAdmin.installTA(null, new InstallListener(initCallback));
                    int next3 = opCounter + 99;
                    stateCounter = next3 % 128;
                    int parity3 = next3 % 2;
                    return;
                }
            }
            initCallback.onError(1006);
        } catch (Exception e2) {
            LogUtils.e("GemaltoBaseTa", e2.toString());
            initCallback.onError(9800);
        }
    }

    @Override
    public final boolean isTeeChanged() {
        if (taAdmin != null) {
            boolean booleanValue;
            try {
                Object invoke = taAdmin.getClass().getDeclaredMethod("resetTee").invoke(taAdmin);
                if (!(invoke instanceof Boolean)) {
                    return true;
                }
                booleanValue = (Boolean) invoke;
            } catch (Exception e) {
                LogUtils.d(this, "isTeeIdChanged reflect error !!!!" + e.toString());
                return true;
            }
            int next = opCounter + 45;
            stateCounter = next % 128;
            if (next % 2 != 0) {
                int length = ((Object[]) null).length;
                return booleanValue;
            }
            return booleanValue;
        }
        int next = opCounter + 87;
        stateCounter = next % 128;
        return true;
    }

    // Builds a string from decodeTable using offset, length, shift and rotation from array.
    private static String decodeString(String encoded, int[] array, boolean reverse) {
        try {
            int next = opCounter + 27;
            stateCounter = next % 128;
            if (next % 2 != 0) {
                int quotient = 55 / 0;
            }
            byte[] bits = encoded != null ? encoded.getBytes("ISO-8859-1") : null;
            int offset = array[0];
            int length = array[1];
            int shift = array[2];
            int rotation = array[3];
            char[] tmpContent = new char[length];
            System.arraycopy(decodeTable, offset, tmpContent, 0, length);
            if (bits != null) {
                char[] copiedArray = new char[length];
                int next2 = stateCounter + 121;
                opCounter = next2 % 128;
                int parity2 = next2 % 2;
                char preNum = '\0';
                for (int j = 0; j < length; j++) {
                    if (bits[j] == 1) {
                        // Each output is the source char doubled, plus the bit, minus the previous
                        // output. Example: source 3, bit 1, previous 2 gives 3*2 + 1 - 2 = 5.
                        copiedArray[j] = (char) ((tmpContent[j] << 1) + 1 - preNum);
                    } else {
                        copiedArray[j] = (char) ((tmpContent[j] << 1) - preNum);
                    }
                    preNum = copiedArray[j];
                }
                tmpContent = copiedArray;
            }
            if (rotation > 0) {
                int next2 = stateCounter + 71;
                opCounter = next2 % 128;
                int parity2 = next2 % 2;
                char[] copiedArray = new char[length];
                System.arraycopy(tmpContent, 0, copiedArray, 0, length);
                // Rotates left by rotation places. For example, with length 5 and rotation 2,
                // "abcde" becomes "cdeab".
                int rest = length - rotation;
                System.arraycopy(copiedArray, 0, tmpContent, rest, rotation);
                System.arraycopy(copiedArray, rotation, tmpContent, 0, rest);
            }
            if (reverse) {
                char[] copiedArray = new char[length];
                for (int i = 0; i < length; i++) {
                    copiedArray[i] = tmpContent[length - i - 1];
                }
                tmpContent = copiedArray;
            }
            if (shift > 0) {
                for (int i = 0; i < length; i++) {
                    // array[2] is the same value as shift, so every char is lowered by shift.
                    tmpContent[i] -= array[2];
                }
            }
            return new String(tmpContent);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds a string by walking keyBytes from the given seeds.
    private static String decodeKey(int seedInt, int keyCount, int counter) {
        int next = stateCounter + 73;
        opCounter = next % 128;
        int keyIndex;
        byte[] decryptedKeyBlock;
        byte[] keyDec;
        int buffSize;
        int keyBlockCounter;
        int blockOffset;
        if (next % 2 == 0) {
            buffSize = keyCount % 19 + 80;
            keyIndex = counter + 51;
            keyBlockCounter = seedInt - 11 + 81;
            keyDec = keyBytes;
            decryptedKeyBlock = new byte[buffSize];
            // Starting at 1 leaves byte 0 of the buffer at zero.
            blockOffset = 1;
        } else {
            buffSize = keyCount * 9 + 14;
            keyIndex = counter + 4;
            keyBlockCounter = 103 - seedInt * 6;
            keyDec = keyBytes;
            decryptedKeyBlock = new byte[buffSize];
            blockOffset = 0;
        }
        if (keyDec == null) {
            keyBlockCounter = buffSize - keyBlockCounter - 8;
        }
        while (true) {
            keyIndex++;
            decryptedKeyBlock[blockOffset] = (byte) keyBlockCounter;
            blockOffset++;
            if (blockOffset == buffSize) {
                // The high-byte constructor maps each byte b to the char b & 0xff.
                String decodeKey = new String(decryptedKeyBlock, 0);
                int next2 = opCounter + 71;
                stateCounter = next2 % 128;
                int parity2 = next2 % 2;
                return decodeKey;
            }
            keyBlockCounter = keyBlockCounter - keyDec[keyIndex] - 8;
        }
    }

    /**
     * Lets a checked Throwable escape without a throws clause; its RuntimeException return type
     * lets callers write throw rethrow(...). It never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Calls the superclass hashCode, skipping any override in a subclass.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
