/*
 * Each public operation of BlobSource runs as a small program. A method rebuilds an instruction
 * string and a one-character separator with decode, turns the string into tokens and then into
 * ints through reflective calls, and feeds the ints one at a time to a StackMachine. Each method
 * has its own opcode switch, so the same negative code means different things in load, runScript,
 * init and the rest. init reaches runScript and runProgram(Context) through its opcodes, and
 * runProgramWithKey and process reach load the same way. Every decode needs the static initializer
 * to have filled codeTable and keyIndex. Faults outside a method's guarded ranges leave through
 * sneakyThrow.
 */
package com.quariria.security.interpreter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.shield.text.CharDecoder;
import com.quariria.security.SecureStorage;
import com.quariria.security.core.BlobSource;
import com.quariria.security.core.crypto.CipherHelper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.security.PrivateKey;

/**
 * 字节码加载器
 *
 * A BlobSource whose methods each build an opcode array at run time from the decoded code table and
 * hand each opcode to a StackMachine. Negative return codes from execute are handled here as jumps,
 * returns or host calls (including calls on WrapKeyManager); any other value just moves on.
 * codeTable and keyIndex feed the decode calls, and lastState and pendingCodeB keep values between
 * runs; the static state fields are shared by all entry points and by every instance.
 *
 * 以指令解释方式执行的安全组件入口：每个方法先解析出指令序列，再交给 StackMachine 逐条执行。
 */
public final class BlobLoader implements BlobSource {
    /**
     * 索引值，加载数据时设置.
     * Combined with fixed bits (| 0x81b, | 0x809, >>> 1) to form decode offsets, so changing it
     * moves all of those offsets. It is OR-ed with a constant before use, so any bit already set in
     * the constant stays set whatever the value holds.
     */
    public static int keyIndex = 0;
    /**
     * 编码数据 (3143 字节), 解码所用的字节表.
     * Indices 0, 8, 10, 53 and 502 are read directly and runScript reads indexes up to 909, so the
     * table needs at least 910 bytes; a shorter table faults there. Entries are signed, so a value
     * above 127 cannot be stored.
     */
    public static byte[] codeTable = null;
    /**
     * Set once by initSeed during class initialization and read only by decodeString(String).
     * There it is passed to CharDecoder.decode and also mixed into each character: one branch
     * multiplies it by (index - 4), and the other uses it as the modulus of index << 3. Because
     * the field is static, one value serves every instance and thread.
     */
    private static long cryptoTag;
    /**
     * Static, so the value is shared by every instance and thread. A value stored by one call is
     * what the next call loads (set by code -33 and pushed by -37 in runScript).
     */
    static int lastState;
    /**
     * Static like lastState, and written the same way (set by code -38 and pushed by -32 in
     * runScript). The values of both fields carry over between calls.
     */
    static int pendingCodeB;

    /**
     * decodeString(int, short, byte) walks this table, and code -17 of load pushes it whole. That
     * push passes the array reference itself, so anything that writes into the pushed array also
     * changes what later decodeString(int, short, byte) calls read.
     */
    private static byte[] constants;

    /**
     * A static final with no initializer, so the static block must assign it exactly once, which
     * it does after constants. Code -16 in load hands it to the machine through operand and
     * execute(11).
     */
    public static final int DEFAULT_SIZE;

    /** 默认编码字节码大小 */
    private static final int CODE_TABLE_SIZE = 3143;

    /**
     * 桥接CipherHelper类
     */
    CipherHelper bridge;
    /**
     * Instance initializers run before the constructor body. Every loader therefore gets a
     * MainLooperHandler built with this and the main Looper before contextRef is set, whatever
     * thread constructs the loader. mainHandlerOf hands it to its program through code -2, and the
     * Runnable built by runProgram(Context) sends its message to the handler that mainHandlerOf
     * returns.
     */
    private Handler mainHandler = new MainLooperHandler(this, Looper.getMainLooper());
    /**
     * A weak reference does not keep the Context from being garbage collected.
     * get() returns null after it is collected. Read by code -3 in runScript, which pushes the
     * reference rather than the Context.
     */
    private WeakReference<Context> contextRef;
    /**
     * Null until a getSession program runs code -13, which stores whatever value its machine
     * supplies. Code -2 of getSession pushes the current value, even when it is null. The field is
     * not static, so each loader keeps its own.
     */
    private SecureStorage session;

    static {
        // Must run first. The field initializers above this block have already set keyIndex to 0
        // and codeTable to null, because static initializers run in textual order, and loadBlob
        // replaces both. Moving those declarations below the block would reset them after
        // loadBlob, and every decode would then read the wrong values.
        loadBlob();
        lastState = 0;
        // This 1 is replaced at the end of the block, and nothing between here and there reads
        // pendingCodeB, so no run starts from it.
        pendingCodeB = 1;
        // Sets cryptoTag, the only value decodeString(String) needs besides its argument and
        // pendingCodeB.
        initSeed();
        // decodeString(int, short, byte) reads entries 67 - offset through 65 - offset + size, so
        // the offset and size it gets must keep that range inside these 73 bytes.
        constants = new byte[]{120, 102, -20, -54, 7, -3, 13, -7, 23, -19, 25, -72, 55, 17, 9, -7, 6, -3, -63, 71, -1, -9, 0, -51, 29, 47, -36, 19, 19, -15, 14, -6, 17, -13, 15, -29, 31, -9, 0, 0, 17, -41, 39, 7, 3, -17, 15, -9, 4, -7, 23, -19, 25, -72, 55, 17, 9, -7, 6, -3, -63, 23, 40, 9, -6, -1, 15, 13, -39, 37, 7, -11, 13};
        DEFAULT_SIZE = 82;
        // Worked value: lastState is 0 here, so state is 51, pendingCodeB becomes 51 % 128 = 51
        // and parity is 1. A freshly loaded class therefore starts its first run with lastState 0
        // and pendingCodeB 51.
        int state = lastState + 51;
        pendingCodeB = state % 128;
        int parity = state % 2;
    }

    /**
     * Stores only the Context reference. bridge and session stay null until init code -2 and
     * getSession code -13 set them, and mainHandler has already been built by its initializer.
     */
    public BlobLoader(Context context) {
        contextRef = new WeakReference<>(context);
    }

    // Decodes an obfuscated string; the first four decoded chars serve as the key and are dropped.
    private static String decodeString(String input) {
        // Each call rewrites lastState from pendingCodeB. Worked: with pendingCodeB 51, state is
        // 156, lastState becomes 28 and parity is 0, so the plain copy branch runs. A negative
        // pendingCodeB gives a negative remainder, since Java's % keeps the sign of the dividend.
        int state = pendingCodeB + 105;
        lastState = state % 128;
        int parity = state % 2;
        // Stays null when input is null; in that case null is what CharDecoder.decode receives.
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

        // The decoded array replaces the copy of the input. The loop reads chars.length right
        // away, so a null result would throw NullPointerException before any character is changed.
        chars = CharDecoder.decode(cryptoTag, chars);
        // The index is advanced inside each branch rather than in the loop header, because the two
        // branches step by different amounts: 1 for the per-character branch and 62 for the other.
        // The first four characters are never written, so each later character can be mixed with
        // one of them.
        for (int index = 4; index < chars.length; ) {
            int loopState = pendingCodeB + 75;
            lastState = loopState % 128;
            char branch = loopState % 2 != 0 ? ',' : 'Q';
            if (branch != ',') {
                // Each character is XOR-ed with one of the first four, chosen by index % 4, and
                // with (index - 4) * cryptoTag. Casting the long to int and then to char keeps its
                // low 16 bits. Worked: at index 4 the product is 0, so chars[4] becomes chars[4] ^
                // chars[0]; at index 5 it is chars[5] ^ chars[1] ^ the low 16 bits of cryptoTag.
                chars[index] = (char) ((int) ((long) chars[index] ^ (long) chars[index % 4] ^ (long) ((index - 4) * cryptoTag)));
                index++;
            } else {
                // The other branch XORs with chars[index / 3], ORs in (index << 3) % cryptoTag,
                // and then jumps 62 places, so only indexes 4, 66, 128 and so on change. The
                // magnitude of cryptoTag is larger than any int, so while index << 3 stays
                // positive the remainder is index << 3 itself.
                chars[index] = (char) ((int) (((long) chars[index] ^ (long) chars[index / 3]) | (long) ((index << 3) % cryptoTag)));
                index += 62;
            }
        }

        // Drops the four leading characters. A decoded array of exactly four gives an empty
        // string, and a shorter one gives a negative count, so the String constructor throws
        // IndexOutOfBoundsException.
        return new String(chars, 4, chars.length - 4);
    }

