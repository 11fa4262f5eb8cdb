package com.quariria.security.interpreter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.shield.text.CharDecoder;
import com.quariria.security.SecureStorage;
import com.quariria.security.core.BlobSource;
import com.quariria.security.core.crypto.CipherHelper;

import java.lang.ref.WeakReference;

public final class BlobLoader implements BlobSource {
    public static int keyIndex = 0;
    public static byte[] codeTable = null;
    private static long cryptoTag;
    static int lastState;
    static int pendingCodeB;

    private static byte[] constants;

    public static final int DEFAULT_SIZE;

    CipherHelper cipher;
    private Handler mainHandler = new MainLooperHandler(this, Looper.getMainLooper());
    /**
     * A weak reference does not keep the Context from being garbage collected.
     */
    private WeakReference<Context> contextRef;
    private SecureStorage storage;

    static {
        loadBlob();
        lastState = 0;
        pendingCodeB = 1;
        initSeed();
        constants = new byte[]{120, 102, -20, -54, 7, -3, 13, -7, 23, -19, 25, -72, 55, 17, 9, -7, 6, -3, -63, 71, -1, -9, 0, -51, 29, 47, -36, 19, 19, -15, 14, -6, 17, -13, 15, -29, 31, -9, 0, 0, 17, -41, 39, 7, 3, -17, 15, -9, 4, -7, 23, -19, 25, -72, 55, 17, 9, -7, 6, -3, -63, 23, 40, 9, -6, -1, 15, 13, -39, 37, 7, -11, 13};
        DEFAULT_SIZE = 82;
        int state = lastState + 51;
        pendingCodeB = state % 128;
        int parity = state % 2;
    }

    public BlobLoader(Context context) {
        contextRef = new WeakReference<>(context);
    }

    // Decodes an obfuscated string; the first four decoded chars serve as the key and are dropped.
    private static String decodeString(String input) {
        int state = pendingCodeB + 105;
        lastState = state % 128;
        int parity = state % 2;
        char[] chars = null;
        if (parity != 0) {
            // always throws ArithmeticException
            int trap = 60 / 0;
            if (input != null) {
                chars = input.toCharArray();
            }
        } else if (input != null) {
            chars = input.toCharArray();
        }

        chars = CharDecoder.decode(cryptoTag, chars);
        // Starts at 4 because chars 0 to 3 are the key read through index % 4.
        for (int index = 4; index < chars.length; ) {
            int loopState = pendingCodeB + 75;
            lastState = loopState % 128;
            char branch = loopState % 2 != 0 ? ',' : 'Q';
            if (branch != ',') {
                // Each character past the first four is XORed with one of those four in rotation
                // and with (index - 4) * cryptoTag, keeping only the low 16 bits; index 6, for
                // example, uses chars[2] and 2 * cryptoTag.
                chars[index] = (char) ((int) ((long) chars[index] ^ (long) chars[index % 4] ^ (long) ((index - 4) * cryptoTag)));
                index++;
            } else {
                chars[index] = (char) ((int) (((long) chars[index] ^ (long) chars[index / 3]) | (long) ((index << 3) % cryptoTag)));
                index += 62;
            }
        }

        // Decoded input shorter than four chars makes this constructor throw.
        return new String(chars, 4, chars.length - 4);
    }
}
