/*
 * Encrypts and decrypts strings with an AES key spec and a sixteen-byte IV, reaching the
 * processing class and its methods through reflection, with class and method names rebuilt at run
 * time from static byte and char tables. The static initializer fills those tables before any
 * instance exists, and each constructor call derives the shared key bytes from the char table.
 * encrypt and decrypt run the same four steps: obtain a processing object from a static factory,
 * build a parameter spec from the IV, initialise the object with a mode number, key and spec, then
 * make one byte-array call. Both return the input text unchanged when an exception arises. The
 * counters stateA and stateB are rewritten throughout and stay within 0 to 127 because of the
 * modulo.
 */
package com.quariria.key.helper;

import android.graphics.Color;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.util.encoders.Hex;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.SecretKeySpec;

public final class CryptoHelper {
    /**
     * Set by initTables to 103 or 23, depending on whether stateA + 79 is even.
     */
    public static int defaultMode = 0;

    /**
     * Static, so every constructor call overwrites the key that all instances and both crypto
     * methods read.
     */
    private static byte[] secretKeyBytes;
    /**
     * Byte table read by decodeName; assigned in initTables.
     */
    private static byte[] lookupBytes = null;
    /**
     * Char table read by buildLookupName; filled by initStatics.
     */
    private static char[] charTable = null;
    private static long seed;

    private static int stateA = 1;
    private static int stateB = 0;

    /**
     * IV handed to the reflected parameter-spec constructor in both encrypt and decrypt.
     */
    private final byte[] ivBytes;

    static {
        // initStatics must come first because buildLookupName reads charTable and seed; with
        // stateA still 1, initTables computes 1 + 79 = 80 (even, so defaultMode is 103) and then 1
        // + 121 = 122 (even, so the division is skipped).
        initStatics();
        initTables();
        secretKeyBytes = new byte[]{};
        // With stateA at 1 this sets stateB to 58.
        stateB = (stateA + 57) % 128;
    }