    /**
     * Runs the program whose text starts at origin 2183 over the four arguments and returns the
     * byte[] left by code -44. Besides jumps and state stores, its opcodes load classes, look up
     * methods and constructors, make arrays and call methods reflectively, so the program itself
     * decides which calls happen. runProgramWithKey and process call it from their code -2,
     * passing a name, two arrays and an int taken from their own machines.
     */
    private byte[] load(String text, byte[] data, byte[] extraData, int mode) {
        try {
            // The four arguments go only into the machine. Nothing below reads them directly, so
            // the opcodes reach them only through the machine.
            StackMachine interpreter = new StackMachine(this, text, data, extraData, mode);
            byte[] table = codeTable;
            // Every program text in this file is decoded with seed codeTable[53]. This one's
            // length is 852 minus the signed value of codeTable[10], so a negative table byte
            // gives a length above 852.
            String encodedProgram = decode((short) 2183, (short) table[10], (byte) table[53]);
            // With decodeLength 851, decode makes a one-character string and reads nothing from
            // the table, so the origin does not matter here. The character's code is the low byte
            // of codeTable[10] + 44. Worked origin: keyIndex 164 is 0xA4, and 0xA4 | 0x81B is
            // 0x8BF, 2239. Every entry point builds its separator this way.
            String separator = decode((short) (keyIndex | 0x81b), (short) 851, (byte) codeTable[10]);
            short argTypeKey;
            short argTypeIndex;
            byte checkByte;
            Object[] tokens;
            try {
                // One decoded class (origin 257, length 852 - 836 = 16, seed 62) serves both as
                // the class the method is looked up on and as its only parameter type. The method
                // name has origin 2937 and length 5. The program text is the receiver and the
                // separator the argument, and the three values kept here are reused below for
                // every lookup of that class.
                Object[] args = {separator};
                argTypeKey = (short) 257;
                argTypeIndex = (short) 836;
                checkByte = (byte) 62;
                // The result is cast to Object[]. Any other return type throws ClassCastException,
                // which has no cause and so passes through the catch below unchanged.
                tokens = (Object[]) Class.forName(decode(argTypeKey, argTypeIndex, checkByte))
                        .getMethod(decode((short) 2937, (short) 847, (byte) codeTable[8]),
                        Class.forName(decode(argTypeKey, argTypeIndex, checkByte))).invoke(encodedProgram, args);
            } catch (Throwable e) {
                // Method.invoke wraps anything the target throws in InvocationTargetException, so
                // rethrowing getCause() brings back the target's own exception. A throwable
                // without a cause, such as a failed lookup, is rethrown as it is. Every reflective
                // call in this file unwraps this way, so the fault handlers test the unwrapped
                // type.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // 将指令串逐段解析为整型操作码
            int[] program = new int[tokens.length];
            for (int index = 0; index < tokens.length; index++) {
                Object token = tokens[index];
                short numberClassKey;
                short numberClassIndex;
                Object boxed;
                try {
                    // A static method, invoked with a null receiver, on the class from origin 2977
                    // (length 17), under a name from origin codeTable[0] (length 7), takes the
                    // token as an argument of the class found above and returns a value.
                    Object[] args = {token};
                    numberClassKey = (short) 2977;
                    numberClassIndex = (short) 835;
                    boxed = Class.forName(decode(numberClassKey, numberClassIndex, checkByte))
                            .getMethod(decode((short) codeTable[0], (short) 845, (byte) (codeTable[502] + 1)),
                            Class.forName(decode(argTypeKey, argTypeIndex, checkByte))).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int intValue;
                // A no-argument method named from origin 106 (length 8) is called on that value.
                // Its result is cast to Integer and unboxed, so a null result throws
                // NullPointerException and a result of another type throws ClassCastException;
                // both pass through the catch unchanged.
                try {
                    intValue = (Integer) Class.forName(decode(numberClassKey, numberClassIndex, checkByte))
                            .getMethod(decode((short) 106, (short) 844, (byte) 61), null).invoke(boxed, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                program[index] = intValue;
            }
            // 指令分派循环：pc 为当前指令位置
            int pc = 0;
            while (true) {
                int next = pc + 1;
                Throwable error;
                // Each labeled block ends where a shared tail begins, and break X resumes just
                // after block X. After storeResult, input is pushed with execute(5); after
                // callWithChars, the char[] call runs; after storeInput, input is pushed; after
                // conditionalJump, execute(62) decides a jump; after boxInt, an int is read, boxed
                // and pushed; after advance, pc becomes next. Both failed and caught end at the
                // fault handler.
                caught: {
                    failed: {
                        advance: {
                            boxInt: {
                                conditionalJump: {
                                    storeInput: {
                                        Object owner;
                                        Object argument;
                                        char[] chars;
                                        callWithChars: {
                                            storeResult: {
                                                Object receiver;
                                                Object firstArg;
                                                Object secondArg;
                                                try {
                                                    // A continue restarts the loop at the pc just set,
                                                    // and break advance moves to next. Every case runs
                                                    // inside this try, so any throwable goes to the
                                                    // fault handler, including the
                                                    // ArrayIndexOutOfBoundsException that program[pc]
                                                    // throws when pc is past the end.
                                                    switch (interpreter.execute(program[pc])) {
                                                        // Plain jumps use the new pc as it is, with no
                                                        // bounds check until the next program[pc] read.
                                                        case -62:
                                                            pc = 106;
                                                            continue;
                                                        case -61:
                                                            pc = 252;
                                                            continue;
                                                        case -60:
                                                            {
                                                                // The conditional jump pattern, which -55, -52 and
                                                                // -49 repeat with opcode 21 and -40, -32 and -25
                                                                // with opcode 62, each with its own target: the
                                                                // machine sets condition, 0 jumps, and any other
                                                                // value continues at next. Here the opcode is 15 and
                                                                // the target is 251.
                                                                interpreter.execute(15);
                                                                if (interpreter.condition == 0) {
                                                                    pc = 251;
                                                                    continue;
                                                                }
                                                                pc = next;
                                                                continue;
                                                            }
                                                        case -59:
                                                            {
                                                                // Reads one int from the machine: operand 1,
                                                                // execute(1), then execute(14) leaves it in
                                                                // condition. The value is stored in pendingCodeB,
                                                                // which is static, so the next call of any entry
                                                                // point sees it. Code -48 does the same for
                                                                // lastState.
                                                                interpreter.operand = 1;
                                                                interpreter.execute(1);
                                                                interpreter.execute(14);
                                                                pendingCodeB = interpreter.condition;
                                                                break advance;
                                                            }
                                                        case -58:
                                                            {
                                                                // Hands lastState to the machine through operand and
                                                                // execute(11). Code -47 does the same with
                                                                // pendingCodeB and -16 with DEFAULT_SIZE.
                                                                interpreter.operand = lastState;
                                                                interpreter.execute(11);
                                                                break advance;
                                                            }
                                                        case -57:
                                                            pc = 22;
                                                            continue;
                                                        case -56:
                                                            pc = 241;
                                                            continue;
                                                        case -55:
                                                            {
                                                                interpreter.execute(21);
                                                                if (interpreter.condition == 0) {
                                                                    pc = 240;
                                                                    continue;
                                                                }
                                                                pc = next;
                                                                continue;
                                                            }
                                                        case -54:
                                                            pc = 75;
                                                            continue;
                                                        case -53:
                                                            pc = 229;
                                                            continue;
                                                        case -52:
                                                            {
                                                                interpreter.execute(21);
                                                                if (interpreter.condition == 0) {
                                                                    pc = 228;
                                                                    continue;
                                                                }
                                                                pc = next;
                                                                continue;
                                                            }
                                                        case -51:
                                                            pc = 165;
                                                            continue;
                                                        case -50:
                                                            pc = 218;
                                                            continue;
                                                        case -49:
                                                            {
                                                                interpreter.execute(21);
                                                                if (interpreter.condition == 0) {
                                                                    pc = 217;
                                                                    continue;
                                                                }
                                                                pc = next;
                                                                continue;
                                                            }
                                                        case -48:
                                                            {
                                                                interpreter.operand = 1;
                                                                interpreter.execute(1);
                                                                interpreter.execute(14);
                                                                lastState = interpreter.condition;
                                                                break advance;
                                                            }
                                                        case -47:
                                                            {
                                                                interpreter.operand = pendingCodeB;
                                                                interpreter.execute(11);
                                                                break advance;
                                                            }
                                                        case -46:
                                                            pc = 219;
                                                            continue;
                                                        case -45:
                                                            pc = 1;
                                                            continue;
                                                        case -44:
                                                            {
                                                                // load's normal return: execute(16) leaves the value
                                                                // in result. A null result is returned as null. A
                                                                // result that is not a byte[] throws
                                                                // ClassCastException inside the guarded try, so it
                                                                // reaches the fault handler instead of the caller.
                                                                interpreter.execute(16);
                                                                return (byte[]) interpreter.result;
                                                            }
                                                        case -43:
                                                            {
                                                                // Reads one value and pushes it back. The byte[]
                                                                // cast only checks the type, so any other type
                                                                // throws ClassCastException into the fault handler.
                                                                interpreter.operand = 1;
                                                                interpreter.execute(1);
                                                                interpreter.execute(2);
                                                                interpreter.input = (byte[]) interpreter.result;
                                                                interpreter.execute(5);
                                                                break advance;
                                                            }
                                                        case -42:
                                                            pc = 163;
                                                            continue;
                                                        case -41:
                                                            pc = 161;
                                                            continue;
                                                        case -40:
                                                            {
                                                                interpreter.execute(62);
                                                                if (interpreter.condition == 0) {
                                                                    pc = 160;
                                                                    continue;
                                                                }
                                                                pc = next;
                                                                continue;
                                                            }
                                                        case -39:
                                                            pc = 208;
                                                            continue;
                                                        case -38:
                                                            {
                                                                // Codes -38 and -37 push a Class found by a decoded
                                                                // name of length 41 or 17. A ClassNotFoundException
                                                                // here is an ordinary fault for the handler.
                                                                interpreter.input = Class.forName(decode((short) 2918,
                                                                        (short) 811, checkByte));
                                                                interpreter.execute(5);
                                                                break advance;
                                                            }
                                                        case -37:
                                                            {
                                                                interpreter.input = Class.forName(decode((short) 2199,
                                                                        (short) 835, checkByte));
                                                                interpreter.execute(5);
                                                                break advance;
                                                            }
                                                        case -36:
                                                            {
                                                                // Pushes the value of a public static field, read
                                                                // with get(null), of the class used above to turn
                                                                // tokens into ints. The field name has origin 2646,
                                                                // length 4 and seed codeTable[214].
                                                                interpreter.input = Class.forName(decode((short) 2977,
                                                                        (short) 835, checkByte))
                                                                        .getField(decode((short) 2646, (short) 848,
                                                                        (byte) codeTable[214])).get(null);
                                                                interpreter.execute(5);
                                                                break advance;
                                                            }
                                                        case -35:
                                                            break boxInt;
                                                        case -34:
                                                            pc = 104;
                                                            continue;
                                                        case -33:
                                                            pc = 102;
                                                            continue;
                                                        case -32:
                                                            {
                                                                interpreter.execute(62);
                                                                if (interpreter.condition == 0) {
                                                                    pc = 101;
                                                                    continue;
                                                                }
                                                                pc = next;
                                                                continue;
                                                            }
                                                        case -31:
                                                            pc = 242;
                                                            continue;
                                                        case -30:
                                                            {
                                                                // Reads a target and one argument, then calls a
                                                                // one-parameter method of the class from origin 952
                                                                // (length 29), named with length 11. The parameter
                                                                // type is decoded with codeTable[237] and
                                                                // codeTable[179] negated. The result is pushed
                                                                // through the storeResult tail.
                                                                interpreter.operand = 2;
                                                                interpreter.execute(1);
                                                                interpreter.execute(2);
                                                                Object target = interpreter.result;
                                                                interpreter.execute(2);
                                                                Object parameter = interpreter.result;
                                                                Object returned;
                                                                try {
                                                                    Object[] args = {parameter};
                                                                    returned = Class.forName(decode((short) 952, (short) 823,
                                                                            checkByte))
                                                                            .getMethod(decode((short) 2593,
                                                                            (short) 841, (byte) 66),
                                                                            Class.forName(decode((short) -codeTable[237],
                                                                            (short) 833, (byte) -codeTable[179])))
                                                                            .invoke(target, args);
                                                                } catch (Throwable e1) {
                                                                    Throwable cause = e1.getCause();
                                                                    if (cause != null) {
                                                                        throw cause;
                                                                    }
                                                                    throw e1;
                                                                }
                                                                interpreter.input = returned;
                                                                break storeResult;
                                                            }
                                                        case -29:
                                                            {
                                                                // Reads a Class and then a Class[] and pushes the
                                                                // matching declared constructor.
                                                                // getDeclaredConstructor also finds non-public
                                                                // constructors, and a missing one throws
                                                                // NoSuchMethodException into the handler.
                                                                interpreter.operand = 2;
                                                                interpreter.execute(1);
                                                                interpreter.execute(2);
                                                                Class type = (Class) interpreter.result;
                                                                interpreter.execute(2);
                                                                interpreter.input = type.getDeclaredConstructor((Class[]) interpreter.result);
                                                                break storeResult;
                                                            }
                                                        case -28:
                                                            // Pushes the Class object of byte[].
                                                            interpreter.input = byte[].class;
                                                            break storeResult;
                                                        case -27:
                                                            pc = 73;
                                                            continue;
                                                        case -26:
                                                            pc = 70;
                                                            continue;
                                                        case -25:
                                                            {
                                                                interpreter.execute(62);
                                                                if (interpreter.condition == 0) {
                                                                    pc = 69;
                                                                    continue;
                                                                }
                                                                pc = next;
                                                                continue;
                                                            }
                                                        case -24:
                                                            pc = 205;
                                                            continue;
                                                        case -23:
                                                            {
                                                                // Reads a receiver and two arguments. The plain
                                                                // break leaves only the switch, so control passes
                                                                // the catch and reaches the two-argument call below,
                                                                // which pushes its result through the storeResult
                                                                // tail.
                                                                interpreter.operand = 3;
                                                                interpreter.execute(1);
                                                                interpreter.execute(2);
                                                                receiver = interpreter.result;
                                                                interpreter.execute(2);
                                                                firstArg = interpreter.result;
                                                                interpreter.execute(2);
                                                                secondArg = interpreter.result;
                                                                break;
                                                            }
                                                        case -22:
                                                            {
                                                                interpreter.operand = 3;
                                                                interpreter.execute(1);
                                                                interpreter.execute(2);
                                                                Class type = (Class) interpreter.result;
                                                                interpreter.execute(2);
                                                                String methodName = (String) interpreter.result;
                                                                interpreter.execute(2);
                                                                // Looks up a public method by Class, name and
                                                                // parameter types and pushes the Method object. The
                                                                // name must be a String, and the last value a
                                                                // Class[] or null.
                                                                interpreter.input = type.getMethod(methodName,
                                                                        (Class[]) interpreter.result);
                                                                break storeInput;
                                                            }
                                                        case -21:
                                                            // Pushes the class from origin 257 again, the one
                                                            // the token lookup above used as its receiver and
                                                            // parameter type.
                                                            interpreter.input = Class.forName(decode(argTypeKey, argTypeIndex, checkByte));
                                                            break storeInput;
                                                        case -20:
                                                            {
                                                                interpreter.operand = 1;
                                                                interpreter.execute(1);
                                                                interpreter.execute(14);
                                                                // Creates an empty Class[] whose length is the int
                                                                // just read. A negative length throws
                                                                // NegativeArraySizeException, which the handler
                                                                // receives.
                                                                interpreter.input = new Class[interpreter.condition];
                                                                break storeInput;
                                                            }
                                                        case -19:
                                                            {
                                                                interpreter.operand = 1;
                                                                interpreter.execute(1);
                                                                interpreter.execute(2);
                                                                interpreter.input = Class.forName((String) interpreter.result);
                                                                break storeInput;
                                                            }
                                                        case -18:
                                                            {
                                                                // Reads three ints and passes them to
                                                                // decodeString(int, short, byte). The casts keep
                                                                // only the low 16 and 8 bits, so a condition of 300
                                                                // (0x12C) becomes the byte 44 (0x2C).
                                                                interpreter.operand = 3;
                                                                interpreter.execute(1);
                                                                interpreter.execute(14);
                                                                int key = interpreter.condition;
                                                                interpreter.execute(14);
                                                                short index = (short) interpreter.condition;
                                                                interpreter.execute(14);
                                                                interpreter.input = decodeString(key, index,
                                                                        (byte) interpreter.condition);
                                                                break storeInput;
                                                            }
                                                        case -17:
                                                            // Pushes the constants array itself, not a copy, so
                                                            // the machine and decodeString(int, short, byte)
                                                            // share one array.
                                                            interpreter.input = constants;
                                                            break storeInput;
                                                        case -16:
                                                            {
                                                                interpreter.operand = DEFAULT_SIZE;
                                                                interpreter.execute(11);
                                                                break advance;
                                                            }
                                                        case -15:
                                                            {
                                                                interpreter.operand = 1;
                                                                interpreter.execute(1);
                                                                interpreter.execute(14);
                                                                int length = interpreter.condition;
                                                                // Reads a length and pushes a new array whose
                                                                // component class comes from origin codeTable[47].
                                                                // Array.newInstance throws
                                                                // NegativeArraySizeException for a negative length.
                                                                interpreter.input = Array.newInstance(Class.forName(decode((short) codeTable[47],
                                                                        argTypeIndex, checkByte)), length);
                                                                break storeInput;
                                                            }
                                                        case -14:
                                                            {
                                                                // Throws the machine's result from inside the
                                                                // guarded try, so the fault handler treats it like
                                                                // any other throwable. A result that is not a
                                                                // Throwable fails the cast, and the handler then
                                                                // gets the ClassCastException; a null result makes
                                                                // throw raise NullPointerException.
                                                                interpreter.execute(16);
                                                                throw (Throwable) interpreter.result;
                                                            }
                                                        case -13:
                                                            pc = 20;
                                                            continue;
                                                        case -12:
                                                            pc = 18;
                                                            continue;
                                                        case -11:
                                                            // Goes to the conditional-jump tail, which uses
                                                            // opcode 62 and target 17.
                                                            break conditionalJump;
                                                        case -10:
                                                            {
                                                                interpreter.operand = 1;
                                                                interpreter.execute(1);
                                                                interpreter.execute(2);
                                                                // Reads one object and calls on it a no-argument
                                                                // method of the class from origin 1310 (length 19),
                                                                // named with length 8; the returned value is pushed.
                                                                Object target = interpreter.result;
                                                                short classKey = (short) 1310;
                                                                short classIndex = (short) 833;
                                                                Object returned;
                                                                try {
                                                                    returned = Class.forName(decode(classKey, classIndex, checkByte))
                                                                            .getMethod(decode((short) 2961,
                                                                            (short) 844, (byte) 59), null)
                                                                            .invoke(target, null);
                                                                } catch (Throwable e1) {
                                                                    Throwable cause = e1.getCause();
                                                                    if (cause != null) {
                                                                        throw cause;
                                                                    }
                                                                    throw e1;
                                                                }
                                                                interpreter.input = returned;
                                                                break storeInput;
                                                            }
                                                        case -9:
                                                            pc = 230;
                                                            continue;
                                                        case -8:
                                                            {
                                                                interpreter.operand = 1;
                                                                interpreter.execute(1);
                                                                interpreter.execute(2);
                                                                // Like -10, but the method belongs to the class from
                                                                // origin 257 and its name has length 6.
                                                                Object target = interpreter.result;
                                                                Object returned;
                                                                try {
                                                                    returned = Class.forName(decode(argTypeKey, argTypeIndex, checkByte))
                                                                            .getMethod(decode((short) 117, (short) 846,
                                                                            (byte) 61), null).invoke(target, null);
                                                                } catch (Throwable e1) {
                                                                    Throwable cause = e1.getCause();
                                                                    if (cause != null) {
                                                                        throw cause;
                                                                    }
                                                                    throw e1;
                                                                }
                                                                interpreter.input = returned;
                                                                break storeInput;
                                                            }
                                                        case -7:
                                                            {
                                                                interpreter.operand = 1;
                                                                interpreter.execute(1);
                                                                interpreter.execute(2);
                                                                // Reads a String, decodes it and pushes the result.
                                                                // decodeString also rewrites lastState, so this
                                                                // opcode changes the value that -58 pushes later.
                                                                interpreter.input = decodeString((String) interpreter.result);
                                                                break storeInput;
                                                            }
                                                        case -6:
                                                            interpreter.input = "";
                                                            break storeInput;
                                                        case -5:
                                                            {
                                                                interpreter.operand = 1;
                                                                interpreter.execute(1);
                                                                interpreter.execute(2);
                                                                // Reads one value and pushes it back unchanged.
                                                                interpreter.input = interpreter.result;
                                                                break storeInput;
                                                            }
                                                        case -4:
                                                            {
                                                                // Reads three values, the last of which must be a
                                                                // char[]. break callWithChars skips the storeResult
                                                                // tail and runs the char[] call placed after it.
                                                                interpreter.operand = 3;
                                                                interpreter.execute(1);
                                                                interpreter.execute(2);
                                                                owner = interpreter.result;
                                                                interpreter.execute(2);
                                                                argument = interpreter.result;
                                                                interpreter.execute(2);
                                                                chars = (char[]) interpreter.result;
                                                                break callWithChars;
                                                            }
                                                        case -3:
                                                            {
                                                                interpreter.operand = 1;
                                                                interpreter.execute(1);
                                                                interpreter.execute(2);
                                                                // Reads a value that must be a WrapKeyManager and
                                                                // pushes what its getKeyStore returns, calling
                                                                // execute(5) here instead of through a tail.
                                                                interpreter.input = ((WrapKeyManager) interpreter.result).getKeyStore();
                                                                interpreter.execute(5);
                                                                break advance;
                                                            }
                                                        case -2:
                                                            {
                                                                // Pushes what WrapKeyManager.getInstance() returns.
                                                                // runScript -2, runCheck -2 and runProgram(String,
                                                                // byte[]) -6 make the same call.
                                                                interpreter.input = WrapKeyManager.getInstance();
                                                                interpreter.execute(5);
                                                                break advance;
                                                            }
                                                        case -1:
                                                            pc = 202;
                                                            continue;
                                                        default:
                                                            // Any code not listed, including other negative
                                                            // ones, just moves on to next.
                                                            break advance;
                                                    }
                                                } catch (Throwable e1) {
                                                    error = e1;
                                                    break failed;
                                                }
                                                // 以两个参数反射调用方法
                                                Object returned;
                                                try {
                                                    Object[] args = new Object[2];
                                                    args[1] = secondArg;
                                                    args[0] = firstArg;
                                                    returned = Class.forName(decode((short) 2669, (short) 828, checkByte))
                                                            .getMethod(decode((short) (keyIndex | 0xb0a),
                                                            (short) 846, (byte) 61),
                                                            Class.forName(decode((short) codeTable[47], argTypeIndex, checkByte)),
                                                            Class.forName(decode((short) -codeTable[237], (short) 833,
                                                            (byte) -codeTable[179]))).invoke(receiver, args);
                                                } catch (Throwable e1) {
                                                    // This call sits outside the switch's try, so it
                                                    // needs its own catch. The unwrapped cause is caught
                                                    // again here and goes to the fault handler rather
                                                    // than escaping through sneakyThrow.
                                                    try {
                                                        Throwable cause = e1.getCause();
                                                        if (cause != null) {
                                                            throw cause;
                                                        }
                                                        throw e1;
                                                    } catch (Throwable e2) {
                                                        error = e2;
                                                        break failed;
                                                    }
                                                }
                                                try {
                                                    interpreter.input = returned;
                                                } catch (Throwable e1) {
                                                    error = e1;
                                                    break failed;
                                                }
                                            }
                                            try {
                                                interpreter.execute(5);
                                                break advance;
                                            } catch (Throwable e1) {
                                                error = e1;
                                                break failed;
                                            }
                                        }
                                        // 以对象参数和字符数组参数反射调用方法
                                        Object returned;
                                        try {
                                            Object[] args = new Object[2];
                                            args[1] = chars;
                                            args[0] = argument;
                                            short classIndex = (short) 830;
                                            returned = Class.forName(decode((short) 2614, classIndex, (byte) (classIndex & 0xff)))
                                                    .getMethod(decode((short) 2628, (short) 846, (byte) 59),
                                                    Class.forName(decode(argTypeKey, argTypeIndex, checkByte)), char[].class).invoke(owner, args);
                                        } catch (Throwable e1) {
                                            try {
                                                Throwable cause = e1.getCause();
                                                if (cause != null) {
                                                    throw cause;
                                                }
                                                throw e1;
                                            } catch (Throwable e2) {
                                                error = e2;
                                                break failed;
                                            }
                                        }
                                        try {
                                            interpreter.input = returned;
                                        } catch (Throwable e1) {
                                            error = e1;
                                            break failed;
                                        }
                                    }
                                    // The tail for storeInput and for the char[] call: it pushes
                                    // input and moves to next.
                                    try {
                                        interpreter.execute(5);
                                        break advance;
                                    } catch (Throwable e1) {
                                        error = e1;
                                        break failed;
                                    }
                                }
                                // 条件跳转：条件为 0 时跳到 17
                                try {
                                    interpreter.execute(62);
                                } catch (Throwable e1) {
                                    // break caught and break failed end at the same place, the
                                    // fault handler, because nothing lies between the ends of the
                                    // two blocks.
                                    error = e1;
                                    break caught;
                                }
                                try {
                                    if (interpreter.condition == 0) {
                                        pc = 17;
                                        continue;
                                    }
                                    pc = next;
                                    continue;
                                } catch (Throwable e1) {
                                    error = e1;
                                    break failed;
                                }
                            }
                            // 读取整数并装箱
                            int value;
                            // Reached from -35: one int is read from the machine into value.
                            try {
                                interpreter.operand = 1;
                                interpreter.execute(1);
                                interpreter.execute(14);
                                value = interpreter.condition;
                            } catch (Throwable e1) {
                                error = e1;
                                break caught;
                            }
                            Object boxedValue;
                            try {
                                Object[] args = new Object[1];
                                args[0] = value;
                                // Boxes value with the static method name that turns tokens into
                                // ints, but looked up with int.class as its parameter, so
                                // getMethod can pick a different overload of that name.
                                Class<?> numberClass = Class.forName(decode((short) 2977, (short) 835, checkByte));
                                String methodName = decode((short) codeTable[0], (short) 845, (byte) (codeTable[502] + 1));
                                Class[] parameterTypes = new Class[1];
                                parameterTypes[0] = int.class;
                                boxedValue = numberClass.getMethod(methodName, parameterTypes).invoke(null, args);
                            } catch (Throwable e1) {
                                try {
                                    Throwable cause = e1.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e1;
                                } catch (Throwable e2) {
                                    error = e2;
                                    break failed;
                                }
                            }
                            // The boxed value is pushed, and the end of the advance block then
                            // sets pc to next.
                            try {
                                interpreter.input = boxedValue;
                                interpreter.execute(5);
                            } catch (Throwable e1) {
                                error = e1;
                                break failed;
                            }
                        }
                        // Reached by break advance and by the ends of the boxing and push tails.
                        try {
                            pc = next;
                            continue;
                        } catch (Throwable e1) {
                            error = e1;
                        }
                    }
                }
                // 异常处理：按出错的指令位置选择处理入口，无匹配时继续抛出
                short errorClassKey = (short) (keyIndex | 0x81b);
                // Worked map by next, where T is the class decoded from origin keyIndex | 0x81B
                // (length 19). A T with next 1-22, 61-75, 97-106 or 153-165 resumes at 199.
                // Otherwise, whatever its type, a throwable with next 22-60 resumes at 12, 75-96
                // at 64, 106-152 at 96, and 165-199 at 155. Anything else is rethrown. At 22, 75,
                // 106 and 165, a T goes to 199 and any other throwable to that range's entry.
                short errorClassIndex = (short) 833;
                boolean instance = Class.forName(decode(errorClassKey, errorClassIndex, checkByte)).isInstance(error);
                pc = 199;
                if ((!instance || next < 1 || next > 12) && (!Class.forName(decode((short) (keyIndex | 0x81b), errorClassIndex, checkByte))
                        .isInstance(error) || next < 12 || next > 18) && (!Class.forName(decode((short) (keyIndex | 0x81b),
                        errorClassIndex, checkByte)).isInstance(error) || next < 18 || next > 20) && (!Class.forName(decode((short) (keyIndex
                        | 0x81b), errorClassIndex, checkByte)).isInstance(error) || next < 20 || next > 22)) {
                    if (next >= 22 && next <= 60) {
                        pc = 12;
                    } else if ((!Class.forName(decode((short) (keyIndex | 0x81b), errorClassIndex, checkByte)).isInstance(error) || next < 22
                            || next > 64) && (!Class.forName(decode((short) (keyIndex | 0x81b), errorClassIndex, checkByte)).isInstance(error)
                            || next < 64 || next > 70) && (!Class.forName(decode((short) (keyIndex | 0x81b), errorClassIndex, checkByte))
                            .isInstance(error) || next < 70 || next > 73) && (!Class.forName(decode((short) (keyIndex | 0x81b),
                            errorClassIndex, checkByte)).isInstance(error) || next < 73 || next > 75)) {
                        if (next >= 75 && next <= 96) {
                            pc = 64;
                        } else if ((!Class.forName(decode((short) (keyIndex | 0x81b), errorClassIndex, checkByte)).isInstance(error)
                                || next < 75 || next > 96) && (!Class.forName(decode((short) (keyIndex | 0x81b), errorClassIndex, checkByte))
                                .isInstance(error) || next < 96 || next > 102) && (!Class.forName(decode((short) (keyIndex
                                | 0x81b), errorClassIndex, checkByte)).isInstance(error) || next < 102 || next > 104)
                                && (!Class.forName(decode((short) (keyIndex | 0x81b), errorClassIndex, checkByte)).isInstance(error)
                                || next < 104 || next > 106)) {
                            if (next >= 106 && next <= 152) {
                                pc = 96;
                            } else if ((!Class.forName(decode((short) (keyIndex | 0x81b), errorClassIndex, checkByte)).isInstance(error)
                                    || next < 106 || next > 155) && (!Class.forName(decode((short) (keyIndex | 0x81b),
                                    errorClassIndex, checkByte)).isInstance(error) || next < 155 || next > 161)
                                    && (!Class.forName(decode((short) (keyIndex | 0x81b), errorClassIndex, checkByte)).isInstance(error)
                                    || next < 161 || next > 163) && (!Class.forName(decode((short) (keyIndex | 0x81b),
                                    errorClassIndex, checkByte)).isInstance(error) || next < 163 || next > 165)) {
                                if (next >= 165 && next <= 199) {
                                    pc = 155;
                                } else if (!Class.forName(decode((short) (keyIndex | 0x81b), errorClassIndex, checkByte)).isInstance(error)
                                        || next < 165 || next > 199) {
                                    throw error;
                                }
                            }
                        }
                    }
                }
                // The throwable goes into the machine through input and opcode 28 before the loop
                // resumes at the chosen pc.
                interpreter.input = error;
                interpreter.execute(28);
            }
        } catch (Throwable undeclared) {
            // Rethrows checked and unchecked throwables alike without wrapping, because load
            // declares no exceptions. The throw keyword only satisfies the compiler, since
            // sneakyThrow never returns.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * 通过解释执行读取bridge字段
     */
    static CipherHelper bridgeOf(BlobLoader loader) {
        // Runs the program from origin 242 (length 126) and returns the value left in result at
        // code -5, cast to CipherHelper. Code -2 reads a BlobLoader from the machine and pushes
        // its bridge field, and -17 pushes a loader's identity hash. Faults whose next lies in 31
        // to 35 resume at 29; any other fault leaves through sneakyThrow.
        try {
            StackMachine machine = new StackMachine(loader);
            String receiver = decode((short) 242, (short) 726, (byte) codeTable[53]);
            String argument = decode((short) (keyIndex | 0x81b), (short) 851, (byte) codeTable[10]);
            int pc;
            short classKey;
            short classLength;
            byte classSeed;
            Object[] pieces;
            try {
                Object[] args = new Object[1];
                pc = 0;
                args[0] = argument;
                classKey = (short) 257;
                classLength = (short) 836;
                classSeed = (byte) 62;
                // The same token lookup as in load: the class from origin 257 is both the
                // receiver's class and the parameter type, and the method name comes from origin
                // 2937.
                pieces = (Object[]) Class.forName(decode(classKey, classLength, classSeed))
                        .getMethod(decode((short) 2937, (short) 847, (byte) codeTable[8]),
                        Class.forName(decode(classKey, classLength, classSeed))).invoke(receiver, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int[] opcodes = new int[pieces.length];
            for (int k = 0; k < pieces.length; k++) {
                Object piece = pieces[k];
                short parserKey;
                short parserLength;
                Object boxed;
                try {
                    Object[] args = {piece};
                    parserKey = (short) 2977;
                    parserLength = (short) 835;
                    boxed = Class.forName(decode(parserKey, parserLength, classSeed))
                            .getMethod(decode((short) codeTable[0], (short) 845, (byte) (codeTable[502] + 1)),
                            Class.forName(decode(classKey, classLength, classSeed))).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int intValue;
                try {
                    intValue = (Integer) Class.forName(decode(parserKey, parserLength, classSeed))
                            .getMethod(decode((short) 106, (short) 844, (byte) 61), null).invoke(boxed, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                opcodes[k] = intValue;
            }
            // Unlike in load, cases here just break out of the switch, and the shared pc = next
            // after it advances.
            while (true) {
                int next = pc + 1;
                try {
                    switch (machine.execute(opcodes[pc])) {
                        case -19:
                            pc = 35;
                            continue;
                        case -18:
                            {
                                // Code -18: execute(23) leaves a value in condition. pc is preset
                                // to 9 and becomes 30 only when condition is exactly 1, because
                                // result != 0 && result == 1 reduces to result == 1. Worked: 1
                                // goes to 30; 0 or 2 go to 9.
                                machine.execute(23);
                                int result = machine.condition;
                                pc = 9;
                                if (result != 0 && result == 1) {
                                    pc = 30;
                                }
                                continue;
                            }
                        case -17:
                            {
                                // Reads a value that must be a BlobLoader and pushes its identity
                                // hash. superHashCode bypasses any hashCode override, and
                                // BlobLoader declares none.
                                machine.operand = 1;
                                machine.execute(1);
                                machine.execute(2);
                                machine.operand = ((BlobLoader) machine.result).superHashCode();
                                machine.execute(11);
                                break;
                            }
                        case -16:
                            {
                                // Throws the machine's result inside the try, so the catch below
                                // applies its range check to it.
                                machine.execute(16);
                                throw (Throwable) machine.result;
                            }
                        case -15:
                            pc = 36;
                            continue;
                        case -14:
                            pc = 38;
                            continue;
                        case -13:
                            {
                                // Codes -13 and -8 are conditional jumps, using opcodes 21 and 15
                                // with targets 28 and 19. A nonzero condition breaks out of the
                                // switch and advances.
                                machine.execute(21);
                                if (machine.condition == 0) {
                                    pc = 28;
                                    continue;
                                }
                                break;
                            }
                        case -12:
                            {
                                // Code -12 stores an int from the machine in lastState and -7
                                // stores one in pendingCodeB; -11 and -6 push them back. Both
                                // values outlive this call.
                                machine.operand = 1;
                                machine.execute(1);
                                machine.execute(14);
                                lastState = machine.condition;
                                break;
                            }
                        case -11:
                            {
                                machine.operand = pendingCodeB;
                                machine.execute(11);
                                break;
                            }
                        case -10:
                            pc = 1;
                            continue;
                        case -9:
                            pc = 20;
                            continue;
                        case -8:
                            {
                                machine.execute(15);
                                if (machine.condition == 0) {
                                    pc = 19;
                                    continue;
                                }
                                break;
                            }
                        case -7:
                            {
                                machine.operand = 1;
                                machine.execute(1);
                                machine.execute(14);
                                pendingCodeB = machine.condition;
                                break;
                            }
                        case -6:
                            {
                                machine.operand = lastState;
                                machine.execute(11);
                                break;
                            }
                        case -5:
                            {
                                // The normal exit. A result that is not a CipherHelper fails the
                                // cast inside the try, so the range check below also applies to
                                // that failure.
                                machine.execute(16);
                                return (CipherHelper) machine.result;
                            }
                        case -4:
                            pc = 11;
                            continue;
                        case -3:
                            pc = 21;
                            continue;
                        case -2:
                            {
                                // Reads a loader and pushes its bridge, which stays null until
                                // init's code -2 sets it.
                                machine.operand = 1;
                                machine.execute(1);
                                machine.execute(2);
                                machine.input = ((BlobLoader) machine.result).bridge;
                                machine.execute(5);
                                break;
                            }
                        case -1:
                            pc = 4;
                            continue;
                        default:
                            break;
                    }
                    pc = next;
                } catch (Throwable e) {
                    // Only a fault whose next is 31 to 35, that is instructions 30 to 34, is
                    // handed back: pc becomes 29 and the throwable goes in through input and
                    // opcode 28. Unlike in load, the type of the throwable is not checked.
                    if (next < 31 || next > 35) {
                        throw e;
                    }
                    pc = 29;
                    machine.input = e;
                    machine.execute(28);
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * 按字节表解码字符串
     *
     * @param originStartIndex 变换后的字节表起始下标
     * @param decodeLength     变换后的解码长度
     * @param seed             首字节的变换值
     */
    static String decode(short originStartIndex, int decodeLength, int seed) {
        // Each output byte is a running sum. The first is seed + 44, and each later one adds
        // codeTable[index] - 2 to the one before, with index stepping by one from 3138 -
        // originStartIndex. Changing the seed by one therefore shifts every character by one.
        // Worked call decode(3000, 840, 6): index starts at 137, current at 50, length is 12, and
        // the bytes read are codeTable[138] through codeTable[148].
        byte[]table=codeTable;
        int index= 3137 - originStartIndex;
        int current=seed + 44;
        // decodeLength must stay below 852. A value of 851 gives a one-byte string with no table
        // read; 852 gives an empty array whose first write throws ArrayIndexOutOfBoundsException;
        // anything larger gives a negative size.
        int length= 852 - decodeLength;
        byte[]out=new byte[length];
        int pos;
        if (table == null) {
            current=length + current - 2;
            pos=0;
        } else {
            pos=0;
        }
        while (true){
            int next=pos+1;
            // The (byte) cast keeps the low 8 bits, so sums above 127 or below -128 wrap in the
            // output, while current itself stays an unreduced int.
            out[pos]=(byte)current;
            index++;
            if (next==length){
                // The String(byte[], int) constructor with high byte 0 turns each byte into the
                // char of its unsigned value, 0 to 255, without any charset.
                return new String(out,0);
            }
            current=current+table[index]-2;
            pos=next;
        }
    }

    /**
     * 以 ISO-8859-1 将内嵌字符串复制到 codeTable，并设置索引值
     */
    private static void loadBlob() {
        try {
            // ISO-8859-1 turns each char up to 255 into a single byte of the same value, so entry
            // i of the table is char i of the embedded string, read back as a signed byte.
            byte[] blob = new byte[CODE_TABLE_SIZE];
            System.arraycopy(""
                    .getBytes("ISO-8859-1"), 0, blob, 0, CODE_TABLE_SIZE);
            codeTable = blob;
            // keyIndex is set only after the copy succeeds. Every origin of the form keyIndex |
            // constant, or keyIndex >>> 1, in this file is built from this value.
            keyIndex = 164;
        } catch (Throwable thrown) {
            // This runs during class initialization, so a throwable that is not an Error reaches
            // the first user of the class as ExceptionInInitializerError.
            throw sneakyThrow(thrown);
        }
    }

    // Runs an encoded instruction stream that yields the loader's main-thread handler.
    static Handler mainHandlerOf(BlobLoader loader) {
        // Same layout as bridgeOf: the program comes from origin 504 (length 140), opcode -2 reads
        // a loader and pushes its mainHandler, and -5 returns the result. The Runnable built by
        // runProgram(Context) calls this method to get the handler it sends to.
        try {
            StackMachine state = new StackMachine(loader);
            String encoded = decode((short) 504, (short) 712, (byte) codeTable[53]);
            String argument = decode((short) (keyIndex | 0x81b), (short) 851, (byte) codeTable[10]);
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
                parts = (Object[]) Class.forName(decode(classKey, classIndex, classSeed))
                        .getMethod(decode((short) 2937, (short) 847, (byte) codeTable[8]),
                        Class.forName(decode(classKey, classIndex, classSeed))).invoke(encoded, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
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
                    boxed = Class.forName(decode(boxKey, boxIndex, classSeed))
                            .getMethod(decode((short) codeTable[0], (short) 845, (byte) (codeTable[502] + 1)),
                            Class.forName(decode(classKey, classIndex, classSeed))).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int intValue;
                try {
                    intValue = (Integer) Class.forName(decode(boxKey, boxIndex, classSeed))
                            .getMethod(decode((short) 106, (short) 844, (byte) 61), null).invoke(boxed, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                opcodes[n] = intValue;
            }
            while (true) {
                int nextPc = pc + 1;
                try {
                    switch (state.execute(opcodes[pc])) {
                        // Plain jumps; continue skips the shared pc = nextPc below.
                        case -18:
                            pc = 39;
                            continue;
                        case -17:
                            {
                                // Code -17: a condition of exactly 1 jumps to 33, and any other
                                // value jumps to 1. Unlike -18 in bridgeOf, no target is preset.
                                state.execute(23);
                                int result = state.condition;
                                if (result != 0 && result == 1) {
                                    pc = 33;
                                    continue;
                                }
                                pc = 1;
                                continue;
                            }
                        case -16:
                            {
                                // Throws the machine's result inside the try, so the catch below
                                // can hand it back if nextPc is in range.
                                state.execute(16);
                                throw (Throwable) state.result;
                            }
                        case -15:
                            pc = 40;
                            continue;
                        case -14:
                            pc = 42;
                            continue;
                        case -13:
                            {
                                // Codes -13 and -8 are conditional jumps, using opcodes 21 and 15
                                // with targets 31 and 19. A nonzero condition breaks out of the
                                // switch and advances.
                                state.execute(21);
                                if (state.condition == 0) {
                                    pc = 31;
                                    continue;
                                }
                                break;
                            }
                        case -12:
                            {
                                // Code -12 stores an int from the machine in lastState and -7 in
                                // pendingCodeB; -11 and -6 push them back.
                                state.operand = 1;
                                state.execute(1);
                                state.execute(14);
                                lastState = state.condition;
                                break;
                            }
                        case -11:
                            {
                                state.operand = pendingCodeB;
                                state.execute(11);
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
                                state.execute(15);
                                if (state.condition == 0) {
                                    pc = 19;
                                    continue;
                                }
                                break;
                            }
                        case -7:
                            {
                                state.operand = 1;
                                state.execute(1);
                                state.execute(14);
                                pendingCodeB = state.condition;
                                break;
                            }
                        case -6:
                            {
                                state.operand = lastState;
                                state.execute(11);
                                break;
                            }
                        case -5:
                            {
                                state.execute(16);
                                // This is the only normal exit, and it requires state.result to be
                                // a Handler.
                                return (Handler) state.result;
                            }
                        case -4:
                            pc = 21;
                            continue;
                        case -3:
                            pc = 9;
                            continue;
                        case -2:
                            {
                                state.operand = 1;
                                state.execute(1);
                                state.execute(2);
                                // Loads this loader's main-looper handler into input for execute(5).
                                state.input = ((BlobLoader) state.result).mainHandler;
                                state.execute(5);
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
                    // control moves to pc 32 with the throwable passed through input to execute(28).
                    // Any other failure leaves the loop.
                    if (nextPc < 35 || nextPc > 39) {
                        throw e;
                    }
                    pc = 32;
                    state.input = e;
                    state.execute(28);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static String decodeString(int offset, short length, byte seed) {
        int mixed = pendingCodeB + 43;
        lastState = mixed % 128;
        int parity = mixed % 2;
        int acc = 66 - offset;
        int step = 106 - seed;
        byte[] table = constants;
        int size = 33 - length;
        byte[] out = new byte[size];
        decode: {
            int written;
            int position;
            if (table == null) {
                int next = lastState + 57;
                pendingCodeB = next % 128;
                if ((next % 2 == 0 ? 70 : 62) != 62) {
                    try {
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
                out[first] = (byte) step;
                if (written == size) {
                    break decode;
                }
                byte nextByte = table[position];
                acc = step;
                step = nextByte;
            }
            while (true) {
                acc = acc + step - 2;
                int next = lastState + 93;
                pendingCodeB = next % 128;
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
        return new String(out, 0);
    }

    // Decodes the instruction table and steps through it on a StackMachine. A fault raised inside
    // a guarded range of entries jumps to that range's handler entry; any other fault is rethrown.
    private void runScript() {
        // runScript declares no checked exceptions. Every throwable that escapes, including
        // checked causes rethrown from the reflective calls, therefore leaves through
        // sneakyThrow.
        try {
            // The machine gets only this loader. The values the program works on come from its own
            // opcodes, such as -3 for contextRef and -2 for the WrapKeyManager instance.
            StackMachine m = new StackMachine(this);
            // Worked length: 2583 is 0xA17, and 0xA17 & 0x780 is 0x200, or 512, so the program
            // text has 852 - 512 = 340 characters.
            short perOffset = (short) 2583;
            String per = decode(perOffset, (short) (perOffset & 0x780), (byte) codeTable[53]);
            short bcOffset = (short) (keyIndex | 0x81b);
            short bcLength = (short) 851;
            String bc = decode(bcOffset, bcLength, (byte) codeTable[10]);
            short typeOffset;
            short typeLength;
            byte typeKey;
            Object[] tss;
            try {
                Object[] args = {bc};
                typeOffset = (short) 257;
                typeLength = (short) 836;
                typeKey = (byte) 62;
                // The same token lookup as the other entry points, with typeOffset, typeLength and
                // typeKey kept for later reuse as the parameter class.
                tss = (Object[]) Class.forName(decode(typeOffset, typeLength, typeKey))
                        .getMethod(decode((short) 2937, (short) 847, (byte) codeTable[8]),
                        Class.forName(decode(typeOffset, typeLength, typeKey))).invoke(per, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int[] codes = new int[tss.length];
            for (int p = 0; p < tss.length; p++) {
                Object obj = tss[p];
                short boxOffset;
                short boxLength;
                Object aDeleteStr;
                try {
                    Object[] args = {obj};
                    boxOffset = (short) 2977;
                    boxLength = (short) 835;
                    aDeleteStr = Class.forName(decode(boxOffset, boxLength, typeKey))
                            .getMethod(decode((short) codeTable[0], (short) 845, (byte) (codeTable[502] + 1)),
                            Class.forName(decode(typeOffset, typeLength, typeKey))).invoke(null, args);
                } catch (Throwable e2) {
                    Throwable cause2 = e2.getCause();
                    if (cause2 != null) {
                        throw cause2;
                    }
                    throw e2;
                }
                int intValue;
                try {
                    intValue = (Integer) Class.forName(decode(boxOffset, boxLength, typeKey))
                            .getMethod(decode((short) 106, (short) 844, (byte) 61), new Class[0])
                            .invoke(aDeleteStr, new Object[0]);
                } catch (Throwable e3) {
                    Throwable cause3 = e3.getCause();
                    if (cause3 != null) {
                        throw cause3;
                    }
                    throw e3;
                }
                codes[p] = intValue;
            }
            // p2 is the index of the next instruction. next is fixed before dispatch, but -46
            // overwrites it so that break advance lands on 77.
            int p2 = 0;
            while (true) {
                int next = p2 + 1;
                Throwable fault;
                // break X resumes right after block X. After compareTwo, two values are read and a
                // static two-argument method returning Integer is called; after pushResult,
                // operand goes to execute(11); after storeLast and storePending, an int is read
                // into lastState or pendingCodeB; after advance, p2 becomes next. storeFault,
                // stepFault and handleFault all end at the fault handler.
                handleFault: {
                    stepFault: {
                        advance: {
                            storeFault: {
                                storePending: {
                                    storeLast: {
                                        pushResult: {
                                            compareTwo: {
                                                try {
                                                    // A plain break out of the switch falls to the
                                                    // execute(5) just after it, which pushes input. Most
                                                    // cases that produce a value end that way.
                                                    switch (m.execute(codes[p2])) {
                                                        case -47:
                                                            p2 = 96;
                                                            continue;
                                                        case -46:
                                                            {
                                                                // Code -46: a condition of exactly 1 jumps to 1. Any
                                                                // other value sets next to 77, so the advance
                                                                // continues there instead of at p2 + 1.
                                                                m.execute(23);
                                                                int flag = m.condition;
                                                                if (flag != 0 && flag == 1) {
                                                                    p2 = 1;
                                                                    continue;
                                                                }
                                                                next = 77;
                                                                break advance;
                                                            }
                                                        case -45:
                                                            p2 = 91;
                                                            continue;
                                                        case -44:
                                                            {
                                                                // Code -44: a condition of exactly 1 jumps to 27,
                                                                // and any other value to 32.
                                                                m.execute(23);
                                                                int flag = m.condition;
                                                                if (flag != 0 && flag == 1) {
                                                                    p2 = 27;
                                                                    continue;
                                                                }
                                                                p2 = 32;
                                                                continue;
                                                            }
                                                        case -43:
                                                            {
                                                                // Reads a loader and puts its identity hash in
                                                                // operand; the pushResult tail then hands it to
                                                                // execute(11).
                                                                m.operand = 1;
                                                                m.execute(1);
                                                                m.execute(2);
                                                                m.operand = ((BlobLoader) m.result)
                                                                        .superHashCode();
                                                                break pushResult;
                                                            }
                                                        case -42:
                                                            {
                                                                // Throws the machine's result inside the guarded
                                                                // try, so the range check below decides whether it
                                                                // is handed back.
                                                                m.execute(16);
                                                                throw (Throwable) m.result;
                                                            }
                                                        case -41:
                                                            p2 = 97;
                                                            continue;
                                                        case -40:
                                                            p2 = 99;
                                                            continue;
                                                        case -39:
                                                            {
                                                                // Codes -39 (opcode 15), -34 (opcode 21) and -17
                                                                // (opcode 40) are conditional jumps to 75, 64 and
                                                                // 26. A nonzero condition advances.
                                                                m.execute(15);
                                                                if (m.condition == 0) {
                                                                    p2 = 75;
                                                                    continue;
                                                                }
                                                                break advance;
                                                            }
                                                        case -38:
                                                            // Codes -38 and -33 go to the tails that read one
                                                            // int into pendingCodeB or lastState. Codes -37 and
                                                            // -32 only fill operand and let pushResult call
                                                            // execute(11).
                                                            break storePending;
                                                        case -37:
                                                            m.operand = lastState;
                                                            break pushResult;
                                                        case -36:
                                                            p2 = 49;
                                                            continue;
                                                        case -35:
                                                            p2 = 65;
                                                            continue;
                                                        case -34:
                                                            {
                                                                m.execute(21);
                                                                if (m.condition == 0) {
                                                                    p2 = 64;
                                                                    continue;
                                                                }
                                                                break advance;
                                                            }
                                                        case -33:
                                                            break storeLast;
                                                        case -32:
                                                            m.operand = pendingCodeB;
                                                            break pushResult;
                                                        case -31:
                                                            p2 = 66;
                                                            continue;
                                                        case -30:
                                                            p2 = 55;
                                                            continue;
                                                        case -29:
                                                            break compareTwo;
                                                        case -28:
                                                            {
                                                                // Reads two values in this order. A fault while
                                                                // reading them skips the unwrapping and goes
                                                                // straight to the handler through break handleFault.
                                                                // The call is a one-argument method of the class
                                                                // from origin 257 with a 6-character name, made on
                                                                // the first value with the second as its argument.
                                                                m.operand = 2;
                                                                Object publicKeyHolder;
                                                                Object keyMaterial;
                                                                try {
                                                                    m.execute(1);
                                                                    m.execute(2);
                                                                    publicKeyHolder = m.result;
                                                                    m.execute(2);
                                                                    keyMaterial = m.result;
                                                                } catch (Throwable e1) {
                                                                    fault = e1;
                                                                    break handleFault;
                                                                }
                                                                Object pubKey;
                                                                try {
                                                                    Object[] args = {keyMaterial};
                                                                    pubKey = Class.forName(decode(typeOffset, typeLength, typeKey))
                                                                            .getMethod(decode((short) 2244,
                                                                            (short) 846, (byte) -codeTable[169]),
                                                                            Class.forName(decode(typeOffset, typeLength, typeKey)))
                                                                            .invoke(publicKeyHolder, args);
                                                                } catch (Throwable x) {
                                                                    Throwable cause9 = x.getCause();
                                                                    if (cause9 != null) {
                                                                        throw cause9;
                                                                    }
                                                                    throw x;
                                                                }
                                                                m.input = pubKey;
                                                                break;
                                                            }
                                                        case -27:
                                                            {
                                                                Object authFlag;
                                                                try {
                                                                    m.operand = 1;
                                                                    m.execute(1);
                                                                    m.execute(2);
                                                                    authFlag = m.result;
                                                                } catch (Throwable e1) {
                                                                    fault = e1;
                                                                    break handleFault;
                                                                }
                                                                Object authValue;
                                                                try {
                                                                    // Passes one value to a static method of the class
                                                                    // from origin 257. The method name is the one used
                                                                    // to turn tokens into ints, but the parameter type
                                                                    // is the class from origin codeTable[47], so
                                                                    // getMethod can select a different overload.
                                                                    Object[] args = {authFlag};
                                                                    authValue = Class.forName(decode(typeOffset, typeLength, typeKey))
                                                                            .getMethod(decode((short) codeTable[0],
                                                                            (short) 845, (byte) (codeTable[502] + 1)),
                                                                            Class.forName(decode((short) codeTable[47],
                                                                            typeLength, typeKey))).invoke(null, args);
                                                                } catch (Throwable x4) {
                                                                    Throwable cause12 = x4.getCause();
                                                                    if (cause12 != null) {
                                                                        throw cause12;
                                                                    }
                                                                    throw x4;
                                                                }
                                                                m.input = authValue;
                                                                break;
                                                            }
                                                        case -26:
                                                            // Codes -26, -20, -10, -9 and -6 push fixed string
                                                            // literals. The literal pushed by -9 is also the
                                                            // Log.e tag used in runProgram(Context).
                                                            m.input = "publicKeyStr = ";
                                                            break;
                                                        case -25:
                                                            {
                                                                // Code -25 reads a byte[] with execute(2) and then
                                                                // an int with execute(14), both counted by operand
                                                                // 2. It calls a static method of the class from
                                                                // origin codeTable[486] that takes (byte[], int).
                                                                // Only the first read is inside the small try, but a
                                                                // fault in the second still reaches the same handler
                                                                // through stepFault.
                                                                m.operand = 2;
                                                                try {
                                                                    m.execute(1);
                                                                } catch (Throwable e1) {
                                                                    fault = e1;
                                                                    break handleFault;
                                                                }
                                                                m.execute(2);
                                                                byte[] data = (byte[]) m.result;
                                                                m.execute(14);
                                                                int keySize = m.condition;
                                                                Object sharedKey;
                                                                try {
                                                                    Object[] args = new Object[2];
                                                                    args[1] = keySize;
                                                                    args[0] = data;
                                                                    sharedKey = Class.forName(decode((short) codeTable[486],
                                                                            (short) 833, (byte) codeTable[909]))
                                                                            .getMethod(decode((short) 99, (short) 838,
                                                                            (byte) 57), byte[].class, Integer.TYPE)
                                                                            .invoke(null, args);
                                                                } catch (Throwable x2) {
                                                                    Throwable cause10 = x2.getCause();
                                                                    if (cause10 != null) {
                                                                        throw cause10;
                                                                    }
                                                                    throw x2;
                                                                }
                                                                m.input = sharedKey;
                                                                break;
                                                            }
                                                        case -24:
                                                            {
                                                                try {
                                                                    m.operand = 1;
                                                                    m.execute(1);
                                                                } catch (Throwable e1) {
                                                                    fault = e1;
                                                                    break handleFault;
                                                                }
                                                                m.execute(2);
                                                                // Calls a no-argument method with a 10-character
                                                                // name on the value read; the method is looked up on
                                                                // the class from origin codeTable[502].
                                                                Object loggerTag = m.result;
                                                                Object they;
                                                                try {
                                                                    they = Class.forName(decode((short) codeTable[502],
                                                                            (short) 829, typeKey))
                                                                            .getMethod(decode((short) 2623,
                                                                            (short) 842, (byte) 59), new Class[0])
                                                                            .invoke(loggerTag, new Object[0]);
                                                                } catch (Throwable x6) {
                                                                    Throwable cause14 = x6.getCause();
                                                                    if (cause14 != null) {
                                                                        throw cause14;
                                                                    }
                                                                    throw x6;
                                                                }
                                                                m.input = they;
                                                                break;
                                                            }
                                                        case -23:
                                                            {
                                                                try {
                                                                    m.operand = 1;
                                                                    m.execute(1);
                                                                } catch (Throwable e1) {
                                                                    fault = e1;
                                                                    break handleFault;
                                                                }
                                                                m.execute(2);
                                                                Object pubKey2 = m.result;
                                                                // ownerKey is 831 & 0xFE = 0x33F & 0xFE = 0x3E = 62,
                                                                // the same seed as typeKey. The class has 21
                                                                // characters and the no-argument method name 9.
                                                                short ownerOffset = (short) 3134;
                                                                short ownerLength = (short) 831;
                                                                byte ownerKey = (byte) (ownerLength & 0xfe);
                                                                Object tss2;
                                                                try {
                                                                    tss2 = Class.forName(decode(ownerOffset, ownerLength, ownerKey))
                                                                            .getMethod(decode((short) 2985,
                                                                            (short) 843, (byte) 59), new Class[0])
                                                                            .invoke(pubKey2, new Object[0]);
                                                                } catch (Throwable x7) {
                                                                    Throwable cause15 = x7.getCause();
                                                                    if (cause15 != null) {
                                                                        throw cause15;
                                                                    }
                                                                    throw x7;
                                                                }
                                                                m.input = tss2;
                                                                break;
                                                            }
                                                        case -22:
                                                            // runScript's only normal exit. It returns without
                                                            // reading anything from the machine.
                                                            return;
                                                        case -21:
                                                            {
                                                                // Reads two values and passes them, in read order,
                                                                // to a static two-argument method of the class from
                                                                // origin 2643 with a one-character name of seed 57.
                                                                // Its Integer result is unboxed and pushed through
                                                                // execute(11). Code -15 makes the same call with
                                                                // seed 56, which names a different method.
                                                                m.operand = 2;
                                                                try {
                                                                    m.execute(1);
                                                                } catch (Throwable e1) {
                                                                    fault = e1;
                                                                    break handleFault;
                                                                }
                                                                m.execute(2);
                                                                Object debugFlag = m.result;
                                                                m.execute(2);
                                                                Object decryptedFlag = m.result;
                                                                int value;
                                                                try {
                                                                    Object[] args = new Object[2];
                                                                    args[1] = decryptedFlag;
                                                                    args[0] = debugFlag;
                                                                    value = (Integer) Class.forName(decode((short) 2643,
                                                                            typeLength, (byte) codeTable[909]))
                                                                            .getMethod(decode((short) codeTable[0], bcLength,
                                                                            (byte) 57),
                                                                            Class.forName(decode(typeOffset, typeLength, typeKey)),
                                                                            Class.forName(decode(typeOffset, typeLength, typeKey)))
                                                                            .invoke(null, args);
                                                                } catch (Throwable x5) {
                                                                    Throwable cause13 = x5.getCause();
                                                                    if (cause13 != null) {
                                                                        throw cause13;
                                                                    }
                                                                    throw x5;
                                                                }
                                                                m.operand = value;
                                                                m.execute(11);
                                                                break advance;
                                                            }
                                                        case -20:
                                                            m.input = "can't create wrapped key pair";
                                                            break;
                                                        case -19:
                                                            p2 = 92;
                                                            continue;
                                                        case -18:
                                                            p2 = 94;
                                                            continue;
                                                        case -17:
                                                            {
                                                                m.execute(40);
                                                                if (m.condition == 0) {
                                                                    p2 = 26;
                                                                    continue;
                                                                }
                                                                break advance;
                                                            }
                                                        case -16:
                                                            p2 = 23;
                                                            continue;
                                                        case -15:
                                                            {
                                                                m.operand = 2;
                                                                try {
                                                                    m.execute(1);
                                                                } catch (Throwable e1) {
                                                                    fault = e1;
                                                                    break handleFault;
                                                                }
                                                                m.execute(2);
                                                                Object dataHolder = m.result;
                                                                m.execute(2);
                                                                Object mode = m.result;
                                                                int mode2;
                                                                try {
                                                                    Object[] args = new Object[2];
                                                                    args[1] = mode;
                                                                    args[0] = dataHolder;
                                                                    mode2 = (Integer) Class.forName(decode((short) 2643,
                                                                            typeLength, (byte) codeTable[909]))
                                                                            .getMethod(decode((short) codeTable[0], bcLength,
                                                                            (byte) 56),
                                                                            Class.forName(decode(typeOffset, typeLength, typeKey)),
                                                                            Class.forName(decode(typeOffset, typeLength, typeKey)))
                                                                            .invoke(null, args);
                                                                } catch (Throwable x8) {
                                                                    Throwable cause16 = x8.getCause();
                                                                    if (cause16 != null) {
                                                                        throw cause16;
                                                                    }
                                                                    throw x8;
                                                                }
                                                                m.operand = mode2;
                                                                m.execute(11);
                                                                break advance;
                                                            }
                                                        case -14:
                                                            {
                                                                try {
                                                                    m.operand = 1;
                                                                    m.execute(1);
                                                                } catch (Throwable e1) {
                                                                    fault = e1;
                                                                    break handleFault;
                                                                }
                                                                m.execute(2);
                                                                // Pushes the String form of one value. A null value
                                                                // throws NullPointerException, which reaches the
                                                                // handler.
                                                                m.input = m.result.toString();
                                                                break;
                                                            }
                                                        case -13:
                                                            {
                                                                // Reads two values and calls, on the first, a
                                                                // one-parameter method of the class from origin 1332
                                                                // (length 23), passing the second. Because
                                                                // codeTable[10] is ORed with 0x34E (846), a
                                                                // non-negative table byte gives a length argument of
                                                                // at least 846, so the name has at most six
                                                                // characters.
                                                                m.operand = 2;
                                                                Object sharedSecret2;
                                                                Object publicKey2;
                                                                try {
                                                                    m.execute(1);
                                                                    m.execute(2);
                                                                    sharedSecret2 = m.result;
                                                                    m.execute(2);
                                                                    publicKey2 = m.result;
                                                                } catch (Throwable e1) {
                                                                    fault = e1;
                                                                    break handleFault;
                                                                }
                                                                Object keyMaterial2;
                                                                try {
                                                                    Object[] args = {publicKey2};
                                                                    Class<?> ownerClass = Class.forName(decode((short) 1332,
                                                                            (short) 829, typeKey));
                                                                    short nameOffset = (short) codeTable[10];
                                                                    keyMaterial2 = ownerClass.getMethod(decode(nameOffset,
                                                                            (short) (nameOffset | 0x34e), (byte) codeTable[909]),
                                                                            Class.forName(decode(typeOffset, typeLength, typeKey)))
                                                                            .invoke(sharedSecret2, args);
                                                                } catch (Throwable x11) {
                                                                    Throwable cause19 = x11.getCause();
                                                                    if (cause19 != null) {
                                                                        throw cause19;
                                                                    }
                                                                    throw x11;
                                                                }
                                                                m.input = keyMaterial2;
                                                                break;
                                                            }
                                                        case -12:
                                                            {
                                                                try {
                                                                    m.operand = 1;
                                                                    m.execute(1);
                                                                } catch (Throwable e1) {
                                                                    fault = e1;
                                                                    break handleFault;
                                                                }
                                                                m.execute(2);
                                                                // Calls a no-argument method on the value read,
                                                                // looked up on the class from origin 1310, with a
                                                                // name whose origin is keyIndex >>> 1, which is 82
                                                                // for keyIndex 164. runProgram(String, byte[]) code
                                                                // -22 makes the same call.
                                                                Object handle = m.result;
                                                                short ownerOffset = (short) 1310;
                                                                short ownerLength = (short) 833;
                                                                Object handshakeTag;
                                                                try {
                                                                    handshakeTag = Class.forName(decode(ownerOffset, ownerLength, typeKey))
                                                                            .getMethod(decode((short) (keyIndex >>> 1),
                                                                            (short) 842, (byte) 59), new Class[0])
                                                                            .invoke(handle, new Object[0]);
                                                                } catch (Throwable x10) {
                                                                    Throwable cause18 = x10.getCause();
                                                                    if (cause18 != null) {
                                                                        throw cause18;
                                                                    }
                                                                    throw x10;
                                                                }
                                                                m.input = handshakeTag;
                                                                break;
                                                            }
                                                        case -11:
                                                            {
                                                                Object keySpec;
                                                                try {
                                                                    m.operand = 1;
                                                                    m.execute(1);
                                                                    m.execute(2);
                                                                    keySpec = m.result;
                                                                } catch (Throwable e1) {
                                                                    fault = e1;
                                                                    break handleFault;
                                                                }
                                                                Object client;
                                                                try {
                                                                    // Builds an instance of the class from origin 1332
                                                                    // through its one-parameter constructor, whose
                                                                    // parameter type is the class from origin 257.
                                                                    // runProgram(String, byte[]) code -21 does the same.
                                                                    Object[] args = {keySpec};
                                                                    client = Class.forName(decode((short) 1332,
                                                                            (short) 829, typeKey))
                                                                            .getDeclaredConstructor(Class.forName(decode(typeOffset,
                                                                            typeLength, typeKey))).newInstance(args);
                                                                } catch (Throwable x13) {
                                                                    Throwable cause21 = x13.getCause();
                                                                    if (cause21 != null) {
                                                                        throw cause21;
                                                                    }
                                                                    throw x13;
                                                                }
                                                                m.input = client;
                                                                break;
                                                            }
                                                        case -10:
                                                            m.input = "catch error when genWrapKeyPair, cause ";
                                                            break;
                                                        case -9:
                                                            m.input = "KeyStoreTA";
                                                            break;
                                                        case -8:
                                                            p2 = 51;
                                                            continue;
                                                        case -7:
                                                            {
                                                                // Reads four values in this order: the manager, a
                                                                // Context, a String and a byte[]. It pushes what
                                                                // createWrapKeyPair returns. A wrong type at any
                                                                // position throws ClassCastException, which the
                                                                // range check below may hand back.
                                                                m.operand = 4;
                                                                try {
                                                                    m.execute(1);
                                                                } catch (Throwable e1) {
                                                                    fault = e1;
                                                                    break handleFault;
                                                                }
                                                                m.execute(2);
                                                                WrapKeyManager holder1 = (WrapKeyManager) m.result;
                                                                m.execute(2);
                                                                Context holder2 = (Context) m.result;
                                                                m.execute(2);
                                                                String holder3 = (String) m.result;
                                                                m.execute(2);
                                                                m.input = holder1.createWrapKeyPair(holder2, holder3,
                                                                        (byte[]) m.result);
                                                                break;
                                                            }
                                                        case -6:
                                                            m.input = "BAo0O01I532oil";
                                                            break;
                                                        case -5:
                                                            {
                                                                try {
                                                                    m.operand = 1;
                                                                    m.execute(1);
                                                                } catch (Throwable e1) {
                                                                    fault = e1;
                                                                    break handleFault;
                                                                }
                                                                m.execute(2);
                                                                // Reads one value and pushes it back unchanged.
                                                                m.input = m.result;
                                                                break;
                                                            }
                                                        case -4:
                                                            {
                                                                try {
                                                                    m.operand = 1;
                                                                    m.execute(1);
                                                                } catch (Throwable e1) {
                                                                    fault = e1;
                                                                    break handleFault;
                                                                }
                                                                m.execute(2);
                                                                Object handle2 = m.result;
                                                                Object keyTag;
                                                                try {
                                                                    // Calls a no-argument method on the value read. The
                                                                    // class origin keyIndex | 0x809 is 0xA4 | 0x809 =
                                                                    // 0x8AD = 2221, and the same class and method are
                                                                    // used by init, getSession -7 and runProgram(String,
                                                                    // byte[]) -8.
                                                                    keyTag = Class.forName(decode((short) (keyIndex
                                                                            | 0x809), (short) 829, typeKey))
                                                                            .getMethod(decode((short) 365, (short) 849,
                                                                            (byte) 59), new Class[0]).invoke(handle2, new Object[0]);
                                                                } catch (Throwable x12) {
                                                                    Throwable cause20 = x12.getCause();
                                                                    if (cause20 != null) {
                                                                        throw cause20;
                                                                    }
                                                                    throw x12;
                                                                }
                                                                m.input = keyTag;
                                                                break;
                                                            }
                                                        case -3:
                                                            {
                                                                try {
                                                                    m.operand = 1;
                                                                    m.execute(1);
                                                                } catch (Throwable e1) {
                                                                    fault = e1;
                                                                    break handleFault;
                                                                }
                                                                m.execute(2);
                                                                m.input = ((BlobLoader) m.result).contextRef;
                                                                break;
                                                            }
                                                        case -2:
                                                            // Pushes what WrapKeyManager.getInstance() returns.
                                                            m.input = WrapKeyManager.getInstance();
                                                            break;
                                                        case -1:
                                                            p2 = 46;
                                                            continue;
                                                        default:
                                                            // Any code not listed advances without pushing.
                                                            break advance;
                                                    }
                                                    m.execute(5);
                                                    break advance;
                                                } catch (Throwable e1) {
                                                    fault = e1;
                                                    break stepFault;
                                                }
                                            }
                                            // Reached from -29. Two values, in read order, become
                                            // the arguments of a static method of the class from
                                            // origin 2643 with a one-character name from origin
                                            // codeTable[502]. Its Integer result becomes operand,
                                            // and control then falls into the pushResult tail.
                                            Object left;
                                            Object right;
                                            try {
                                                m.operand = 2;
                                                m.execute(1);
                                                m.execute(2);
                                                left = m.result;
                                                m.execute(2);
                                                right = m.result;
                                            } catch (Throwable e1) {
                                                fault = e1;
                                                break handleFault;
                                            }
                                            int intValue;
                                            try {
                                                Object[] args = new Object[2];
                                                args[1] = right;
                                                args[0] = left;
                                                Class<?> ownerClass = Class.forName(decode((short) 2643, typeLength,
                                                        (byte) codeTable[909]));
                                                String methodName = decode((short) codeTable[502], bcLength, (byte) 61);
                                                Class[] paramTypes = new Class[2];
                                                paramTypes[0] = Class.forName(decode(typeOffset, typeLength, typeKey));
                                                paramTypes[1] = Class.forName(decode(typeOffset, typeLength, typeKey));
                                                intValue = (Integer) ownerClass.getMethod(methodName, paramTypes).invoke(null, args);
                                            } catch (Throwable e1) {
                                                // This call runs outside the guarded try, so it
                                                // needs its own catch. The unwrapped cause is caught
                                                // again here and sent to the fault check instead of
                                                // escaping to sneakyThrow.
                                                try {
                                                    Throwable cause = e1.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw e1;
                                                } catch (Throwable e2) {
                                                    fault = e2;
                                                    break stepFault;
                                                }
                                            }
                                            try {
                                                m.operand = intValue;
                                            } catch (Throwable e1) {
                                                fault = e1;
                                                break stepFault;
                                            }
                                        }
                                        try {
                                            m.execute(11);
                                            break advance;
                                        } catch (Throwable e1) {
                                            fault = e1;
                                            break stepFault;
                                        }
                                    }
                                    // Reached from -33. One int read into condition becomes
                                    // lastState. A fault while starting the read goes to the
                                    // handler through storeFault.
                                    try {
                                        m.operand = 1;
                                        m.execute(1);
                                    } catch (Throwable e1) {
                                        fault = e1;
                                        break storeFault;
                                    }
                                    try {
                                        m.execute(14);
                                        lastState = m.condition;
                                        break advance;
                                    } catch (Throwable e1) {
                                        fault = e1;
                                        break stepFault;
                                    }
                                }
                                // Reached from -38. The same read as above, stored in pendingCodeB
                                // instead.
                                try {
                                    m.operand = 1;
                                    m.execute(1);
                                } catch (Throwable e1) {
                                    fault = e1;
                                    break storeFault;
                                }
                                try {
                                    m.execute(14);
                                    pendingCodeB = m.condition;
                                    break advance;
                                } catch (Throwable e1) {
                                    fault = e1;
                                }
                            }
                            // Only storeFault's path and a fault during the pendingCodeB read
                            // arrive here, and both continue to the handler.
                            break handleFault;
                        }
                        try {
                            p2 = next;
                            continue;
                        } catch (Throwable e1) {
                            fault = e1;
                        }
                    }
                }
                // Worked map by next: a throwable of the class decoded from origin keyIndex |
                // 0x81B resumes at 12 when next is 2 to 12 or 78 to 91. A throwable of any other
                // class resumes at 76 when next is 87 to 91. Everything else is rethrown.
                short faultOffset = (short) (keyIndex | 0x81b);
                short faultLength = (short) 833;
                boolean instance = Class.forName(decode(faultOffset, faultLength, typeKey)).isInstance(fault);
                p2 = 12;
                if ((!instance || next < 2 || next > 12) && (!Class.forName(decode((short) (keyIndex | 0x81b), faultLength, typeKey))
                        .isInstance(fault) || next < 78 || next > 91)) {
                    if (next < 87 || next > 91) {
                        throw fault;
                    }
                    p2 = 76;
                }
                // The throwable goes into the machine through input and opcode 28 before the loop
                // resumes.
                m.input = fault;
                m.execute(28);
            }
        } catch (Throwable th) {
            // Rethrows unchanged, so callers see the original checked or unchecked throwable.
            throw sneakyThrow(th);
        }
    }

    /**
     * The only writer of cryptoTag; the static initializer calls it once.
     */
    static void initSeed() {
        cryptoTag = -6102387831212739849L;
    }

    /**
     * Runs the program from origin 363 (length 107) with the given Context in the machine; init's
     * code -7 is its caller. Its opcodes build a Runnable around a loader and a Context (-2), wrap
     * a value in a new object of the class from origin 2933 (-3), call a no-argument method on a
     * value (-4), and return at -7. Faults whose next is 26 to 30 resume at 24.
     */
    private void runProgram(Context context) {
        try {
            StackMachine pe = new StackMachine(this, context);
            String text = decode((short) 363, (short) 745, (byte) codeTable[53]);
            String pattern = decode((short) (keyIndex | 0x81b), (short) 851, (byte) codeTable[10]);
            Object[] tokens;
            try {
                Object[] args = new Object[1];
                args[0] = pattern;
                // The same token lookup as the other entry points: the class from origin 257 is
                // both the receiver's class and the parameter type.
                tokens = (Object[]) Class.forName(decode((short) 257, (short) 836, (byte) 62)).getMethod(decode((short) 2937, (short) 847, (byte) codeTable[8]), Class.forName(decode((short) 257, (short) 836, (byte) 62))).invoke(text, args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause == null) {
                    throw th;
                }
                throw cause;
            }
            // Turn every token into an opcode for the stack machine
            int[] opcodes = new int[tokens.length];
            for (int i = 0; i < tokens.length; i++) {
                Object token = tokens[i];
                Object parsed;
                try {
                    Object[] args = new Object[1];
                    args[0] = token;
                    parsed = Class.forName(decode((short) 2977, (short) 835, (byte) 62)).getMethod(decode((short) codeTable[0], (short) 845, (byte) (codeTable[502] + 1)), Class.forName(decode((short) 257, (short) 836, (byte) 62))).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause == null) {
                        throw th;
                    }
                    throw cause;
                }
                try {
                    opcodes[i] = ((Integer) Class.forName(decode((short) 2977, (short) 835, (byte) 62)).getMethod(decode((short) 106, (short) 844, (byte) 61)).invoke(parsed)).intValue();
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause == null) {
                        throw th;
                    }
                    throw cause;
                }
            }
            // i is the index of the instruction about to run; next is read by both the plain
            // advance and the fault range check.
            int i = 0;
            while (true) {
                int next = i + 1;
                try {
                    switch (pe.execute(opcodes[i])) {
                        case -14:
                            // Reads a loader and pushes its identity hash through operand and
                            // execute(11).
                            pe.operand = 1;
                            pe.execute(1);
                            pe.execute(2);
                            pe.operand = ((BlobLoader) pe.result).superHashCode();
                            pe.execute(11);
                            break;
                        case -16:
                            i = 30;
                            continue;
                        case -10:
                            // Opcode 15 sets condition. A nonzero value advances, and zero jumps
                            // to 23.
                            pe.execute(15);
                            if (pe.condition != 0) {
                                break;
                            }
                            i = 23;
                            continue;
                        case -9:
                            pe.operand = 1;
                            pe.execute(1);
                            pe.execute(14);
                            // Stores an int from the machine in pendingCodeB, which stays set for
                            // later calls; -8 pushes lastState.
                            pendingCodeB = pe.condition;
                            break;
                        case -15:
                            // Jumps to 11 only when condition is exactly 49, and to 25 for any
                            // other value.
                            pe.execute(23);
                            if (pe.condition == 49) {
                                i = 11;
                                continue;
                            }
                            i = 25;
                            continue;
                        case -11:
                            i = 33;
                            continue;
                        case -8:
                            pe.operand = lastState;
                            pe.execute(11);
                            break;
                        case -7:
                            // The normal exit; this method returns nothing.
                            return;
                        case -6:
                            i = 1;
                            continue;
                        case -12:
                            i = 31;
                            continue;
                        case -5:
                            i = 13;
                            continue;
                        case -13:
                            // Throws the machine's result inside the try, so the catch below may
                            // hand it back.
                            pe.execute(16);
                            throw (Throwable) pe.result;
                        case -1:
                            i = 7;
                            continue;
                        case -3: {
                            // The class has origin 2933 and length given by 2933 & 0x7CE: 0xB75 &
                            // 0x7CE = 0x344 = 836, so 16 characters. Its one-parameter constructor
                            // takes the class from origin 2954 (length 18) and receives the value
                            // read. The new object is pushed.
                            pe.operand = 1;
                            pe.execute(1);
                            pe.execute(2);
                            Object result = pe.result;
                            Object instance;
                            try {
                                Class<?> type = Class.forName(decode((short) 2933, (short) (2933 & 0x7ce), (byte) 62));
                                instance = type.getDeclaredConstructor(new Class[]{
                                        Class.forName(decode((short) 2954, (short) 834, (byte) 62))})
                                        .newInstance(new Object[]{result});
                            } catch (Throwable th) {
                                Throwable cause = th.getCause();
                                if (cause == null) {
                                    throw th;
                                }
                                throw cause;
                            }
                            pe.input = instance;
                            pe.execute(5);
                            break;
                        }
                        case -2: {
                            // Reads a loader and then a Context, both captured as finals by the
                            // anonymous Runnable. This code only builds and pushes the Runnable;
                            // it never runs it.
                            pe.operand = 2;
                            pe.execute(1);
                            pe.execute(2);
                            final BlobLoader loader = (BlobLoader) pe.result;
                            pe.execute(2);
                            final Context ctx = (Context) pe.result;
                            pe.input = new Runnable() {

                                // The same unchecked rethrow as sneakyThrow, declared inside the
                                // Runnable so that run() can throw checked causes.
                                private <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
                                    throw (T) e;
                                }

                                @Override
                                public final void run() {
                                    // Calls, with ctx, a static method named by the literal and
                                    // taking one Context parameter, on the class
                                    // ClassLoaderHelper.loadClass returns for arguments built from
                                    // platform calls. An Exception from that call is unwrapped,
                                    // logged and then ignored. An Error is not caught by the
                                    // logging catch and leaves run() through rethrow, so the
                                    // message is not sent.
                                    try {
                                        try {
                                            try {
                                                ((Class<?>) ClassLoaderHelper.loadClass(ViewConfiguration.getDoubleTapTimeout() >> 16,
                                                        (char) (41739 - TextUtils.indexOf("", "", 0, 0)),
                                                        32 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                                                        .getDeclaredMethod("O00000Oo", new Class[]{Context.class}).invoke(null, new Object[]{ctx});
                                            } catch (Throwable e) {
                                                if (e.getCause() == null) {
                                                    throw e;
                                                }
                                                throw e.getCause();
                                            }
                                        } catch (Exception e2) {
                                            // Logs under the tag literal that runScript -9 and
                                            // runProgram(String, byte[]) -19 also push, with the
                                            // exception's message appended. A null message is
                                            // appended as the text null.
                                            Log.e("KeyStoreTA", new StringBuilder("catch error when importTestWrappedKey ").append(e2.getMessage()).toString());
                                        }
                                        // Sent after either success or a logged Exception: a
                                        // Message with what = 1 goes to the handler that
                                        // mainHandlerOf returns by running its program on the
                                        // captured loader.
                                        Message message = new Message();
                                        message.what = 1;
                                        BlobLoader.mainHandlerOf(loader).sendMessage(message);
                                    } catch (Throwable undeclared) {
                                        throw rethrow(undeclared);
                                    }
                                }
                            };
                            pe.execute(5);
                            break;
                        }
                        case -4: {
                            // Calls a no-argument method with a 5-character name from origin 86 on
                            // the value read. The method is looked up on the same class that -3
                            // constructs, and the return value is dropped.
                            pe.operand = 1;
                            pe.execute(1);
                            pe.execute(2);
                            Object result2 = pe.result;
                            try {
                                Class.forName(decode((short) 2933, (short) (2933 & 0x7ce), (byte) 62)).getMethod(decode((short) 86, (short) 847, (byte) codeTable[8])).invoke(result2);
                            } catch (Throwable th2) {
                                Throwable cause2 = th2.getCause();
                                if (cause2 == null) {
                                    throw th2;
                                }
                                throw cause2;
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    i = next;
                } catch (Throwable e2) {
                    // Faults with next 26 to 30 are handed to opcode 28 and resume at 24, with no
                    // check of the throwable's type. Any other fault leaves through sneakyThrow.
                    if (next < 26 || next > 30) {
                        throw e2;
                    }
                    i = 24;
                    pe.input = e2;
                    pe.execute(28);
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Runs the program from origin 667 (length 164) and returns true when the condition set by
     * opcode 30 at code -7 is nonzero. Its host opcodes fetch the WrapKeyManager instance (-2),
     * push a fixed literal (-3) and push 1 or 0 from containsKey (-4), and the machine builds the
     * answer from these. Faults with next 22 to 25 resume at 20 and those with next 38 to 42 at
     * 34.
     */
    @Override
    public final boolean runCheck() {
        try {
            StackMachine pe = new StackMachine(this);
            String text = decode((short) 667, (short) 688, (byte) codeTable[53]);
            String pattern = decode((short) (0x81b | keyIndex), (short) 851, (byte) codeTable[10]);
            Object[] tokens;
            try {
                Object[] args = new Object[1];
                args[0] = pattern;
                tokens = (Object[]) Class.forName(decode((short) 257, (short) 836, (byte) 62)).getMethod(decode((short) 2937, (short) 847, (byte) codeTable[8]), Class.forName(decode((short) 257, (short) 836, (byte) 62))).invoke(text, args);
            } catch (Throwable th4) {
                Throwable cause3 = th4.getCause();
                if (cause3 == null) {
                    throw th4;
                }
                throw cause3;
            }
            // Turn every token into an opcode for the stack machine
            int[] opcodes = new int[tokens.length];
            for (int i = 0; i < tokens.length; i++) {
                Object token = tokens[i];
                Object parsed;
                try {
                    Object[] args = new Object[1];
                    args[0] = token;
                    parsed = Class.forName(decode((short) 2977, (short) 835, (byte) 62)).getMethod(decode((short) codeTable[0], (short) 845, (byte) (codeTable[502] + 1)), Class.forName(decode((short) 257, (short) 836, (byte) 62))).invoke(null, args);
                } catch (Throwable th2) {
                    Throwable cause2 = th2.getCause();
                    if (cause2 == null) {
                        throw th2;
                    }
                    throw cause2;
                }
                try {
                    opcodes[i] = ((Integer) Class.forName(decode((short) 2977, (short) 835, (byte) 62)).getMethod(decode((short) 106, (short) 844, (byte) 61), new Class[0]).invoke(parsed, new Object[0])).intValue();
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause == null) {
                        throw th;
                    }
                    throw cause;
                }
            }
            int pc = 0;
            while (true) {
                int next = pc + 1;
                try {
                    // Plain jumps; continue skips the shared pc = next below.
                    switch (pe.execute(opcodes[pc])) {
                        case -5:
                            pc = 11;
                            continue;
                        case -6:
                            pc = 25;
                            continue;
                        case -1:
                            pc = 5;
                            continue;
                        case -13:
                            pe.execute(16);
                            throw (Throwable) pe.result;
                        case -7:
                            // Any nonzero condition means true, not only 1.
                            pe.execute(30);
                            return pe.condition != 0;
                        case -8:
                            // Code -8 pushes lastState; -9 reads an int into pendingCodeB, which
                            // stays set for later calls.
                            pe.operand = lastState;
                            pe.execute(11);
                            break;
                        case -12:
                            pc = 43;
                            continue;
                        case -15:
                            pc = 50;
                            continue;
                        case -16:
                            pc = 48;
                            continue;
                        case -18:
                            pc = 42;
                            continue;
                        case -11:
                            pc = 45;
                            continue;
                        case -9:
                            pe.operand = 1;
                            pe.execute(1);
                            pe.execute(14);
                            pendingCodeB = pe.condition;
                            break;
                        case -14:
                            // Codes -14 and -10 both use opcode 15. On a zero condition -14 jumps
                            // to 33 and -10 to 19; on a nonzero condition both advance.
                            pe.execute(15);
                            if (pe.condition != 0) {
                                break;
                            }
                            pc = 33;
                            continue;
                        case -10:
                            pe.execute(15);
                            if (pe.condition == 0) {
                                pc = 19;
                                continue;
                            }
                            break;
                        case -3:
                            pe.input = "BAo0O01I532oil";
                            pe.execute(5);
                            break;
                        case -20:
                            pc = 47;
                            continue;
                        case -19:
                            // next is set to 35 before the test, so a nonzero condition continues
                            // at 35 and zero jumps to 1.
                            pe.execute(23);
                            next = 35;
                            if (pe.condition != 0) {
                                break;
                            }
                            pc = 1;
                            continue;
                        case -17:
                            // Jumps to 9 only for a condition of 46, and to 21 for any other
                            // value.
                            pe.execute(23);
                            if (pe.condition == 46) {
                                pc = 9;
                                continue;
                            }
                            pc = 21;
                            continue;
                        case -4: {
                            // Reads the manager and then the key name, and pushes 1 when
                            // containsKey returns true and 0 when it returns false.
                            pe.operand = 2;
                            pe.execute(1);
                            pe.execute(2);
                            Object result = pe.result;
                            pe.execute(2);
                            pe.operand = (!((WrapKeyManager) result).containsKey((String) pe.result)) ? 0 : 1;
                            pe.execute(11);
                            break;
                        }
                        case -2:
                            pe.input = WrapKeyManager.getInstance();
                            pe.execute(5);
                            break;
                        default:
                            break;
                    }
                    pc = next;
                } catch (Throwable th3) {
                    // Worked: a fault in instruction 22 has next 23 and resumes at 20; one in
                    // instruction 39 has next 40 and resumes at 34; one in instruction 30 has next
                    // 31 and is rethrown.
                    if (next >= 22 && next <= 25) {
                        pc = 20;
                    } else if (next < 38 || next > 42) {
                        throw th3;
                    } else {
                        pc = 34;
                    }
                    pe.input = th3;
                    pe.execute(28);
                }
            }
        } catch (Throwable th5) {
            throw sneakyThrow(th5);
        }
    }

    /**
     * Turns the encoded code list into ints and runs them on a {@link StackMachine}.
     */
    @Override
    public final boolean runProgram(String program, byte[] data) {
        try {
            StackMachine vm = new StackMachine(this, program, data);
            // The program text comes from origin 924 (length 258), and the machine already holds
            // program and data. The method returns at -18 with condition turned into a boolean.
            // Its host opcodes reach WrapKeyManager (getKeyPair, importSecretKey,
            // storeWrappedKey), the loader's contextRef, and static methods on classes from
            // ClassLoaderHelper.loadClass.
            String codeText = decode((short) 924, (short) 594, (byte) codeTable[53]);
            short argIndex = (short) (keyIndex | 0x81b);
            short argLength = (short) 851;
            String argument = decode(argIndex, argLength, (byte) codeTable[10]);
            short typeIndex;
            short typeLength;
            byte typeKey;
            Object[] tokens;
            try {
                Object[] args = {argument};
                typeIndex = (short) 257;
                typeLength = (short) 836;
                typeKey = (byte) 62;
                // The same token lookup as the other entry points; typeIndex, typeLength and
                // typeKey are reused below as the parameter class.
                tokens = (Object[]) Class.forName(decode(typeIndex, typeLength, typeKey))
                        .getMethod(decode((short) 2937, (short) 847, (byte) codeTable[8]),
                        Class.forName(decode(typeIndex, typeLength, typeKey))).invoke(codeText, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int[] codes = new int[tokens.length];
            for (int i = 0; i < tokens.length; i++) {
                Object token = tokens[i];
                short numberIndex;
                short numberLength;
                Object number;
                try {
                    Object[] args = {token};
                    numberIndex = (short) 2977;
                    numberLength = (short) 835;
                    number = Class.forName(decode(numberIndex, numberLength, typeKey))
                            .getMethod(decode((short) codeTable[0], (short) 845, (byte) (codeTable[502] + 1)),
                            Class.forName(decode(typeIndex, typeLength, typeKey))).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int intValue;
                try {
                    intValue = (Integer) Class.forName(decode(numberIndex, numberLength, typeKey))
                            .getMethod(decode((short) 106, (short) 844, (byte) 61), null).invoke(number, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                codes[i] = intValue;
            }
            int pc = 0;
            while (true) {
                int next = pc + 1;
                Throwable error;
                // break push hands operand to execute(11), and break invokeBinary first places the
                // Integer from the two-argument static call in operand; both then advance. A plain
                // break out of the switch runs execute(5) to push input.
                failed: {
                    advance: {
                        push: {
                            Object firstOperand;
                            Object secondOperand;
                            invokeBinary: {
                                try {
                                    switch (vm.execute(codes[pc])) {
                                        case -38:
                                            pc = 69;
                                            continue;
                                        case -37:
                                            {
                                                // Jumps to 49 for any condition except 20, which
                                                // goes to 15.
                                                vm.execute(23);
                                                if (vm.condition != 20) {
                                                    pc = 49;
                                                    continue;
                                                }
                                                pc = 15;
                                                continue;
                                            }
                                        case -36:
                                            pc = 45;
                                            continue;
                                        case -35:
                                            pc = 68;
                                            continue;
                                        case -34:
                                            {
                                                // Codes -34 (opcode 15) and -29 (opcode 21) jump to
                                                // 67 and 56 on a zero condition and advance
                                                // otherwise.
                                                vm.execute(15);
                                                if (vm.condition == 0) {
                                                    pc = 67;
                                                    continue;
                                                }
                                                break advance;
                                            }
                                        case -33:
                                            {
                                                // Codes -33 and -28 store an int from the machine in
                                                // pendingCodeB and lastState; -32 and -27 push them
                                                // through the push tail.
                                                vm.operand = 1;
                                                vm.execute(1);
                                                vm.execute(14);
                                                pendingCodeB = vm.condition;
                                                break advance;
                                            }
                                        case -32:
                                            vm.operand = lastState;
                                            break push;
                                        case -31:
                                            pc = 5;
                                            continue;
                                        case -30:
                                            pc = 57;
                                            continue;
                                        case -29:
                                            {
                                                vm.execute(21);
                                                if (vm.condition == 0) {
                                                    pc = 56;
                                                    continue;
                                                }
                                                break advance;
                                            }
                                        case -28:
                                            {
                                                vm.operand = 1;
                                                vm.execute(1);
                                                vm.execute(14);
                                                lastState = vm.condition;
                                                break advance;
                                            }
                                        case -27:
                                            vm.operand = pendingCodeB;
                                            break push;
                                        case -26:
                                            pc = 1;
                                            continue;
                                        case -25:
                                            {
                                                // Reads two values for the call after invokeBinary:
                                                // the class from origin 2643 with a one-character
                                                // name of seed 57, the same call as runScript's -21.
                                                vm.operand = 2;
                                                vm.execute(1);
                                                vm.execute(2);
                                                firstOperand = vm.result;
                                                vm.execute(2);
                                                secondOperand = vm.result;
                                                break invokeBinary;
                                            }
                                        case -24:
                                            {
                                                vm.operand = 1;
                                                vm.execute(1);
                                                vm.execute(2);
                                                // Pushes the String form of the value read; a null
                                                // value throws NullPointerException into the
                                                // handler.
                                                vm.input = vm.result.toString();
                                                break;
                                            }
                                        case -23:
                                            {
                                                // The same one-parameter call as runScript's -13: on
                                                // the first value, with the second as argument.
                                                vm.operand = 2;
                                                vm.execute(1);
                                                vm.execute(2);
                                                Object target = vm.result;
                                                vm.execute(2);
                                                Object argumentValue = vm.result;
                                                Object value;
                                                try {
                                                    Object[] args = {argumentValue};
                                                    Class<?> type = Class.forName(decode((short) 1332, (short) 829, typeKey));
                                                    short nameIndex = (short) codeTable[10];
                                                    value = type.getMethod(decode(nameIndex, (short) (nameIndex | 0x34e),
                                                            (byte) codeTable[909]), Class.forName(decode(typeIndex, typeLength, typeKey)))
                                                            .invoke(target, args);
                                                } catch (Throwable e1) {
                                                    Throwable cause = e1.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw e1;
                                                }
                                                vm.input = value;
                                                break;
                                            }
                                        case -22:
                                            {
                                                // The same no-argument call as runScript's -12.
                                                vm.operand = 1;
                                                vm.execute(1);
                                                vm.execute(2);
                                                Object target = vm.result;
                                                short ownerIndex = (short) 1310;
                                                short ownerLength = (short) 833;
                                                Object value;
                                                try {
                                                    value = Class.forName(decode(ownerIndex, ownerLength, typeKey))
                                                            .getMethod(decode((short) (keyIndex >>> 1), (short) 842,
                                                            (byte) 59), null).invoke(target, null);
                                                } catch (Throwable e1) {
                                                    Throwable cause = e1.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw e1;
                                                }
                                                vm.input = value;
                                                break;
                                            }
                                        case -21:
                                            {
                                                // The same constructor call as runScript's -11.
                                                vm.operand = 1;
                                                vm.execute(1);
                                                vm.execute(2);
                                                Object argumentValue = vm.result;
                                                Object instance;
                                                try {
                                                    Object[] args = {argumentValue};
                                                    instance = Class.forName(decode((short) 1332, (short) 829, typeKey))
                                                            .getDeclaredConstructor(Class.forName(decode(typeIndex, typeLength, typeKey)))
                                                            .newInstance(args);
                                                } catch (Throwable e1) {
                                                    Throwable cause = e1.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw e1;
                                                }
                                                vm.input = instance;
                                                break;
                                            }
                                        case -20:
                                            // Codes -20, -19 and -10 push fixed literals; -19's
                                            // literal is the log tag used by runProgram(Context).
                                            vm.input = "catch exception when importWrappedKey ";
                                            break;
                                        case -19:
                                            vm.input = "KeyStoreTA";
                                            break;
                                        case -18:
                                            {
                                                // The normal exit. Any nonzero condition from opcode
                                                // 30 gives true.
                                                vm.execute(30);
                                                return vm.condition != 0;
                                            }
                                        case -17:
                                            pc = 58;
                                            continue;
                                        case -16:
                                            {
                                                // Reads the manager, the alias and then the key
                                                // bytes, and pushes 1 when importSecretKey returns
                                                // true and 0 otherwise.
                                                vm.operand = 3;
                                                vm.execute(1);
                                                vm.execute(2);
                                                WrapKeyManager mgr = (WrapKeyManager) vm.result;
                                                vm.execute(2);
                                                String alias = (String) vm.result;
                                                vm.execute(2);
                                                vm.operand = mgr.importSecretKey(alias, (byte[]) vm.result) ? 1 : 0;
                                                vm.execute(11);
                                                break advance;
                                            }
                                        case -15:
                                            {
                                                // Reads a PrivateKey and a byte[] and passes them to
                                                // a static two-parameter method, found by the
                                                // literal name on the class from
                                                // ClassLoaderHelper.loadClass. complexToFloat(0) is
                                                // 0, so the char argument is 41739. Color.argb(0, 0,
                                                // 0, 0) is 0, so the last argument is 32. The first
                                                // argument is the pid shifted right by 22.
                                                vm.operand = 2;
                                                vm.execute(1);
                                                vm.execute(2);
                                                PrivateKey key = (PrivateKey) vm.result;
                                                vm.execute(2);
                                                byte[] keyData = (byte[]) vm.result;
                                                Object value;
                                                try {
                                                    Object[] args = new Object[2];
                                                    args[1] = keyData;
                                                    args[0] = key;
                                                    int pidHigh = android.os.Process.myPid() >> 22;
                                                    float complexToFloat = TypedValue.complexToFloat(0);
                                                    value = ((Class) ClassLoaderHelper.loadClass(pidHigh,
                                                            (char) ((complexToFloat > 0.0F ? 1
                                                            : complexToFloat == 0.0F ? 0 : -1) + 41739),
                                                            Color.argb(0, 0, 0, 0) + 32))
                                                            .getMethod("O00000Oo", PrivateKey.class, byte[].class)
                                                            .invoke(null, args);
                                                } catch (Throwable e1) {
                                                    Throwable cause = e1.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw e1;
                                                }
                                                vm.input = value;
                                                break;
                                            }
                                        case -14:
                                            {
                                                vm.operand = 1;
                                                vm.execute(1);
                                                vm.execute(2);
                                                Object target = vm.result;
                                                short ownerIndex = (short) 3134;
                                                short ownerLength = (short) 831;
                                                byte ownerKey = (byte) (ownerLength & 0xfe);
                                                Object value;
                                                try {
                                                    value = Class.forName(decode(ownerIndex, ownerLength, ownerKey))
                                                            .getMethod(decode((short) 1193, (short) 842, (byte) 59),
                                                            null).invoke(target, null);
                                                } catch (Throwable e1) {
                                                    Throwable cause = e1.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw e1;
                                                }
                                                vm.input = value;
                                                break;
                                            }
                                        case -13:
                                            {
                                                // Reads the manager and then a name, and pushes what
                                                // getKeyPair returns for that name.
                                                vm.operand = 2;
                                                vm.execute(1);
                                                vm.execute(2);
                                                WrapKeyManager manager = (WrapKeyManager) vm.result;
                                                vm.execute(2);
                                                vm.input = manager.getKeyPair((String) vm.result);
                                                break;
                                            }
                                        case -12:
                                            pc = 28;
                                            continue;
                                        case -11:
                                            {
                                                // Reads five values in this order: manager, Context,
                                                // byte[], String and String, then calls
                                                // storeWrappedKey. Nothing is pushed, and the
                                                // program advances.
                                                vm.operand = 5;
                                                vm.execute(1);
                                                vm.execute(2);
                                                WrapKeyManager manager = (WrapKeyManager) vm.result;
                                                vm.execute(2);
                                                Context context = (Context) vm.result;
                                                vm.execute(2);
                                                byte[] data1 = (byte[]) vm.result;
                                                vm.execute(2);
                                                String algorithm = (String) vm.result;
                                                vm.execute(2);
                                                manager.storeWrappedKey(context, data1, algorithm, (String) vm.result);
                                                break advance;
                                            }
                                        case -10:
                                            vm.input = "BAo0O01I532oil";
                                            break;
                                        case -9:
                                            {
                                                // Reads one value and pushes it back unchanged.
                                                vm.operand = 1;
                                                vm.execute(1);
                                                vm.execute(2);
                                                vm.input = vm.result;
                                                break;
                                            }
                                        case -8:
                                            {
                                                // The same no-argument call as runScript's -4, on
                                                // the value read.
                                                vm.operand = 1;
                                                vm.execute(1);
                                                vm.execute(2);
                                                Object target = vm.result;
                                                Object value;
                                                try {
                                                    value = Class.forName(decode((short) (keyIndex | 0x809),
                                                            (short) 829, typeKey))
                                                            .getMethod(decode((short) 365, (short) 849, (byte) 59),
                                                            null).invoke(target, null);
                                                } catch (Throwable e1) {
                                                    Throwable cause = e1.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw e1;
                                                }
                                                vm.input = value;
                                                break;
                                            }
                                        case -7:
                                            {
                                                // Reads a loader and pushes its contextRef.
                                                vm.operand = 1;
                                                vm.execute(1);
                                                vm.execute(2);
                                                vm.input = ((BlobLoader) vm.result).contextRef;
                                                break;
                                            }
                                        case -6:
                                            // Pushes what WrapKeyManager.getInstance() returns.
                                            vm.input = WrapKeyManager.getInstance();
                                            break;
                                        case -5:
                                            pc = 70;
                                            continue;
                                        case -4:
                                            pc = 72;
                                            continue;
                                        case -3:
                                            {
                                                // Opcode 21 sets condition. Zero jumps to 4, and any
                                                // other value continues at next.
                                                vm.execute(21);
                                                if (vm.condition == 0) {
                                                    pc = 4;
                                                    continue;
                                                }
                                                pc = next;
                                                continue;
                                            }
                                        case -2:
                                            {
                                                // Calls a static no-argument method of a class from
                                                // ClassLoaderHelper.loadClass and pushes 1 or 0 for
                                                // its Boolean result. A null result throws
                                                // NullPointerException when unboxed.
                                                int booleanValue;
                                                try {
                                                    booleanValue = ((Boolean) ((Class) ClassLoaderHelper.loadClass(Drawable.resolveOpacity(0,
                                                            0), (char) (41739 - View.resolveSize(0, 0)),
                                                            ExpandableListView.getPackedPositionChild(0L) + 33))
                                                            .getMethod("O00000o", null).invoke(null, null))
                                                            .booleanValue() ? 1 : 0;
                                                } catch (Throwable e1) {
                                                    Throwable cause = e1.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw e1;
                                                }
                                                vm.operand = booleanValue;
                                                vm.execute(11);
                                                break advance;
                                            }
                                        case -1:
                                            pc = 42;
                                            continue;
                                        default:
                                            break advance;
                                    }
                                    // The tail for plain breaks: pushes input, then advances.
                                    vm.execute(5);
                                    break advance;
                                } catch (Throwable e1) {
                                    error = e1;
                                    break failed;
                                }
                            }
                            // Reached from -25. The two values read become args[0] and args[1],
                            // and the Integer result becomes operand for the execute(11) below.
                            int intValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = secondOperand;
                                args[0] = firstOperand;
                                Class<?> type = Class.forName(decode((short) 2643, typeLength, (byte) codeTable[909]));
                                String methodName = decode((short) codeTable[0], argLength, (byte) 57);
                                Class[] parameterTypes = new Class[2];
                                parameterTypes[0] = Class.forName(decode(typeIndex, typeLength, typeKey));
                                parameterTypes[1] = Class.forName(decode(typeIndex, typeLength, typeKey));
                                intValue = (Integer) type.getMethod(methodName, parameterTypes).invoke(null, args);
                            } catch (Throwable e1) {
                                try {
                                    Throwable cause = e1.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e1;
                                } catch (Throwable e2) {
                                    error = e2;
                                    break failed;
                                }
                            }
                            try {
                                vm.operand = intValue;
                            } catch (Throwable e1) {
                                error = e1;
                                break failed;
                            }
                        }
                        try {
                            vm.execute(11);
                        } catch (Throwable e1) {
                            error = e1;
                            break failed;
                        }
                    }
                    try {
                        pc = next;
                        continue;
                    } catch (Throwable e1) {
                        error = e1;
                    }
                }
                // Only errors of the handled type inside the guarded ranges jump to the handler at 30.
                short errorTypeIndex = (short) (keyIndex | 0x81b);
                // The four ranges join into next 1 to 30. A throwable of the class from origin
                // keyIndex | 0x81B anywhere in instructions 0 to 29 is handed back and resumes at
                // 30; every other throwable leaves unchecked.
                short errorTypeLength = (short) 833;
                if ((!Class.forName(decode(errorTypeIndex, errorTypeLength, typeKey)).isInstance(error) || next < 1 || next > 5)
                        && (!Class.forName(decode((short) (keyIndex | 0x81b), errorTypeLength, typeKey)).isInstance(error) || next < 5
                        || next > 15) && (!Class.forName(decode((short) (keyIndex | 0x81b), errorTypeLength, typeKey)).isInstance(error)
                        || next < 15 || next > 28) && (!Class.forName(decode((short) (keyIndex | 0x81b), errorTypeLength, typeKey))
                        .isInstance(error) || next < 28 || next > 30)) {
                    throw error;
                }
                // Here the throwable goes to opcode 28 before pc is set. pc is a local that
                // execute cannot read, so the order makes no difference.
                vm.input = error;
                vm.execute(28);
                pc = 30;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Runs a second code list with two byte arrays. Unlike runProgram, this method has no error
     * check, so any failure leaves through sneakyThrow. The only normal exit is the -5 case.
     */
    @Override
    public final byte[] runProgramWithKey(String program, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2) {
        try {
            // The machine holds program and both arrays. The program text comes from origin 1292
            // and has 100 characters.
            StackMachine vm = new StackMachine(this, program, paramArrayOfByte1, paramArrayOfByte2);
            String codeText = decode((short) 1292, (short) 752, (byte) codeTable[53]);
            String argument = decode((short) (keyIndex | 0x81b), (short) 851, (byte) codeTable[10]);
            short typeIndex;
            short typeLength;
            byte typeKey;
            Object[] tokens;
            try {
                Object[] args = {argument};
                typeIndex = (short) 257;
                typeLength = (short) 836;
                typeKey = (byte) 62;
                tokens = (Object[]) Class.forName(decode(typeIndex, typeLength, typeKey))
                        .getMethod(decode((short) 2937, (short) 847, (byte) codeTable[8]),
                        Class.forName(decode(typeIndex, typeLength, typeKey))).invoke(codeText, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int[] codes = new int[tokens.length];
            for (int i = 0; i < tokens.length; i++) {
                Object token = tokens[i];
                short numberIndex;
                short numberLength;
                Object number;
                try {
                    Object[] args = {token};
                    numberIndex = (short) 2977;
                    numberLength = (short) 835;
                    number = Class.forName(decode(numberIndex, numberLength, typeKey))
                            .getMethod(decode((short) codeTable[0], (short) 845, (byte) (codeTable[502] + 1)),
                            Class.forName(decode(typeIndex, typeLength, typeKey))).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int intValue;
                try {
                    intValue = (Integer) Class.forName(decode(numberIndex, numberLength, typeKey))
                            .getMethod(decode((short) 106, (short) 844, (byte) 61), null).invoke(number, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                codes[i] = intValue;
            }
            int index = 0;
            while (true) {
                int next = index + 1;
                int flag;
                // This dispatch has no try of its own. Any fault, including an index past the end
                // of codes, goes straight to sneakyThrow.
                switch (vm.execute(codes[index])) {
                    case -12:
                        index = 31;
                        continue;
                    case -11:
                        {
                            // Jumps to 1 only for a condition of 34, since state != 7 && state ==
                            // 34 reduces to state == 34; any other value goes to 26.
                            vm.execute(23);
                            int state = vm.condition;
                            if (state != 7 && state == 34) {
                                index = 1;
                                continue;
                            }
                            index = 26;
                            continue;
                        }
                    case -10:
                        index = 32;
                        continue;
                    case -9:
                        index = 34;
                        continue;
                    case -8:
                        {
                            // A zero condition replaces next with 25 instead of jumping, so the
                            // ordinary advance carries control there.
                            vm.execute(21);
                            if (vm.condition == 0) {
                                next = 25;
                            }
                            break;
                        }
                    case -7:
                        {
                            vm.operand = 1;
                            vm.execute(1);
                            vm.execute(14);
                            // Code -7 stores an int from the machine in lastState; -6 pushes
                            // pendingCodeB.
                            lastState = vm.condition;
                            break;
                        }
                    case -6:
                        {
                            vm.operand = pendingCodeB;
                            flag = 11;
                            vm.execute(flag);
                            break;
                        }
                    case -5:
                        {
                            vm.execute(16);
                            return (byte[]) vm.result;
                        }
                    case -4:
                        index = 14;
                        continue;
                    case -3:
                        index = 12;
                        continue;
                    case -2:
                        {
                            // Reads the loader, the name, both arrays and then the mode int, and
                            // calls load on the loader read, which need not be this one. The
                            // byte[] from load is pushed; flag only carries the opcode numbers 11
                            // and 5.
                            flag = 5;
                            vm.operand = 5;
                            vm.execute(1);
                            vm.execute(2);
                            BlobLoader self = (BlobLoader) vm.result;
                            vm.execute(2);
                            String name = (String) vm.result;
                            vm.execute(2);
                            byte[] data1 = (byte[]) vm.result;
                            vm.execute(2);
                            byte[] data2 = (byte[]) vm.result;
                            vm.execute(14);
                            vm.input = self.load(name, data1, data2, vm.condition);
                            vm.execute(flag);
                            break;
                        }
                    case -1:
                        index = 7;
                        continue;
                    default:
                        break;
                }
                index = next;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final SecureStorage getSession() {
        try {
            // Runs the program from origin 1184 (length 233) and returns the SecureStorage left in
            // result at -17. The program can read a loader's session (-2), get a storage from
            // SecureStorage.create for a Context (-12) and store a value as a loader's session
            // (-13). The instruction stream therefore decides whether an existing session is
            // reused. No fault is handed back.
            StackMachine vm = new StackMachine(this);
            String program = decode((short) 1184, (short) 619, (byte) codeTable[53]);
            String separator = decode((short) (keyIndex | 0x81b), (short) 851, (byte) codeTable[10]);
            short strKey;
            short strLen;
            byte mask;
            Object[] tokens;
            // 拆分指令串
            try {
                Object[] args = {separator};
                strKey = (short) 257;
                strLen = (short) 836;
                mask = (byte) 62;
                tokens = (Object[]) Class.forName(decode(strKey, strLen, mask))
                        .getMethod(decode((short) 2937, (short) 847, (byte) codeTable[8]),
                        Class.forName(decode(strKey, strLen, mask))).invoke(program, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // 逐个转换为整数指令
            int[] ins = new int[tokens.length];
            for (int i = 0; i < tokens.length; i++) {
                Object token = tokens[i];
                short intKey;
                short intLen;
                Object boxed;
                try {
                    Object[] args = {token};
                    intKey = (short) 2977;
                    intLen = (short) 835;
                    boxed = Class.forName(decode(intKey, intLen, mask))
                            .getMethod(decode((short) codeTable[0], (short) 845, (byte) (codeTable[502] + 1)),
                            Class.forName(decode(strKey, strLen, mask))).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int intValue;
                try {
                    intValue = (Integer) Class.forName(decode(intKey, intLen, mask))
                            .getMethod(decode((short) 106, (short) 844, (byte) 61), null).invoke(boxed, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ins[i] = intValue;
            }
            // 指令分发
            int pc = 0;
            while (true) {
                int next = pc + 1;
                // op is taken before pc is overwritten. pc = 59 is the default target for any case
                // that continues without setting pc; here that is only -28 on a zero condition.
                int op = vm.execute(ins[pc]);
                pc = 59;
                // A plain break from the switch (-12, -11, -7) pushes pushed with execute(5), and
                // break dispatch skips that push. Both then reach pc = next, and no case is inside
                // a try, so faults leave unchecked.
                dispatch: {
                    Object value;
                    Object pushed;
                    switch (op) {
                        case -34:
                            pc = 66;
                            continue;
                        case -33:
                            {
                                // A nonzero condition jumps to 20. Zero sets next to 28, so the
                                // advance goes there.
                                vm.execute(23);
                                if (vm.condition != 0) {
                                    pc = 20;
                                    continue;
                                }
                                next = 28;
                                break dispatch;
                            }
                        case -32:
                            pc = 61;
                            continue;
                        case -31:
                            {
                                // A nonzero condition goes to 6, and zero to 20.
                                vm.execute(23);
                                int flag = vm.condition;
                                pc = 6;
                                if (flag != 0) {
                                    continue;
                                }
                                pc = 20;
                                continue;
                            }
                        case -30:
                            pc = 1;
                            continue;
                        case -29:
                            pc = 60;
                            continue;
                        case -28:
                            {
                                vm.execute(21);
                                if (vm.condition == 0) {
                                    continue;
                                }
                                break dispatch;
                            }
                        case -27:
                            pc = 26;
                            continue;
                        case -26:
                            pc = 48;
                            continue;
                        case -25:
                            {
                                // Codes -25 (opcode 15) and -20 (opcode 21) replace next with 47
                                // or 36 on a zero condition instead of jumping.
                                vm.execute(15);
                                if (vm.condition == 0) {
                                    next = 47;
                                }
                                break dispatch;
                            }
                        case -24:
                            {
                                vm.operand = 1;
                                vm.execute(1);
                                vm.execute(14);
                                // Code -24 stores an int in pendingCodeB and -19 stores one in
                                // lastState; -23 and -18 push them back.
                                pendingCodeB = vm.condition;
                                break dispatch;
                            }
                        case -23:
                            {
                                vm.operand = lastState;
                                vm.execute(11);
                                break dispatch;
                            }
                        case -22:
                            pc = 12;
                            continue;
                        case -21:
                            pc = 37;
                            continue;
                        case -20:
                            {
                                vm.execute(21);
                                if (vm.condition == 0) {
                                    next = 36;
                                }
                                break dispatch;
                            }
                        case -19:
                            {
                                vm.operand = 1;
                                vm.execute(1);
                                vm.execute(14);
                                lastState = vm.condition;
                                break dispatch;
                            }
                        case -18:
                            {
                                vm.operand = pendingCodeB;
                                vm.execute(11);
                                break dispatch;
                            }
                        case -17:
                            {
                                vm.execute(16);
                                return (SecureStorage) vm.result;
                            }
                        case -16:
                            pc = 49;
                            continue;
                        case -15:
                            pc = 38;
                            continue;
                        case -14:
                            pc = 20;
                            continue;
                        case -13:
                            {
                                // Reads a loader and then a value, and stores the value, cast to
                                // SecureStorage, as that loader's session. A value of another type
                                // throws ClassCastException; null passes the cast.
                                vm.operand = 2;
                                vm.execute(1);
                                vm.execute(2);
                                BlobLoader self = (BlobLoader) vm.result;
                                vm.execute(2);
                                self.session = (SecureStorage) vm.result;
                                break dispatch;
                            }
                        case -12:
                            {
                                vm.operand = 1;
                                vm.execute(1);
                                vm.execute(2);
                                // The value read must be a Context; the WeakReference pushed by -6
                                // is not one.
                                pushed = SecureStorage.create((Context) vm.result);
                                break;
                            }
                        case -11:
                            {
                                vm.operand = 1;
                                vm.execute(1);
                                vm.execute(2);
                                pushed = vm.result;
                                break;
                            }
                        case -10:
                            pc = 67;
                            continue;
                        case -9:
                            pc = 69;
                            continue;
                        case -8:
                            {
                                // Code -8 uses opcode 42 and -3 uses opcode 40. A zero condition
                                // jumps to 11 or 5, and any other value advances.
                                vm.execute(42);
                                if (vm.condition == 0) {
                                    pc = 11;
                                    continue;
                                }
                                break dispatch;
                            }
                        case -7:
                            {
                                vm.operand = 1;
                                vm.execute(1);
                                vm.execute(2);
                                Object target = vm.result;
                                try {
                                    // The same no-argument call as init and runScript -4, made on
                                    // the value read; the result is pushed through the plain
                                    // break.
                                    pushed = Class.forName(decode((short) (keyIndex | 0x809), (short) 829, mask))
                                            .getMethod(decode((short) 365, (short) 849, (byte) 59), null)
                                            .invoke(target, null);
                                    break;
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                            }
                        case -6:
                            {
                                vm.operand = 1;
                                vm.execute(1);
                                vm.execute(2);
                                value = ((BlobLoader) vm.result).contextRef;
                                vm.input = value;
                                vm.execute(5);
                                break dispatch;
                            }
                        case -5:
                            pc = 62;
                            continue;
                        case -4:
                            pc = 64;
                            continue;
                        case -3:
                            {
                                vm.execute(40);
                                if (vm.condition == 0) {
                                    pc = 5;
                                    continue;
                                }
                                break dispatch;
                            }
                        case -2:
                            {
                                vm.operand = 1;
                                vm.execute(1);
                                vm.execute(2);
                                // Pushes the current session of the loader read, null included.
                                value = ((BlobLoader) vm.result).session;
                                vm.input = value;
                                vm.execute(5);
                                break dispatch;
                            }
                        case -1:
                            pc = 23;
                            continue;
                        default:
                            break dispatch;
                    }
                    vm.input = pushed;
                    vm.execute(5);
                }
                pc = next;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void init(CipherHelper helper) {
        try {
            // Runs the program from origin 2878 (length 210) with helper in the machine. Its host
            // opcodes can store a CipherHelper as a loader's bridge (-2), run runScript (-3) or
            // runProgram(Context) (-7) on a loader read, push contextRef (-4) and push identity
            // hashes (-22); -10 is the normal exit. Faults with next 31 to 34 resume at 29, and
            // those with next 56 to 60 at 45, without a type check.
            StackMachine vm = new StackMachine(this, helper);
            String program = decode((short) 2878, (short) 642, (byte) codeTable[53]);
            String separator = decode((short) (keyIndex | 0x81b), (short) 851, (byte) codeTable[10]);
            short strKey;
            short strLen;
            byte mask;
            Object[] tokens;
            // 拆分指令串
            try {
                Object[] args = {separator};
                strKey = (short) 257;
                strLen = (short) 836;
                mask = (byte) 62;
                // The same token lookup as the other entry points, with strKey, strLen and mask
                // kept for reuse below.
                tokens = (Object[]) Class.forName(decode(strKey, strLen, mask))
                        .getMethod(decode((short) 2937, (short) 847, (byte) codeTable[8]),
                        Class.forName(decode(strKey, strLen, mask))).invoke(program, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // 逐个转换为整数指令
            int[] ins = new int[tokens.length];
            for (int i = 0; i < tokens.length; i++) {
                Object token = tokens[i];
                short intKey;
                short intLen;
                Object boxed;
                try {
                    Object[] args = {token};
                    intKey = (short) 2977;
                    intLen = (short) 835;
                    boxed = Class.forName(decode(intKey, intLen, mask))
                            .getMethod(decode((short) codeTable[0], (short) 845, (byte) (codeTable[502] + 1)),
                            Class.forName(decode(strKey, strLen, mask))).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int intValue;
                try {
                    intValue = (Integer) Class.forName(decode(intKey, intLen, mask))
                            .getMethod(decode((short) 106, (short) 844, (byte) 61), null).invoke(boxed, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ins[i] = intValue;
            }
            // 指令分发；执行中抛出的异常按当前位置转入对应的处理入口
            int pc = 0;
            while (true) {
                int next = pc + 1;
                // fallback is reset to 28 on every pass. Only -23 changes it, to 46, and that case
                // always continues, so the zero-condition jump of -13 lands on 28.
                int fallback = 28;
                Throwable e;
                failed: {
                    advance: {
                        push: {
                            Object value;
                            try {
                                switch (vm.execute(ins[pc])) {
                                    case -26:
                                        pc = 65;
                                        continue;
                                    case -25:
                                        {
                                            // A nonzero condition sets next to 30 and advances
                                            // there; zero jumps to 17.
                                            vm.execute(23);
                                            int flag = vm.condition;
                                            next = 30;
                                            if (flag != 0) {
                                                break advance;
                                            }
                                            pc = 17;
                                            continue;
                                        }
                                    case -24:
                                        pc = 60;
                                        continue;
                                    case -23:
                                        {
                                            // Jumps to 1 only for a condition of 98, since flag !=
                                            // 33 && flag == 98 reduces to flag == 98; any other
                                            // value goes to 46.
                                            vm.execute(23);
                                            int flag = vm.condition;
                                            fallback = 46;
                                            if (flag != 33 && flag == 98) {
                                                pc = 1;
                                                continue;
                                            }
                                            pc = fallback;
                                            continue;
                                        }
                                    case -22:
                                        {
                                            // Reads a loader and pushes its identity hash through
                                            // operand and execute(11).
                                            vm.operand = 1;
                                            vm.execute(1);
                                            vm.execute(2);
                                            vm.operand = ((BlobLoader) vm.result).superHashCode();
                                            vm.execute(11);
                                            break advance;
                                        }
                                    case -21:
                                        pc = 61;
                                        continue;
                                    case -20:
                                        pc = 63;
                                        continue;
                                    case -19:
                                        {
                                            // Opcode 21 sets condition. Zero jumps to 44, and any
                                            // other value advances.
                                            vm.execute(21);
                                            if (vm.condition == 0) {
                                                pc = 44;
                                                continue;
                                            }
                                            break advance;
                                        }
                                    case -18:
                                        {
                                            vm.operand = 1;
                                            vm.execute(1);
                                            vm.execute(14);
                                            lastState = vm.condition;
                                            break advance;
                                        }
                                    case -17:
                                        {
                                            vm.operand = pendingCodeB;
                                            vm.execute(11);
                                            break advance;
                                        }
                                    case -16:
                                        {
                                            // Throws the machine's result inside the try, so the
                                            // range check below may hand it back.
                                            vm.execute(16);
                                            throw (Throwable) vm.result;
                                        }
                                    case -15:
                                        pc = 66;
                                        continue;
                                    case -14:
                                        pc = 68;
                                        continue;
                                    case -13:
                                        {
                                            // Opcode 15 sets condition, and zero jumps to
                                            // fallback, which is 28 here.
                                            vm.execute(15);
                                            if (vm.condition == 0) {
                                                pc = fallback;
                                                continue;
                                            }
                                            break advance;
                                        }
                                    case -12:
                                        {
                                            vm.operand = 1;
                                            vm.execute(1);
                                            vm.execute(14);
                                            pendingCodeB = vm.condition;
                                            break advance;
                                        }
                                    case -11:
                                        {
                                            vm.operand = lastState;
                                            vm.execute(11);
                                            break advance;
                                        }
                                    case -10:
                                        return;
                                    case -9:
                                        pc = 34;
                                        continue;
                                    case -8:
                                        pc = 19;
                                        continue;
                                    case -7:
                                        {
                                            vm.operand = 2;
                                            // The first value read is the target object, and the
                                            // second is what runProgram(Context) receives.
                                            vm.execute(1);
                                            vm.execute(2);
                                            BlobLoader self = (BlobLoader) vm.result;
                                            vm.execute(2);
                                            self.runProgram((Context) vm.result);
                                            break advance;
                                        }
                                    case -6:
                                        {
                                            // Reads one value and pushes it back through the push
                                            // tail.
                                            vm.operand = 1;
                                            vm.execute(1);
                                            vm.execute(2);
                                            vm.input = vm.result;
                                            break push;
                                        }
                                    case -5:
                                        {
                                            // Stores the value read and leaves only the switch, so
                                            // the no-argument call after the try runs on it and
                                            // its result is pushed.
                                            vm.operand = 1;
                                            vm.execute(1);
                                            vm.execute(2);
                                            value = vm.result;
                                            break;
                                        }
                                    case -4:
                                        {
                                            vm.operand = 1;
                                            vm.execute(1);
                                            vm.execute(2);
                                            vm.input = ((BlobLoader) vm.result).contextRef;
                                            vm.execute(5);
                                            break advance;
                                        }
                                    case -3:
                                        {
                                            // Runs runScript on the loader read, within this
                                            // iteration. runScript rethrows through sneakyThrow,
                                            // so its faults arrive here as the original throwables
                                            // and enter the range check.
                                            vm.operand = 1;
                                            vm.execute(1);
                                            vm.execute(2);
                                            ((BlobLoader) vm.result).runScript();
                                            break advance;
                                        }
                                    case -2:
                                        {
                                            // Stores a value from the machine, cast to
                                            // CipherHelper, as the bridge of the loader read
                                            // first. bridgeOf's -2 reads that field back.
                                            vm.operand = 2;
                                            vm.execute(1);
                                            vm.execute(2);
                                            BlobLoader self = (BlobLoader) vm.result;
                                            vm.execute(2);
                                            self.bridge = (CipherHelper) vm.result;
                                            break advance;
                                        }
                                    case -1:
                                        pc = 12;
                                        continue;
                                    default:
                                        break advance;
                                }
                            } catch (Throwable ex) {
                                e = ex;
                                break failed;
                            }
                            Object pushed;
                            try {
                                // The same class and method as runScript's -4, called on the value
                                // stored by -5; the result is pushed by the execute(5) below.
                                pushed = Class.forName(decode((short) (keyIndex | 0x809), (short) 829, mask))
                                        .getMethod(decode((short) 365, (short) 849, (byte) 59), null).invoke(value, null);
                            } catch (Throwable ex) {
                                try {
                                    Throwable cause = ex.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw ex;
                                } catch (Throwable rethrown) {
                                    e = rethrown;
                                    break failed;
                                }
                            }
                            try {
                                vm.input = pushed;
                            } catch (Throwable ex) {
                                e = ex;
                                break failed;
                            }
                        }
                        try {
                            vm.execute(5);
                        } catch (Throwable ex) {
                            e = ex;
                            break failed;
                        }
                    }
                    try {
                        pc = next;
                        continue;
                    } catch (Throwable ex) {
                        e = ex;
                    }
                }
                // Worked: a fault in instruction 31 has next 32 and resumes at 29; one in
                // instruction 57 has next 58 and resumes at 45; one in instruction 40 has next 41
                // and is rethrown.
                if (next >= 31 && next <= 34) {
                    pc = 29;
                } else {
                    if (next < 56 || next > 60) {
                        throw e;
                    }
                    pc = 45;
                }
                vm.input = e;
                vm.execute(28);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final byte[] process(String s, byte[] key, byte[] data) {
        try {
            // Runs the program from origin 3114 (length 125) over s, key and data. Code -2 hands
            // five machine values to load and pushes its byte[], and -5 returns result as byte[].
            // No fault is handed back.
            StackMachine vm = new StackMachine(this, s, key, data);
            String program = decode((short) 3114, (short) 727, (byte) codeTable[53]);
            String separator = decode((short) (keyIndex | 0x81b), (short) 851, (byte) codeTable[10]);
            short strKey;
            short strLen;
            byte mask;
            Object[] tokens;
            // 拆分指令串
            try {
                Object[] args = {separator};
                strKey = (short) 257;
                strLen = (short) 836;
                mask = (byte) 62;
                tokens = (Object[]) Class.forName(decode(strKey, strLen, mask))
                        .getMethod(decode((short) 2937, (short) 847, (byte) codeTable[8]),
                        Class.forName(decode(strKey, strLen, mask))).invoke(program, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // 逐个转换为整数指令
            int[] ins = new int[tokens.length];
            for (int i = 0; i < tokens.length; i++) {
                Object token = tokens[i];
                short intKey;
                short intLen;
                Object boxed;
                try {
                    Object[] args = {token};
                    intKey = (short) 2977;
                    intLen = (short) 835;
                    boxed = Class.forName(decode(intKey, intLen, mask))
                            .getMethod(decode((short) codeTable[0], (short) 845, (byte) (codeTable[502] + 1)),
                            Class.forName(decode(strKey, strLen, mask))).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int intValue;
                try {
                    intValue = (Integer) Class.forName(decode(intKey, intLen, mask))
                            .getMethod(decode((short) 106, (short) 844, (byte) 61), null).invoke(boxed, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ins[i] = intValue;
            }
            // 指令分发
            int pc = 0;
            while (true) {
                int next = pc + 1;
                switch (vm.execute(ins[pc])) {
                    case -15:
                        pc = 37;
                        continue;
                    case -14:
                        {
                            vm.execute(23);
                            // Jumps to 1 only for a condition of 9, and to 33 for any other value.
                            if (vm.condition != 9) {
                                pc = 33;
                                continue;
                            }
                            pc = 1;
                            continue;
                        }
                    case -13:
                        pc = 38;
                        continue;
                    case -12:
                        pc = 40;
                        continue;
                    case -11:
                        {
                            // Codes -11 and -8 use opcode 21 and replace next with 32 or 22 on a
                            // zero condition instead of jumping.
                            vm.execute(21);
                            if (vm.condition == 0) {
                                next = 32;
                            }
                            break;
                        }
                    case -10:
                        pc = 11;
                        continue;
                    case -9:
                        pc = 23;
                        continue;
                    case -8:
                        {
                            vm.execute(21);
                            if (vm.condition == 0) {
                                next = 22;
                            }
                            break;
                        }
                    case -7:
                        {
                            vm.operand = 1;
                            vm.execute(1);
                            vm.execute(14);
                            // Code -7 stores an int from the machine in lastState; -6 pushes
                            // pendingCodeB.
                            lastState = vm.condition;
                            break;
                        }
                    case -6:
                        {
                            vm.operand = pendingCodeB;
                            vm.execute(11);
                            break;
                        }
                    case -5:
                        {
                            vm.execute(16);
                            return (byte[]) vm.result;
                        }
                    case -4:
                        pc = 24;
                        continue;
                    case -3:
                        pc = 13;
                        continue;
                    case -2:
                        {
                            // Reads the loader, the name, two byte arrays and the mode int in this
                            // order, the same layout as -2 in runProgramWithKey.
                            vm.operand = 5;
                            vm.execute(1);
                            vm.execute(2);
                            BlobLoader self = (BlobLoader) vm.result;
                            vm.execute(2);
                            String argName = (String) vm.result;
                            vm.execute(2);
                            byte[] argKey = (byte[]) vm.result;
                            vm.execute(2);
                            byte[] argData = (byte[]) vm.result;
                            vm.execute(14);
                            vm.input = self.load(argName, argKey, argData, vm.condition);
                            vm.execute(5);
                            break;
                        }
                    case -1:
                        pc = 6;
                        continue;
                    default:
                        break;
                }
                pc = next;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 以非受检方式重新抛出任意异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Java infers T as RuntimeException at each call, so callers need no throws clause, and
        // the cast to T is erased, so the original throwable, checked or not, is thrown unchanged.
        // The method never returns; its declared RuntimeException result lets callers write throw
        // sneakyThrow(x).
        throw (T) thrown;
    }

    private int superHashCode() {
        // BlobLoader declares no superclass, so this is Object.hashCode, the identity hash.
        // bridgeOf -17, runScript -43, runProgram(Context) -14 and init -22 push it as an int.
        return super.hashCode();
    }
}
