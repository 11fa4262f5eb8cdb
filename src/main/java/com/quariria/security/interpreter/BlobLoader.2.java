package com.quariria.security.interpreter;

import android.content.Context;
import com.quariria.security.core.BlobSource;

import com.quariria.security.core.crypto.CipherHelper;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

public final class BlobLoader implements BlobSource {
    public static int keyIndex;
    public static byte[] codeTable;
    static int lastState;
    static int pendingCodeB;
    private static byte[] constants;
    public static final int DEFAULT_OPERAND;
    CipherHelper bridge;
    private WeakReference<Context> contextRef;

    private byte[] load(String text, byte[] data, byte[] extraData, int mode) {
        try {
            ControlFlowInterpreter interpreter = new ControlFlowInterpreter(this, text, data, extraData, mode);
            byte[] table = codeTable;
            String encodedProgram = decode((short) 2183, (short) table[10], (byte) table[53]);
            String separator = decode((short) (keyIndex | 0x81b), (short) 851, (byte) codeTable[10]);
            short argTypeKey;
            short argTypeIndex;
            byte checkByte;
            Object[] tokens;
            try {
                Object[] args = {separator};
                argTypeKey = (short) 257;
                argTypeIndex = (short) 836;
                checkByte = (byte) 62;
                tokens = (Object[]) Class.forName(decode(argTypeKey, argTypeIndex, checkByte))
                        .getMethod(decode((short) 2937, (short) 847, (byte) codeTable[8]),
                        Class.forName(decode(argTypeKey, argTypeIndex, checkByte))).invoke(encodedProgram, args);
            } catch (Throwable e) {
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
                                                    switch (interpreter.action(program[pc])) {
                                                        case -62:
                                                            pc = 106;
                                                            continue;
                                                        case -61:
                                                            pc = 252;
                                                            continue;
                                                        case -60:
                                                            {
                                                                interpreter.action(15);
                                                                if (interpreter.condition == 0) {
                                                                    pc = 251;
                                                                    continue;
                                                                }
                                                                pc = next;
                                                                continue;
                                                            }
                                                        case -59:
                                                            {
                                                                interpreter.operand = 1;
                                                                interpreter.action(1);
                                                                interpreter.action(14);
                                                                pendingCodeB = interpreter.condition;
                                                                break advance;
                                                            }
                                                        case -58:
                                                            {
                                                                interpreter.operand = lastState;
                                                                interpreter.action(11);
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
                                                                interpreter.action(21);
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
                                                                interpreter.action(21);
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
                                                                interpreter.action(21);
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
                                                                interpreter.action(1);
                                                                interpreter.action(14);
                                                                lastState = interpreter.condition;
                                                                break advance;
                                                            }
                                                        case -47:
                                                            {
                                                                interpreter.operand = pendingCodeB;
                                                                interpreter.action(11);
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
                                                                interpreter.action(16);
                                                                return (byte[]) interpreter.result;
                                                            }
                                                        case -43:
                                                            {
                                                                interpreter.operand = 1;
                                                                interpreter.action(1);
                                                                interpreter.action(2);
                                                                interpreter.input = (byte[]) interpreter.result;
                                                                interpreter.action(5);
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
                                                                interpreter.action(62);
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
                                                                interpreter.input = Class.forName(decode((short) 2918,
                                                                        (short) 811, checkByte));
                                                                interpreter.action(5);
                                                                break advance;
                                                            }
                                                        case -37:
                                                            {
                                                                interpreter.input = Class.forName(decode((short) 2199,
                                                                        (short) 835, checkByte));
                                                                interpreter.action(5);
                                                                break advance;
                                                            }
                                                        case -36:
                                                            {
                                                                interpreter.input = Class.forName(decode((short) 2977,
                                                                        (short) 835, checkByte))
                                                                        .getField(decode((short) 2646, (short) 848,
                                                                        (byte) codeTable[214])).get(null);
                                                                interpreter.action(5);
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
                                                                interpreter.action(62);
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
                                                                interpreter.operand = 2;
                                                                interpreter.action(1);
                                                                interpreter.action(2);
                                                                Object target = interpreter.result;
                                                                interpreter.action(2);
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
                                                                interpreter.operand = 2;
                                                                interpreter.action(1);
                                                                interpreter.action(2);
                                                                Class type = (Class) interpreter.result;
                                                                interpreter.action(2);
                                                                interpreter.input = type.getDeclaredConstructor((Class[]) interpreter.result);
                                                                break storeResult;
                                                            }
                                                        case -28:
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
                                                                interpreter.action(62);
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
                                                                interpreter.operand = 3;
                                                                interpreter.action(1);
                                                                interpreter.action(2);
                                                                receiver = interpreter.result;
                                                                interpreter.action(2);
                                                                firstArg = interpreter.result;
                                                                interpreter.action(2);
                                                                secondArg = interpreter.result;
                                                                break;
                                                            }
                                                        case -22:
                                                            {
                                                                interpreter.operand = 3;
                                                                interpreter.action(1);
                                                                interpreter.action(2);
                                                                Class type = (Class) interpreter.result;
                                                                interpreter.action(2);
                                                                String methodName = (String) interpreter.result;
                                                                interpreter.action(2);
                                                                interpreter.input = type.getMethod(methodName,
                                                                        (Class[]) interpreter.result);
                                                                break storeInput;
                                                            }
                                                        case -21:
                                                            interpreter.input = Class.forName(decode(argTypeKey, argTypeIndex, checkByte));
                                                            break storeInput;
                                                        case -20:
                                                            {
                                                                interpreter.operand = 1;
                                                                interpreter.action(1);
                                                                interpreter.action(14);
                                                                interpreter.input = new Class[interpreter.condition];
                                                                break storeInput;
                                                            }
                                                        case -19:
                                                            {
                                                                interpreter.operand = 1;
                                                                interpreter.action(1);
                                                                interpreter.action(2);
                                                                interpreter.input = Class.forName((String) interpreter.result);
                                                                break storeInput;
                                                            }
                                                        case -18:
                                                            {
                                                                interpreter.operand = 3;
                                                                interpreter.action(1);
                                                                interpreter.action(14);
                                                                int key = interpreter.condition;
                                                                interpreter.action(14);
                                                                short index = (short) interpreter.condition;
                                                                interpreter.action(14);
                                                                interpreter.input = decryptString(key, index,
                                                                        (byte) interpreter.condition);
                                                                break storeInput;
                                                            }
                                                        case -17:
                                                            interpreter.input = constants;
                                                            break storeInput;
                                                        case -16:
                                                            {
                                                                interpreter.operand = DEFAULT_OPERAND;
                                                                interpreter.action(11);
                                                                break advance;
                                                            }
                                                        case -15:
                                                            {
                                                                interpreter.operand = 1;
                                                                interpreter.action(1);
                                                                interpreter.action(14);
                                                                int length = interpreter.condition;
                                                                interpreter.input = Array.newInstance(Class.forName(decode((short) codeTable[47],
                                                                        argTypeIndex, checkByte)), length);
                                                                break storeInput;
                                                            }
                                                        case -14:
                                                            {
                                                                interpreter.action(16);
                                                                throw (Throwable) interpreter.result;
                                                            }
                                                        case -13:
                                                            pc = 20;
                                                            continue;
                                                        case -12:
                                                            pc = 18;
                                                            continue;
                                                        case -11:
                                                            break conditionalJump;
                                                        case -10:
                                                            {
                                                                interpreter.operand = 1;
                                                                interpreter.action(1);
                                                                interpreter.action(2);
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
                                                                interpreter.action(1);
                                                                interpreter.action(2);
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
                                                                interpreter.action(1);
                                                                interpreter.action(2);
                                                                interpreter.input = decodeString((String) interpreter.result);
                                                                break storeInput;
                                                            }
                                                        case -6:
                                                            interpreter.input = "";
                                                            break storeInput;
                                                        case -5:
                                                            {
                                                                interpreter.operand = 1;
                                                                interpreter.action(1);
                                                                interpreter.action(2);
                                                                interpreter.input = interpreter.result;
                                                                break storeInput;
                                                            }
                                                        case -4:
                                                            {
                                                                interpreter.operand = 3;
                                                                interpreter.action(1);
                                                                interpreter.action(2);
                                                                owner = interpreter.result;
                                                                interpreter.action(2);
                                                                argument = interpreter.result;
                                                                interpreter.action(2);
                                                                chars = (char[]) interpreter.result;
                                                                break callWithChars;
                                                            }
                                                        case -3:
                                                            {
                                                                interpreter.operand = 1;
                                                                interpreter.action(1);
                                                                interpreter.action(2);
                                                                interpreter.input = ((WrapKeyManager) interpreter.result).getKeyStore();
                                                                interpreter.action(5);
                                                                break advance;
                                                            }
                                                        case -2:
                                                            {
                                                                interpreter.input = WrapKeyManager.getInstance();
                                                                interpreter.action(5);
                                                                break advance;
                                                            }
                                                        case -1:
                                                            pc = 202;
                                                            continue;
                                                        default:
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
                                                interpreter.action(5);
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
                                    try {
                                        interpreter.action(5);
                                        break advance;
                                    } catch (Throwable e1) {
                                        error = e1;
                                        break failed;
                                    }
                                }
                                // 条件跳转：条件为 0 时跳到 17
                                try {
                                    interpreter.action(62);
                                } catch (Throwable e1) {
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
                            try {
                                interpreter.operand = 1;
                                interpreter.action(1);
                                interpreter.action(14);
                                value = interpreter.condition;
                            } catch (Throwable e1) {
                                error = e1;
                                break caught;
                            }
                            Object boxedValue;
                            try {
                                Object[] args = new Object[1];
                                args[0] = value;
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
                            try {
                                interpreter.input = boxedValue;
                                interpreter.action(5);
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
                }
                // 异常处理：按出错的指令位置选择处理入口，无匹配时继续抛出
                short errorClassKey = (short) (keyIndex | 0x81b);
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
                interpreter.input = error;
                interpreter.action(28);
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }
}
