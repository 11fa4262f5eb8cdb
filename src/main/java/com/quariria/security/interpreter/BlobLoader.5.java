package com.quariria.security.interpreter;

import android.os.Handler;
import android.os.Looper;
import com.quariria.security.core.BlobSource;
import com.quariria.security.core.support.CipherHelper;

public final class BlobLoader implements BlobSource {
    public static int seedFlags;
    public static byte[] keyBytes;
    static int branchCounter;
    static int branchState;
    private static byte[] decodeTable;
    public static final int INIT_VALUE;
    CipherHelper bridge;
    private Handler mainHandler = new MainLooperHandler(this, Looper.getMainLooper());

    // Runs an encoded instruction stream that yields the loader's main-thread handler.
    static Handler mainHandlerOf(BlobLoader loader) {
        try {
            InterpreterState state = new InterpreterState(loader);
            String encoded = lookupString((short) 504, (short) 712, (byte) keyBytes[53]);
            String argument = lookupString((short) (seedFlags | 0x81b), (short) 851, (byte) keyBytes[10]);
            int pc;
            short classKey;
            short classIndex;
            byte classSeed;
            Object[] parts;
            try {
                Object[] args = new Object[1];
                pc = 0;
                args[0] = argument;
                classKey = (short) 257;
                classIndex = (short) 836;
                classSeed = (byte) 62;
                parts = (Object[]) Class.forName(lookupString(classKey, classIndex, classSeed))
                        .getMethod(lookupString((short) 2937, (short) 847, (byte) keyBytes[8]),
                        Class.forName(lookupString(classKey, classIndex, classSeed))).invoke(encoded, args);
            } catch (Throwable e) {
                // Any failure that has a cause is unwrapped so the underlying exception
                // propagates. One without a cause is rethrown as is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // opcodes[n] comes from parts[n] in order. An empty parts array makes opcodes[0] fail
            // at pc 0, and that failure is rethrown because nextPc 1 is outside the handled range.
            int[] opcodes = new int[parts.length];
            for (int n = 0; n < parts.length; n++) {
                Object part = parts[n];
                short boxKey;
                short boxIndex;
                Object boxed;
                try {
                    Object[] args = {part};
                    boxKey = (short) 2977;
                    boxIndex = (short) 835;
                    boxed = Class.forName(lookupString(boxKey, boxIndex, classSeed))
                            .getMethod(lookupString((short) keyBytes[0], (short) 845, (byte) (keyBytes[502] + 1)),
                            Class.forName(lookupString(classKey, classIndex, classSeed))).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int intValue;
                try {
                    // The result is unboxed, so a null Integer throws NullPointerException.
                    intValue = (Integer) Class.forName(lookupString(boxKey, boxIndex, classSeed))
                            .getMethod(lookupString((short) 106, (short) 844, (byte) 61), null).invoke(boxed, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                opcodes[n] = intValue;
            }
            // Each opcode's step result picks the control flow. A jump sets pc and continues,
            // skipping the sequential pc = nextPc. Every other result falls through to the next
            // instruction.
            while (true) {
                int nextPc = pc + 1;
                try {
                    switch (state.step(opcodes[pc])) {
                        case -18:
                            pc = 39;
                            continue;
                        case -17:
                            {
                                state.step(23);
                                int result = state.intResult;
                                // Only a result of exactly 1 jumps to 33. Every other value,
                                // including 0, goes to 1.
                                if (result != 0 && result == 1) {
                                    pc = 33;
                                    continue;
                                }
                                pc = 1;
                                continue;
                            }
                        case -16:
                            {
                                state.step(16);
                                throw (Throwable) state.value;
                            }
                        case -15:
                            pc = 40;
                            continue;
                        case -14:
                            pc = 42;
                            continue;
                        case -13:
                            {
                                state.step(21);
                                if (state.intResult == 0) {
                                    pc = 31;
                                    continue;
                                }
                                break;
                            }
                        case -12:
                            {
                                state.intArg = 1;
                                state.step(1);
                                state.step(14);
                                branchCounter = state.intResult;
                                break;
                            }
                        case -11:
                            {
                                state.intArg = branchState;
                                state.step(11);
                                break;
                            }
                        case -10:
                            pc = 7;
                            continue;
                        case -9:
                            pc = 20;
                            continue;
                        case -8:
                            {
                                state.step(15);
                                if (state.intResult == 0) {
                                    pc = 19;
                                    continue;
                                }
                                break;
                            }
                        case -7:
                            {
                                state.intArg = 1;
                                state.step(1);
                                state.step(14);
                                branchState = state.intResult;
                                break;
                            }
                        case -6:
                            {
                                state.intArg = branchCounter;
                                state.step(11);
                                break;
                            }
                        case -5:
                            {
                                state.step(16);
                                // This is the only normal exit, and it requires state.value to be
                                // a Handler.
                                return (Handler) state.value;
                            }
                        case -4:
                            pc = 21;
                            continue;
                        case -3:
                            pc = 9;
                            continue;
                        case -2:
                            {
                                state.intArg = 1;
                                state.step(1);
                                state.step(2);
                                // Loads this loader's main-looper handler into objArg for step 5.
                                state.objArg = ((BlobLoader) state.value).mainHandler;
                                state.step(5);
                                break;
                            }
                        case -1:
                            pc = 4;
                            continue;
                        default:
                            break;
                    }
                    pc = nextPc;
                } catch (Throwable e) {
                    // Only failures whose next pc is 35 to 39 (instructions 34 to 38) are handled:
                    // control moves to pc 32 with the throwable passed through objArg to step 28.
                    // Any other failure leaves the loop.
                    if (nextPc < 35 || nextPc > 39) {
                        throw e;
                    }
                    pc = 32;
                    state.objArg = e;
                    state.step(28);
                }
            }
        } catch (Throwable thrown) {
            // Written as a throw so the compiler treats this path as ending the method.
            throw rethrow(thrown);
        }
    }

    /**
     * The output length is 33 - length, so length must be at most 32. Above 33 the array size is
     * negative, and at exactly 33 the first write overflows the empty array. For example, length
     * 30 gives 3 bytes.
     */
    private static String decodeString(int offset, short length, byte seed) {
        int mixed = branchState + 43;
        branchCounter = mixed % 128;
        int parity = mixed % 2;
        // Table reads start just after index 66 - offset. For example, offset 10 starts reading at
        // index 57.
        int acc = 66 - offset;
        int step = 106 - seed;
        byte[] table = decodeTable;
        int size = 33 - length;
        byte[] out = new byte[size];
        decode: {
            int written;
            int position;
            if (table == null) {
                int next = branchCounter + 57;
                branchState = next % 128;
                if ((next % 2 == 0 ? 70 : 62) != 62) {
                    try {
                        // Dividing by zero always throws ArithmeticException, so an even next ends
                        // the call here.
                        int trap = 40 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                written = 0;
                position = acc;
            } else {
                position = acc;
                int first = 0;
                position++;
                written = first + 1;
                // The first output byte is 106 - seed, taken before any table read. For example,
                // seed 6 gives 100.
                out[first] = (byte) step;
                if (written == size) {
                    break decode;
                }
                byte nextByte = table[position];
                acc = step;
                step = nextByte;
            }
            while (true) {
                // Each later byte is the previous accumulator plus the current table byte minus 2,
                // truncated to a byte. For example, 100 and 5 give 103.
                acc = acc + step - 2;
                int next = branchCounter + 93;
                branchState = next % 128;
                if (next % 2 == 0) {}
                int slot = written;
                position++;
                written = slot + 1;
                out[slot] = (byte) acc;
                if (written == size) {
                    break;
                }
                step = table[position];
            }
        }
        // The hibyte constructor maps each byte b to the char (0 << 8) | (b & 0xff), so every char
        // falls in 0 to 255.
        return new String(out, 0);
    }
}
