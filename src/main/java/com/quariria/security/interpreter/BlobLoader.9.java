package com.quariria.security.interpreter;

import android.content.Context;
import com.quariria.security.SecureStorage;
import com.quariria.security.core.BlobSource;
import com.quariria.security.core.cipher.CipherHelper;

import java.lang.ref.WeakReference;

/**
 * 以指令解释方式执行的安全组件入口：每个方法先解析出指令序列，再交给 StackMachine 逐条执行。
 */
public final class BlobLoader implements BlobSource {
    /**
     * Decoding every instruction string reads this value, so changing it changes what getSession,
     * init and process parse. It is OR-ed with a constant before use, so any bit already set in
     * the constant stays set whatever the seed holds.
     */
    public static int keySeed;
    /**
     * Indices 0, 8, 10, 53 and 502 are read directly, so this array must hold at least 503
     * entries. Otherwise building the instruction list throws before any instruction runs.
     */
    public static byte[] codeTable;
    /**
     * Static, so the value is shared by every instance and thread. A value stored by one call is
     * what the next call loads.
     */
    static int lastState;
    /**
     * Static like lastState, and written the same way. The values of both fields carry over
     * between calls.
     */
    static int pendingCodeB;
    public static final int FLAGS;
    CipherHelper bridge;
    private SecureStorage session;
    private WeakReference<Context> contextRef;

