package com.quariria.security.interpreter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewConfiguration;
import com.quariria.security.core.BlobSource;
import com.quariria.security.core.crypto.CipherHelper;

/**
 * Both methods below build an opcode array at run time and hand each opcode to a StackMachine.
 * Negative return codes from execute are handled here as jumps, returns or host calls; any other
 * value just moves on.
 */
public final class BlobLoader implements BlobSource {

    public static int keyIndex;

    public final static int DEFAULT_SIZE;
    public static byte[] codeTable;

    static int pendingCodeB;
    static int lastState;
    private static long cryptoTag;
    CipherHelper bridge = null;

    static void initSeed() {
        cryptoTag = -6102387831212739849L;
    }

    private void runProgram(Context context) {
        try {
            StackMachine pe = new StackMachine(this, context);
            String text = decode((short) 363, (short) 745, (byte) codeTable[53]);
            String pattern = decode((short) (keyIndex | 0x81b), (short) 851, (byte) codeTable[10]);
            Object[] tokens;
            try {
                Object[] args = new Object[1];
                args[0] = pattern;
                tokens = (Object[]) Class.forName(decode((short) 257, (short) 836, (byte) 62)).getMethod(decode((short) 2937, (short) 847, (byte) codeTable[8]), Class.forName(decode((short) 257, (short) 836, (byte) 62))).invoke(text, args);
            } catch (Throwable th) {
                // Failures inside the invoked method arrive wrapped in InvocationTargetException,
                // so the cause is rethrown to surface the real error. A throwable without a cause,
                // such as a failed lookup, is rethrown as it is.
                Throwable cause = th.getCause();
                if (cause == null) {
                    throw th;
                }
                throw cause;
            }
            // Turn every token into an opcode for the stack machine
            int[] opcodes = new int[tokens.length];
            // Every token is converted before any opcode runs, so a token that fails to convert
            // aborts the method with nothing executed. The opcodes array always has the same
            // length as tokens.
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
            int i = 0;
            // The loop has no bounds test. The program has to reach -7 or throw. Running past the
            // end raises ArrayIndexOutOfBoundsException, which goes through the handler lookup in
            // the catch below like any other throwable.
            while (true) {
                int next = i + 1;
                try {
                    // Jump cases set i and continue, which skips the i = next at the bottom. Cases
                    // that break fall through to the following opcode.
                    switch (pe.execute(opcodes[i])) {
                        case -14:
                            pe.operand = 1;
                            pe.execute(1);
                            pe.execute(2);
                            // The value from the machine must be a BlobLoader here, or the cast
                            // throws ClassCastException into the handler lookup.
                            pe.operand = ((BlobLoader) pe.result).superHashCode();
                            pe.execute(11);
                            break;
                        case -16:
                            i = 30;
                            continue;
                        case -10:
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
                            pendingCodeB = pe.condition;
                            break;
                        case -15:
                            pe.execute(23);
                            // Only a condition of exactly 49 goes to 11. Every other value, zero
                            // included, goes to 25.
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
                            pe.execute(16);
                            // The machine must leave a Throwable in result. The thrown value then
                            // goes through the same range check as a host failure.
                            throw (Throwable) pe.result;
                        case -1:
                            i = 7;
                            continue;
                        case -3: {
                            pe.operand = 1;
                            pe.execute(1);
                            pe.execute(2);
                            Object result = pe.result;
                            Object instance;
                            try {
                                // The constructor is looked up with exactly one parameter type,
                                // and the machine's result is passed as that single argument.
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
                            pe.operand = 2;
                            pe.execute(1);
                            pe.execute(2);
                            final BlobLoader loader = (BlobLoader) pe.result;
                            pe.execute(2);
                            final Context ctx = (Context) pe.result;
                            // The task gets the loader and the context as final copies, because
                            // the machine's result is overwritten by later steps.
                            pe.input = new Runnable() {

                                private <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
                                    throw (T) e;
                                }

                                @Override
                                public final void run() {
                                    try {
                                        try {
                                            try {
                                                ((Class<?>) ClassResolver.resolve(ViewConfiguration.getDoubleTapTimeout() >> 16,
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
                                            Log.e("KeyStoreTA", new StringBuilder("catch error when importTestWrappedKey ").append(e2.getMessage()).toString());
                                        }
                                        Message message = new Message();
                                        message.what = 1;
                                        // The message is sent with what = 1 on both success and
                                        // logged failure, so the receiver cannot tell them apart
                                        // from what.
                                        BlobLoader.handlerOf(loader).sendMessage(message);
                                    } catch (Throwable undeclared) {
                                        throw rethrow(undeclared);
                                    }
                                }
                            };
                            pe.execute(5);
                            break;
                        }
                        case -4: {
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
                    // Throws from the opcodes at indices 25 to 29 (next 26 to 30) resume at 24,
                    // with the throwable passed in as input through execute(28). Throws from any
                    // other index leave the method.
                    if (next < 26 || next > 30) {
                        throw e2;
                    }
                    i = 24;
                    pe.input = e2;
                    pe.execute(28);
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final boolean runCheck() {
        try {
            // This machine is built without a Context, unlike the one in runProgram.
            StackMachine pe = new StackMachine(this);
            String text = decode((short) 667, (short) 688, (byte) codeTable[53]);
            // The pattern is the same as in runProgram. Only the source text decoded above
            // differs.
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
                            pe.execute(30);
                            // Any nonzero condition counts as true.
                            return pe.condition != 0;
                        case -8:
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
                            pe.execute(23);
                            // Setting next before the branch means a nonzero condition continues
                            // at 35, not at pc + 1. A throw from execute(23) is still matched
                            // against the old next.
                            next = 35;
                            if (pe.condition != 0) {
                                break;
                            }
                            // A zero condition restarts at index 1.
                            pc = 1;
                            continue;
                        case -17:
                            pe.execute(23);
                            if (pe.condition == 46) {
                                pc = 9;
                                continue;
                            }
                            pc = 21;
                            continue;
                        case -4: {
                            pe.operand = 2;
                            pe.execute(1);
                            pe.execute(2);
                            Object result = pe.result;
                            pe.execute(2);
                            // The two execute(2) calls give, in order, the manager and then the
                            // key. The lookup result goes back to the machine as 1 or 0.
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
                    // Handler table: next 22 to 25 resumes at 20, next 38 to 42 resumes at 34, and
                    // anything else propagates. The throwable reaches the machine through input
                    // and execute(28) in both handled cases.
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
            throw rethrow(th5);
        }
    }

}
