package com.quariria.security.interpreter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ExpandableListView;
import com.quariria.security.core.BlobSource;
import com.quariria.security.core.crypto.CipherHelper;

import java.lang.ref.WeakReference;
import java.security.PrivateKey;

/**
 * Runs encoded code lists on a StackMachine for both BlobSource entry points and carries out the
 * steps the machine returns as negative codes, including calls on WrapKeyManager. The static state
 * fields are shared by both entry points and by every instance.
 */
public final class BlobLoader implements BlobSource {
    public static final int DEFAULT_SIZE;


    CipherHelper bridge;
    static int lastState;
    static int pendingCodeB;
    public static byte[] codeTable;
    public static int keyIndex;

    /**
     * The Context is held weakly so this loader does not keep it alive; get() returns null after
     * it is collected.
     */
    private WeakReference<Context> contextRef;

    /**
     * Turns the encoded code list into ints and runs them on a {@link StackMachine}.
     */
    @Override
    public final boolean runProgram(String program, byte[] data) {
        try {
            StackMachine vm = new StackMachine(this, program, data);
            String codeText = decode((short) 924, (short) 594, (byte) codeTable[53]);
            // This depends on the static keyIndex, which also feeds the error check and the -8 and
            // -22 cases, so changing it changes every text decoded from it.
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
                // The code list comes from a decoded constant, not from program; program and data
                // reach only the StackMachine.
                tokens = (Object[]) Class.forName(decode(typeIndex, typeLength, typeKey))
                        .getMethod(decode((short) 2937, (short) 847, (byte) codeTable[8]),
                        Class.forName(decode(typeIndex, typeLength, typeKey))).invoke(codeText, args);
            } catch (Throwable e) {
                // Reflective calls wrap failures of the called method. Rethrowing the cause lets
                // that method's own exception propagate, while a throwable without a cause is
                // rethrown as it is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // There is one int per token. The loop indexes codes directly, so a jump target beyond
            // tokens.length - 1 fails with an index error.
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
            // Each pass runs codes[pc], and the labelled block it leaves picks the follow-up.
            // break push hands vm.operand to opcode 11, and a plain switch break hands vm.input to
            // opcode 5. break invokeBinary runs the two-argument call below, break advance moves
            // to next, and break failed goes to the error check. A continue skips all of these
            // because pc was already set.
            while (true) {
                int next = pc + 1;
                Throwable error;
                failed: {
                    advance: {
                        push: {
                            Object firstOperand;
                            Object secondOperand;
                            invokeBinary: {
                                try {
                                    // Negative return values select a host-side step; any value
                                    // not listed falls to default and only moves to the next code.
                                    // A pc outside codes throws here, inside the try, so it also
                                    // takes the error path.
                                    switch (vm.execute(codes[pc])) {
                                        case -38:
                                            pc = 69;
                                            continue;
                                        case -37:
                                            {
                                                vm.execute(23);
                                                // Only a condition of exactly 20 goes to 15; every
                                                // other value goes to 49.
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
                                                vm.execute(15);
                                                // A zero condition jumps to 67; any other value
                                                // moves to the next code.
                                                if (vm.condition == 0) {
                                                    pc = 67;
                                                    continue;
                                                }
                                                break advance;
                                            }
                                        case -33:
                                            {
                                                // One value is requested, and opcode 14 then leaves
                                                // it in vm.condition.
                                                vm.operand = 1;
                                                vm.execute(1);
                                                vm.execute(14);
                                                // This is a static field, so the value outlives the
                                                // call and is shared by every instance and thread.
                                                // Case -27 pushes it back, and runProgramWithKey
                                                // reads it in its -6 case.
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
                                                // A zero condition jumps to 56; any other value
                                                // moves to the next code.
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
                                                // lastState is static too, and runProgramWithKey
                                                // overwrites it in its -7 case. The order in which
                                                // the two programs run therefore changes what case
                                                // -32 pushes.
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
                                                // Two values are read, in the order opcode 2 yields
                                                // them. That order becomes the argument order of the
                                                // call after invokeBinary.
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
                                                // A null value throws NullPointerException here,
                                                // which goes to the error check like any other
                                                // failure.
                                                vm.input = vm.result.toString();
                                                break;
                                            }
                                        case -23:
                                            {
                                                vm.operand = 2;
                                                vm.execute(1);
                                                vm.execute(2);
                                                Object target = vm.result;
                                                vm.execute(2);
                                                Object argumentValue = vm.result;
                                                Object value;
                                                try {
                                                    Object[] args = {argumentValue};
                                                    // This is the same decoded class, with index 1332
                                                    // and length 829, that the -21 case constructs.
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
                                            vm.input = "catch exception when importWrappedKey ";
                                            break;
                                        case -19:
                                            vm.input = "KeyStoreTA";
                                            break;
                                        case -18:
                                            {
                                                vm.execute(30);
                                                // This is the only normal exit of the loop: a
                                                // nonzero condition after opcode 30 means true.
                                                // Every other exit is an exception.
                                                return vm.condition != 0;
                                            }
                                        case -17:
                                            pc = 58;
                                            continue;
                                        case -16:
                                            {
                                                vm.operand = 3;
                                                vm.execute(1);
                                                vm.execute(2);
                                                // A value of the wrong type on the stack throws
                                                // ClassCastException in the casts below and takes
                                                // the error path.
                                                WrapKeyManager mgr = (WrapKeyManager) vm.result;
                                                vm.execute(2);
                                                String alias = (String) vm.result;
                                                vm.execute(2);
                                                // The boolean from importSecretKey goes back as 1 or
                                                // 0 through opcode 11.
                                                vm.operand = mgr.importSecretKey(alias, (byte[]) vm.result) ? 1 : 0;
                                                vm.execute(11);
                                                break advance;
                                            }
                                        case -15:
                                            {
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
                                                    // Linux process ids stay below 2^22, so this shift
                                                    // gives 0. complexToFloat(0) is 0.0, so the char is
                                                    // 41739, and argb(0, 0, 0, 0) + 32 is 32. The lookup
                                                    // therefore always receives (0, 41739, 32), the same
                                                    // arguments as the lookup in the -2 case.
                                                    int pidHigh = android.os.Process.myPid() >> 22;
                                                    float complexToFloat = TypedValue.complexToFloat(0);
                                                    value = ((Class) ClassResolver.resolve(pidHigh,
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
                                                // 831 & 0xfe is 62, the same key value that typeKey
                                                // holds.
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
                                                // Five values are read in order: the manager, the
                                                // context, a byte array, a string and a final string
                                                // passed as the fourth argument. Nothing is pushed
                                                // back, so this step ends with break advance instead
                                                // of opcode 5.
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
                                                vm.operand = 1;
                                                vm.execute(1);
                                                vm.execute(2);
                                                vm.input = vm.result;
                                                break;
                                            }
                                        case -8:
                                            {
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
                                                vm.operand = 1;
                                                vm.execute(1);
                                                vm.execute(2);
                                                // This pushes the WeakReference itself, not the
                                                // Context. Code that receives it must call get() and
                                                // handle null once the Context has been collected.
                                                vm.input = ((BlobLoader) vm.result).contextRef;
                                                break;
                                            }
                                        case -6:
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
                                                // A zero condition jumps to 4; otherwise execution
                                                // continues at the next code, the same as the
                                                // default path.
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
                                                int booleanValue;
                                                try {
                                                    // resolveOpacity(0, 0) returns 0, and resolveSize(0,
                                                    // 0) returns 0, so the char is 41739.
                                                    // getPackedPositionChild(0L) returns -1 for a group
                                                    // position, giving 32. These match the arguments of
                                                    // the -15 lookup, so both cases reach the same
                                                    // resolved class, calling O00000o here and O00000Oo
                                                    // there.
                                                    booleanValue = ((Boolean) ((Class) ClassResolver.resolve(Drawable.resolveOpacity(0,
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
                                    vm.execute(5);
                                    break advance;
                                } catch (Throwable e1) {
                                    error = e1;
                                    break failed;
                                }
                            }
                            // Calls a static two-argument method found by decoded names and passes
                            // its Integer result to opcode 11. A null result fails on unboxing and
                            // reaches the error check.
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
                                // The inner try routes both the unwrapped cause and the original
                                // throwable into error, so nothing leaves this step without
                                // passing the error check.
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
                short errorTypeLength = (short) 833;
                // The four ranges share their end points, so together they cover every next value
                // from 1 to 30 inclusive. A failure at pc 0 (next 1) or pc 29 (next 30) is
                // handled, while one at pc 30 (next 31) is rethrown. Every clause decodes the same
                // class, so for errors of that class only the range decides between handled and
                // rethrown.
                if ((!Class.forName(decode(errorTypeIndex, errorTypeLength, typeKey)).isInstance(error) || next < 1 || next > 5)
                        && (!Class.forName(decode((short) (keyIndex | 0x81b), errorTypeLength, typeKey)).isInstance(error) || next < 5
                        || next > 15) && (!Class.forName(decode((short) (keyIndex | 0x81b), errorTypeLength, typeKey)).isInstance(error)
                        || next < 15 || next > 28) && (!Class.forName(decode((short) (keyIndex | 0x81b), errorTypeLength, typeKey))
                        .isInstance(error) || next < 28 || next > 30)) {
                    throw error;
                }
                // The error itself becomes vm.input for opcode 28, and then execution resumes at
                // code 30.
                vm.input = error;
                vm.execute(28);
                pc = 30;
            }
        } catch (Throwable undeclared) {
            // Writing this as a throw leaves no path out of the catch, so the method needs no
            // return after it.
            throw rethrow(undeclared);
        }
    }

    /**
     * Runs a second code list with two byte arrays. Unlike runProgram, this method has no error
     * check, so any failure leaves through rethrow. The only normal exit is the -5 case.
     */
    @Override
    public final byte[] runProgramWithKey(String program, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2) {
        try {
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
                // Here a plain break goes straight to index = next. Unlike runProgram, no opcode 5
                // follows automatically, so the -2 case calls it itself.
                switch (vm.execute(codes[index])) {
                    case -12:
                        index = 31;
                        continue;
                    case -11:
                        {
                            vm.execute(23);
                            int state = vm.condition;
                            // The test reduces to state == 34. A state of 34 jumps to 1; every
                            // other value, 7 included, jumps to 26.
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
                            vm.execute(21);
                            if (vm.condition == 0) {
                                // Setting next rather than index keeps the shared index = next
                                // below. A zero condition lands on 25; otherwise execution lands
                                // on the following code.
                                next = 25;
                            }
                            break;
                        }
                    case -7:
                        {
                            vm.operand = 1;
                            vm.execute(1);
                            vm.execute(14);
                            // This writes the same static lastState as runProgram, so a later
                            // runProgram sees this value in its -32 case.
                            lastState = vm.condition;
                            break;
                        }
                    case -6:
                        {
                            // This reads the static value that runProgram stores in its -33 case
                            // and hands it to opcode 11.
                            vm.operand = pendingCodeB;
                            flag = 11;
                            vm.execute(flag);
                            break;
                        }
                    case -5:
                        {
                            vm.execute(16);
                            // The array left by opcode 16 is the only value returned; a result
                            // that is not a byte[] fails the cast.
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
                            // Four values are read before opcode 14 supplies the int passed as the
                            // last argument to execute. The result then goes to the machine
                            // through opcode 5.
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
                            vm.input = self.execute(name, data1, data2, vm.condition);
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
            throw rethrow(undeclared);
        }
    }

}