    @Override
    public final SecureStorage getSession() {
        try {
            StackMachine vm = new StackMachine(this);
            // The instruction string is decoded, split and converted again on every call. Nothing
            // is cached between calls.
            String program = decode((short) 1184, (short) 619, (byte) codeTable[53]);
            String separator = decode((short) (keySeed | 0x81b), (short) 851, (byte) codeTable[10]);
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
                // Reflective calls wrap exceptions thrown by the invoked method. Rethrowing the
                // cause when present lets the original exception type reach the caller. A
                // throwable without a cause is rethrown as is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // 逐个转换为整数指令
            int[] ins = new int[tokens.length];
            // All tokens are converted before any instruction runs. A token that fails conversion
            // aborts the whole call with no state changed by the program.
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
                    // Unboxing a null result here throws NullPointerException. That is caught and
                    // rethrown by the same unwrapping.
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
            // The only exits are the return in case -17 or a throw. If pc runs past the end of
            // ins, the fetch throws ArrayIndexOutOfBoundsException, and sneakyThrow passes it out.
            // An empty instruction list fails the same way on the first fetch.
            while (true) {
                // Computed before the instruction runs, so cases that break out without touching
                // next continue with the following index. Cases that set next change only where
                // execution resumes.
                int next = pc + 1;
                int op = vm.execute(ins[pc]);
                // Not dead. Case -28 continues without setting pc, so a zero condition there jumps
                // to 59. Every other case either sets pc itself or reaches pc = next.
                pc = 59;
                dispatch: {
                    Object value;
                    Object pushed;
                    switch (op) {
                        case -34:
                            pc = 66;
                            continue;
                        case -33:
                            {
                                vm.execute(23);
                                if (vm.condition != 0) {
                                    pc = 20;
                                    continue;
                                }
                                next = 28;
                                // With a zero condition, execution resumes at 28. Otherwise it
                                // continues at the next index, not at 20.
                                break dispatch;
                            }
                        case -32:
                            pc = 61;
                            continue;
                        case -31:
                            {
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
                                // A zero condition leaves pc at 59 from above, and a non-zero one
                                // proceeds to the next index.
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
                                vm.execute(15);
                                if (vm.condition == 0) {
                                    next = 47;
                                }
                                break dispatch;
                            }
                        case -24:
                            {
                                // The count written to operand matches how many values are read
                                // afterwards through execute(2) and execute(14). Here that is one
                                // value, read as an int. Changing one side without the other
                                // misaligns the reads.
                                vm.operand = 1;
                                vm.execute(1);
                                vm.execute(14);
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
                                // The single normal exit from getSession. The cast fails with
                                // ClassCastException if the machine's result is not a
                                // SecureStorage.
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
                                // Two values are read in order: first the object whose session is
                                // written, then the value stored into it.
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
                                // The created storage object is pushed through the shared push
                                // below, not returned. Only case -17 returns it.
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
                                    // Invokes a no-argument method found by name on the popped
                                    // object and pushes its return value. A failure inside it
                                    // propagates as its own exception type.
                                    pushed = Class.forName(decode((short) (keySeed | 0x809), (short) 829, mask))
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
                                // Pushes the WeakReference itself, not the Context it refers to.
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
                    // Reached only from cases that use a plain break (-12, -11, -7). Those push
                    // their result through input before moving on. Cases that break dispatch skip
                    // this push.
                    vm.input = pushed;
                    vm.execute(5);
                }
                pc = next;
            }
        } catch (Throwable thrown) {
            // Rethrows any failure, checked ones included, without wrapping. Callers see the
            // original exception even though these methods declare none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void init(CipherHelper helper) {
        try {
            // The helper is passed to the machine at construction. It reaches the bridge field
            // only if the program runs case -2.
            StackMachine vm = new StackMachine(this, helper);
            String program = decode((short) 2878, (short) 642, (byte) codeTable[53]);
            String separator = decode((short) (keySeed | 0x81b), (short) 851, (byte) codeTable[10]);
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
            // 指令分发；执行中抛出的异常按当前位置转入对应的处理入口
            int pc = 0;
            while (true) {
                int next = pc + 1;
                // Reset on every pass, so it is 46 only in the same step where case -23 set it. In
                // any other step, case -13 jumps to 28.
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
                                            vm.execute(23);
                                            int flag = vm.condition;
                                            fallback = 46;
                                            // The 33 test cannot change the outcome, so this jumps
                                            // to 1 only when flag is 98. Any other value goes to
                                            // 46.
                                            if (flag != 33 && flag == 98) {
                                                pc = 1;
                                                continue;
                                            }
                                            pc = fallback;
                                            continue;
                                        }
                                    case -22:
                                        {
                                            vm.operand = 1;
                                            vm.execute(1);
                                            vm.execute(2);
                                            // This calls Object's hashCode through super,
                                            // bypassing any override on this class. The
                                            // identity-based value goes to the machine as an
                                            // operand.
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
                                            vm.execute(16);
                                            // This throw is caught by the catch around the switch.
                                            // It goes through the same position-based routing as
                                            // any other failure, so a thrown value can be handled
                                            // inside the program.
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
                                            // second is what bindContext receives.
                                            vm.execute(1);
                                            vm.execute(2);
                                            BlobLoader self = (BlobLoader) vm.result;
                                            vm.execute(2);
                                            self.bindContext((Context) vm.result);
                                            break advance;
                                        }
                                    case -6:
                                        {
                                            vm.operand = 1;
                                            vm.execute(1);
                                            vm.execute(2);
                                            vm.input = vm.result;
                                            // Skips the reflective call below, so the popped value
                                            // itself is pushed unchanged by execute(5).
                                            break push;
                                        }
                                    case -5:
                                        {
                                            vm.operand = 1;
                                            vm.execute(1);
                                            vm.execute(2);
                                            value = vm.result;
                                            // A plain break falls into the reflective call below.
                                            // That call invokes a no-argument method on value and
                                            // pushes what it returns.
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
                                            vm.operand = 1;
                                            vm.execute(1);
                                            vm.execute(2);
                                            ((BlobLoader) vm.result).prepare();
                                            break advance;
                                        }
                                    case -2:
                                        {
                                            // Two values are read: the object to update, then the
                                            // helper stored into its bridge field.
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
                                pushed = Class.forName(decode((short) (keySeed | 0x809), (short) 829, mask))
                                        .getMethod(decode((short) 365, (short) 849, (byte) 59), null).invoke(value, null);
                            } catch (Throwable ex) {
                                // Failures of the reflective call are unwrapped the same way as
                                // elsewhere, then routed by position instead of escaping directly.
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
                // Failure routing. next still holds the index after the failing instruction. An
                // instruction at index 30 to 33 (next 31 to 34) resumes at 29. One at index 55 to
                // 59 (next 56 to 60) resumes at 45. For example, a throw at index 32 gives next 33
                // and resumes at 29. Any other position rethrows the failure out of init.
                if (next >= 31 && next <= 34) {
                    pc = 29;
                } else {
                    if (next < 56 || next > 60) {
                        throw e;
                    }
                    pc = 45;
                }
                // The caught throwable is handed to the machine through input before the handler
                // runs. Instruction 28 is what receives it.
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
            // The three arguments are handed to the machine at construction, and case -2 reads
            // them back from it, not from these parameters.
            StackMachine vm = new StackMachine(this, s, key, data);
            String program = decode((short) 3114, (short) 727, (byte) codeTable[53]);
            String separator = decode((short) (keySeed | 0x81b), (short) 851, (byte) codeTable[10]);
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
                            // Only a condition of exactly 9 jumps to 1. Every other value jumps to
                            // 33.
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
                            // A zero condition resumes at 32, and a non-zero one at the next
                            // index.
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
                            // A zero condition resumes at 22, and a non-zero one at the next
                            // index.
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
                            // The single normal exit of process. The cast fails if the machine's
                            // result is not a byte array, and a null result is returned as null.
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
                            // Five values are read: four through execute(2) in order (target,
                            // name, key, data), then an int through execute(14). The int is passed
                            // as the last argument.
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
                            // The result of execute is pushed, not returned. process returns only
                            // through case -5.
                            vm.input = self.execute(argName, argKey, argData, vm.condition);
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
        // Generic erasure turns the cast into a no-op, so a checked throwable escapes without
        // being declared. The RuntimeException return type only lets callers write throw in front
        // of the call. This method never returns normally.
        throw (T) thrown;
    }

    private int superHashCode() {
        // Object's identity hash, used by case -22 in init.
        return super.hashCode();
    }
}