    private CryptoHelper() {
        buildLookupName((char) (41685 - (KeyEvent.getMaxKeyCode() >> 16)), (KeyEvent.getMaxKeyCode() >> 16) + 20, Color.blue(0)).intern();
        ivBytes = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        try {
            // If UTF-8 is reported unsupported, the stack trace is printed and the previous shared
            // key bytes stay in place.
            secretKeyBytes = buildLookupName((char) KeyEvent.getDeadChar(0, 0), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 16, 20 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call creates a new instance, so the shared key is derived again every time.
     */
    public static CryptoHelper getInstance() {
        CryptoHelper cryptoHelper = new CryptoHelper();
        stateA = (stateB + 51) % 128;
        return cryptoHelper;
    }

    /**
     * Walks data once, formatting each byte masked with 0xFF (so -1 becomes 255) and appending the
     * result; the char comparison holds exactly while n < length, and the builder starts with two
     * chars per byte.
     */
    private static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length << 1);
        int length = data.length;
        int n = 0;
        while ((n < length ? 'X' : 'c') != 'c') {
            stateA = (stateB + 63) % 128;
            sb.append(String.format("", Integer.valueOf(data[n] & 0xFF)));
            n++;
        }
        String string = sb.toString();
        stateB = (stateA + 15) % 128;
        return string;
    }

    /**
     * Uses mode 1 and hex-encodes the output. On any Exception, including a null text, it prints
     * the stack trace and returns text itself; other throwables are rethrown unchanged.
     */
    public final String encrypt(String text) {
        try {
            String factoryArgument = buildLookupName((char) (41684 - TextUtils.indexOf("", '0', 0)), 20 - ExpandableListView.getPackedPositionType(0L), android.os.Process.myPid() >> 22).intern();
            Object target;
            try {
                Object[] factoryArgs = {factoryArgument};
                String className = decodeName(lookupBytes[22], lookupBytes[29], (byte) (lookupBytes[29] + 3));
                Class<?> theClass = Class.forName(className);
                Method factoryMethod = theClass.getMethod(decodeName(lookupBytes[5], lookupBytes[7], (byte) (lookupBytes[7] << 2)), String.class);
                target = factoryMethod.invoke(null, factoryArgs);
            } catch (Throwable throwable) {
                // Unwrapping the reflective wrapper means an Error raised inside the invoked
                // method reaches the outer Throwable handler and propagates, instead of being
                // caught as an Exception and turned into a plain return of text.
                throw throwable.getCause() != null ? throwable.getCause() : throwable;
            }
            // Built from the static key bytes as the most recent constructor call left them.
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKeyBytes, "AES");
            byte[] iv = ivBytes;
            stateB = (stateA + 43) % 128;
            Object params;
            try {
                Object[] constructorArgs = new Object[]{iv};
                String name = decodeName(lookupBytes[22], lookupBytes[35], 60);
                Class<?> theClass = Class.forName(name);
                Constructor<?> constructor = theClass.getDeclaredConstructor(byte[].class);
                params = constructor.newInstance(constructorArgs);
            } catch (Throwable throwable) {
                throw throwable.getCause() != null ? throwable.getCause() : throwable;
            }
            stateA = (stateB + 51) % 128;
            stateA = (stateB + 35) % 128;
            try {
                // The first init argument is the mode number; decrypt passes 2 in the same slot.
                final int opcode = 1;
                Object[] initArgs = new Object[3];
                initArgs[2] = params;
                initArgs[1] = secretKeySpec;
                initArgs[0] = opcode;

                String className = decodeName(lookupBytes[22], lookupBytes[29], (byte) (lookupBytes[29] + 3));
                Class<?> theClass = Class.forName(className);

                String methodName = decodeName(lookupBytes[20], lookupBytes[22], lookupBytes[18]);
                Method theInitMethod = theClass.getMethod(methodName, int.class, Key.class, AlgorithmParameterSpec.class);

                theInitMethod.invoke(target, initArgs);
            } catch (Throwable throwable) {
                throw throwable.getCause() != null ? throwable.getCause() : throwable;
            }
            byte[] input = text.getBytes("utf-8");
            stateB = (stateA + 49) % 128;
            byte[] output;
            try {
                Object[] processArgs = {input};
                String className = decodeName(lookupBytes[22], lookupBytes[29], (byte) (lookupBytes[29] + 3));
                Class<?> theClass = Class.forName(className);
                String methodName = decodeName(lookupBytes[31], lookupBytes[5], lookupBytes[22]);
                Method processMethod = theClass.getMethod(methodName, byte[].class);
                output = (byte[]) processMethod.invoke(target, processArgs);
            } catch (Throwable throwable) {
                throw throwable.getCause() != null ? throwable.getCause() : throwable;
            }
            return toHex(output);
        } catch (Exception e) {
            e.printStackTrace();
            return text;
        } catch (Throwable throwable) {
            // rethrowUnchecked never returns; its RuntimeException return type only lets this line
            // be written as a throw.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Mirrors encrypt with mode 2: the text is hex-decoded before processing and the output is
     * read back as UTF-8. On any Exception it logs the input at debug level and returns it
     * unchanged.
     */
    public final String decrypt(String text) {
        try {
            stateB = (stateA + 5) % 128;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            // The sign of the timeout maps to -1, 0 or 1, so the decoded length is 18, 19 or 20.
            String factoryArgument = buildLookupName((char) (41814 - PhoneNumberUtils.toaFromString("")), (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 19, ViewConfiguration.getScrollDefaultDelay() >> 16).intern();
            Object target;
            try {
                Object[] factoryArgs = {factoryArgument};
                String className = decodeName(lookupBytes[22], lookupBytes[29], (byte) (lookupBytes[29] + 3));
                Class<?> theClass = Class.forName(className);
                String methodName = decodeName(lookupBytes[5], lookupBytes[7], (byte) (lookupBytes[7] << 2));
                Method factoryMethod = theClass.getMethod(methodName, String.class);
                target = factoryMethod.invoke(null, factoryArgs);
            } catch (Throwable throwable) {
                throw throwable.getCause() != null ? throwable.getCause() : throwable;
            }
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKeyBytes, "AES");
            byte[] iv = ivBytes;
            stateB = (stateA + 29) % 128;
            Object params;
            try {
                Object[] constructorArgs = new Object[]{iv};
                String name = decodeName(lookupBytes[22], lookupBytes[35], 60);
                Class<?> theClass = Class.forName(name);
                Constructor<?> constructor = theClass.getDeclaredConstructor(byte[].class);
                params = constructor.newInstance(constructorArgs);
            } catch (Throwable throwable) {
                throw throwable.getCause() != null ? throwable.getCause() : throwable;
            }
            stateB = (stateA + 79) % 128;
            try {
                final int opcode = 2;
                Object[] initArgs = new Object[3];
                initArgs[2] = params;
                initArgs[1] = secretKeySpec;
                initArgs[0] = opcode;

                String className = decodeName(lookupBytes[22], lookupBytes[29], (byte) (lookupBytes[29] + 3));
                Class<?> theClass = Class.forName(className);

                String methodName = decodeName(lookupBytes[20], lookupBytes[22], lookupBytes[18]);
                Method theInitMethod = theClass.getMethod(methodName, int.class, Key.class, AlgorithmParameterSpec.class);

                theInitMethod.invoke(target, initArgs);
            } catch (Throwable throwable) {
                throw throwable.getCause() != null ? throwable.getCause() : throwable;
            }
            // Any exception thrown while decoding malformed hex is caught by the Exception handler
            // below.
            byte[] data = Hex.decode(text);
            byte[] output;
            try {
                Object[] processArgs = {data};
                String className = decodeName(lookupBytes[22], lookupBytes[29], (byte) (lookupBytes[29] + 3));
                Class<?> theClass = Class.forName(className);
                String methodName = decodeName(lookupBytes[31], lookupBytes[5], lookupBytes[22]);
                Method processMethod = theClass.getMethod(methodName, byte[].class);
                output = (byte[]) processMethod.invoke(target, processArgs);
            } catch (Throwable throwable) {
                throw throwable.getCause() != null ? throwable.getCause() : throwable;
            }
            return new String(output, "utf-8");
        } catch (Exception exception) {
            // String.valueOf lets a null text be logged as "null" rather than failing.
            LogUtils.d(this, "decrypt with exception:" + String.valueOf(text));
            return text;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Decodes a string from the char table, starting at the given offset.
    private static String buildLookupName(char key, int l, int step) {
        // Builds a string of length l. Because stateB is fixed before the loop and only stateA
        // changes inside it, the parity of stateB + 93 is the same for every pass, so a single
        // branch handles the whole string.
        int next = stateA + 41;
        stateB = next % 128;
        char[] str = new char[l];
        stateB = (stateA + 93) % 128;
        int i = 0;
        while (i < l) {
            int counter = stateB + 93;
            stateA = counter % 128;
            if (counter % 2 == 0) {
                str[i] = (char) (int) (charTable[step << i] * (i / seed) & key);
                i += 97;
                continue;
            }
            // XORs the table char with the low bits of i * seed and with key; the cast keeps only
            // the low 16 bits of the long result.
            str[i] = (char) (int) (charTable[step + i] ^ i * seed ^ key);
            i++;
        }
        return new String(str);
    }

    /**
     * Chooses defaultMode from the parity of stateA + 79 and throws when stateA + 121 is odd. For
     * example, stateA = 2 gives 123, which is odd, so it throws.
     */
    static void initTables() {
        int next = stateA + 79;
        stateB = next % 128;
        int n;
        if (next % 2 == 0) {
            lookupBytes = new byte[]{};
            n = 103;
        } else {
            lookupBytes = new byte[]{};
            n = 23;
        }
        defaultMode = n;
        int check = stateA + 121;
        stateB = check % 128;
        if (check % 2 != 0) {
            // Deliberately fails with an ArithmeticException
            int failure = 21 / 0;
        }
    }

    // Decodes a name from the byte table; each byte is derived from the previous one.
    private static String decodeName(byte base, int l, int start) {
        // The output has l + 4 bytes and starts at 106 - base; index starts at 66 - start and is
        // incremented before each read. For start = 66 and base = 6, the first byte is 100, and if
        // bytes[1] were 3 the next byte would be 100 - 3 - 2 = 95.
        int index = 66 - start;
        int value = 106 - base;
        int length = l + 4;
        byte[] bytes = lookupBytes;
        byte[] codes = new byte[length];
        int pos;
        if (bytes != null) {
            pos = 0;
        } else {
            int next = stateB + 103;
            stateA = next % 128;
            if (next % 2 == 0) {
                // Deliberately fails with a NullPointerException
                ((CryptoHelper) null).superHashCode();
            }
            pos = 0;
            value = value - index - 2;
        }
        while (true) {
            int nextPos = pos + 1;
            codes[pos] = (byte) value;
            index++;
            if (nextPos == length) {
                // The hibyte constructor turns each byte into a char with a zero high byte.
                return new String(codes, 0);
            }
            byte delta = bytes[index];
            stateB = (stateA + 17) % 128;
            pos = nextPos;
            value = value - delta - 2;
        }
    }

    static void initStatics() {
        // Must run before any buildLookupName call, which reads both fields.
        charTable = new char[]{};
        seed = -1325879993286500323L;
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not, leaves
        // this method unchanged.
        throw (T) thrown;
    }

    /**
     * Calls Object.hashCode directly, bypassing any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
