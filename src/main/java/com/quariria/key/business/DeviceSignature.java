/*
 * Produces a hex digest from the app's first signing certificate and its package name. It gets the
 * package name and the package info through reflection, using class and member names built by
 * decodeBytes and decodeString. It hashes the certificate bytes with SHA-1 and formats that hash
 * as upper-case hex. It inserts the hex form of the package name into the middle of that text,
 * hashes the result again and returns it as hex. The static counters opaqueCounter and
 * opaqueMirror are updated at many steps but only choose between branches. Any exception along the
 * way is logged and the method returns an empty string.
 */
package com.quariria.key.business;

import android.content.Context;
import android.content.pm.PackageManager;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.util.SystemUtil;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * 通过反射读取签名数据并计算摘要
 */

public final class DeviceSignature {
    // 混淆插入的分支计数器
    private static int opaqueCounter = 1;
    /**
     * Key that decodeString mixes into every character; initKey sets it during static
     * initialisation.
     */
    private static long xorKey;
    /**
     * Holds the bytes that decodeBytes walks, and the seeds that getSignatureHash reads to call
     * decodeBytes.
     */
    private static byte[] decodeTable;
    public static final int sizeLimit;
    private static int opaqueMirror;

    static {
        // Runs first so xorKey is set before any decode call can use it.
        initKey();
        decodeTable = new byte[]{};
        sizeLimit = 66;
        // opaqueCounter starts at 1, so step is 42 and opaqueMirror becomes 42; 42 is even, so the
        // parity test below is false and initialisation finishes normally.
        int step = opaqueCounter + 41;
        opaqueMirror = step % 128;
        if (step % 2 != 0) {
            try {
                int zero = 15 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Each stage that can fail records its exception and leaves the labelled failed block, ending
     * in the log and empty return below. A Throwable that is not an Exception escapes to the outer
     * catch and is rethrown unchanged.
     */
    public static String getSignatureHash(Context context) {
        try {
            int step = opaqueMirror + 39;
            opaqueCounter = step % 128;
            int parity = step % 2;
            String md5Str = "";
            Exception exception;
            failed:
            {
                PackageManager pm;
                managerReady:
                {
                    try {
                        // On the first call opaqueMirror is 42, so step is 81 and parity is 1;
                        // this leaves managerReady early with the PackageManager in hand.
                        if (parity != 0) {
                            pm = context.getPackageManager();
                            break managerReady;
                        }
                        pm = context.getPackageManager();
                    } catch (Exception ex) {
                        exception = ex;
                        break failed;
                    }
                    // 此分支总会抛出NullPointerException
                    try {
                        try {
                            int nullLength = ((Object[]) null).length;
                        } catch (Exception ex) {
                            exception = ex;
                            break failed;
                        }
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                Object cn;
                try {
                    try {
                        byte first = decodeTable[38];
                        byte second = first;
                        // The class name and method name both come from decodeBytes; the method is
                        // invoked on context with no arguments, and its result is used later as
                        // the package name.
                        Class<?> owner = Class.forName(decodeBytes(first, second, (byte) (second + 1)));
                        byte third = (byte) (decodeTable[5] - 1);
                        cn = owner.getMethod(decodeBytes(third, third, decodeTable[38]), null).invoke(context, null);
                    } catch (Throwable th) {
                        // Unwraps the InvocationTargetException from invoke, so the exception
                        // recorded is the one the called method threw.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                } catch (Exception ex) {
                    exception = ex;
                    break failed;
                }
                int step2 = opaqueCounter + 75;
                opaqueMirror = step2 % 128;
                int parity2 = step2 % 2;
                Object packageInfo;
                try {
                    Object[] args = new Object[2];
                    // The arguments are the name obtained above and flag 64, which is
                    // PackageManager.GET_SIGNATURES, so the returned package info carries the
                    // signatures array.
                    args[1] = 64;
                    args[0] = cn;
                    packageInfo = Class.forName(decodeString("")
                            .intern())
                            .getMethod(decodeString("")
                                    .intern(), String.class, int.class).invoke(pm, args);
                } catch (Throwable th) {
                    try {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    } catch (Exception ex) {
                        exception = ex;
                        break failed;
                    }
                }
                MessageDigest messagedigest;
                byte[] md5SrcArr;
                StringBuilder pkNames;
                int length;
                int index;
                try {
                    // Only element 0 of the signatures array is used; an empty array throws, and
                    // the method ends on the failure path.
                    Object sign = ((Object[]) Class.forName(decodeString("")
                            .intern())
                            .getField(decodeString("")
                                    .intern()).get(packageInfo))[0];
                    byte[] signBytes;
                    try {
                        signBytes = (byte[]) Class.forName(decodeString("")
                                .intern()).getMethod("toByteArray", null).invoke(sign, null);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    messagedigest = MessageDigest.getInstance("SHA1");
                    // A SHA-1 digest is 20 bytes, so the loop below runs 20 times; digest() also
                    // resets messagedigest, ready for the second hash.
                    md5SrcArr = messagedigest.digest(signBytes);
                    pkNames = new StringBuilder();
                    length = md5SrcArr.length;
                    index = 0;
                } catch (Exception ex) {
                    exception = ex;
                    break failed;
                }
                // Each pass formats one hash byte and advances index; when index reaches length,
                // the final hash is built and returned. An exception breaks out of the while loop
                // to the same logging as the failed block.
                while (true) {
                    try {
                        if (index >= length) {
                            // 组装摘要字符串并混入十六进制的名称后再次计算摘要
                            String pkName_tmp = pkNames.toString().substring(0, pkNames.toString().length() - 1)
                                    .replace("", "");
                            String pkName;
                            try {
                                byte first = decodeTable[38];
                                byte second = first;
                                Class<?> owner = Class.forName(decodeBytes(first, second, (byte) (second + 1)));
                                byte third = (byte) (decodeTable[5] - 1);
                                pkName = (String) owner.getMethod(decodeBytes(third, third, decodeTable[38]), null)
                                        .invoke(context, null);
                            } catch (Throwable th) {
                                Throwable cause = th.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw th;
                            }
                            //  转换成16进制字符串
                            String hexName = ByteTools.hexBytes2String(pkName.getBytes());
                            // The package-name hex goes in at the integer midpoint: a 39-character
                            // hash string keeps its first 19 characters before it and the other 20
                            // after.
                            String mixed = pkName_tmp.substring(0, pkName_tmp.length() / 2).concat(hexName)
                                    .concat(pkName_tmp.substring(pkName_tmp.length() / 2));
                            // digest() reset the digest above, so the value returned is the SHA-1
                            // of mixed alone, not of the certificate plus mixed.
                            messagedigest.update(mixed.getBytes(), 0, mixed.getBytes().length);
                            return ByteTools.hexBytes2String(messagedigest.digest());
                        }
                    } catch (Exception ex) {
                        exception = ex;
                        break;
                    }
                    int step3 = opaqueCounter + 25;
                    opaqueMirror = step3 % 128;
                    int parity3 = step3 % 2;
                    try {
                        // The mask maps a negative byte such as -1 to 255, giving "FF" rather than
                        // a sign-extended value; Locale.US keeps the upper-casing the same in
                        // every device locale.
                        String dstHex = Integer.toHexString(md5SrcArr[index] & 0xff).toUpperCase(Locale.US);
                        if (dstHex.length() == 1) {
                            pkNames.append("");
                        }
                        pkNames.append(dstHex);
                        pkNames.append("");
                        index++;
                    } catch (Exception ex) {
                        exception = ex;
                        break;
                    }
                }
            }
            // Every path that reaches here assigned exception just before it broke out, so
            // toString is called on a set value; the tag is SystemUtil's simple name.
            LogUtils.d(SystemUtil.class.getSimpleName(),
                    new StringBuilder("get info occurred an exception:").append(exception.toString()).toString());
            return md5Str;
        } catch (Throwable undeclared) {
            // rethrowUnchecked lets checked Throwables unwrapped from reflective calls propagate
            // although the method declares none.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Treats the first character as a seed; the output is one character shorter than the input.
     */
    private static String decodeString(String s) {
        char[] chars = null;
        if (s != null) {
            chars = s.toCharArray();
            int step = opaqueCounter + 39;
            opaqueMirror = step % 128;
            int parity = step % 2;
        }
        char seedChar = chars[0];
        char[] decoded = new char[chars.length - 1];
        int step = opaqueCounter + 7;
        opaqueMirror = step % 128;
        int parity = step % 2;
        int position = 1;
        while (position < chars.length) {
            int branch = opaqueMirror + 79;
            opaqueCounter = branch % 128;
            if (branch % 2 != 0) {
                // Output character i is input character i+1 XORed with (i+1) times the seed and
                // with xorKey, cut to 16 bits; so position 1 mixes in the seed once and position 2
                // twice.
                decoded[position - 1] = (char) (int) (chars[position] ^ position * seedChar ^ xorKey);
                position++;
                continue;
            }
            decoded[position / 0] = (char) (int) ((chars[position] & position - seedChar) % xorKey);
            position += 33;
        }
        return new String(decoded);
    }

    /**
     * Builds a byte string from a start value, then writes the remaining bytes by walking
     * decodeTable from tableIndex. Each new value is the previous value minus the current table
     * byte minus 8. The parity of the counter step picks which formulas turn the three seeds into
     * size, start index and start value.
     */
    private static String decodeBytes(short lengthSeed, byte indexSeed, short valueSeed) {
        int step = opaqueMirror + 81;
        opaqueCounter = step % 128;
        byte[] table;
        byte[] output;
        int position;
        int lastPosition;
        int tableIndex;
        int value;
        prepared:
        {
            if (step % 2 == 0) {
                tableIndex = indexSeed + 118 + 121;
                int size = 103 >>> lengthSeed % 110;
                table = decodeTable;
                value = (valueSeed - 127) * 64;
                output = new byte[size];
                lastPosition = size + 93;
                if (table != null) {
                    position = 1;
                    break prepared;
                }
                position = 1;
            } else {
                // For example, lengthSeed 1, indexSeed 0 and valueSeed 2 give size 14, tableIndex
                // 4 and a first value of 91.
                tableIndex = indexSeed * 22 + 4;
                int size = 23 - lengthSeed * 9;
                table = decodeTable;
                value = 103 - valueSeed * 6;
                output = new byte[size];
                lastPosition = size - 1;
                if (table != null) {
                    position = 0;
                    break prepared;
                }
                position = 0;
            }
            int branch = opaqueMirror + 107;
            opaqueCounter = branch % 128;
            if (branch % 2 == 0) {}
            value = tableIndex - value - 8;
            tableIndex++;
            int loopStep = opaqueMirror + 23;
            opaqueCounter = loopStep % 128;
            int loopParity = loopStep % 2;
        }
        while (true) {
            output[position] = (byte) value;
            int next = position + 1;
            // The value is written before this check, so the loop fills every position up to and
            // including lastPosition; on this branch that is exactly size bytes.
            if (position == lastPosition) {
                // The String(byte[], int) constructor uses 0 as each char's high byte, so bytes
                // become chars 0–255 without charset decoding; byte -1 becomes char 0xFF.
                return new String(output, 0);
            }
            byte current = table[tableIndex];
            position = next;
            value = value - current - 8;
            tableIndex++;
            int loopStep = opaqueMirror + 23;
            opaqueCounter = loopStep % 128;
            int loopParity = loopStep % 2;
        }
    }

    /**
     * Called from the static initialiser, before any decode runs.
     */
    static void initKey() {
        xorKey = -7656046705088443212L;
    }

    /**
     * T is erased, so the cast is not checked at run time and the Throwable is thrown as it is;
     * the RuntimeException return type lets callers write "throw rethrowUnchecked(...)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
