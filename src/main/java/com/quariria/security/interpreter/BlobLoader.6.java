package com.quariria.security.interpreter;

import android.content.Context;
import com.quariria.security.keystore.BlobSource;
import com.quariria.security.keystore.crypto.CipherHelper;

import java.lang.ref.WeakReference;

/**
 * A BlobSource whose runScript drives a StackMachine over a decoded instruction table. codeTable
 * and keyIndex feed the decode calls, and lastState and pendingCodeB keep values between runs.
 */
public final class BlobLoader implements BlobSource {

    CipherHelper bridge;

    /**
     * runScript reads indexes up to 909, so the table needs at least 910 bytes. A shorter table
     * faults there. Entries are signed, so a value above 127 cannot be stored.
     */
    public static byte[] codeTable;

    /**
     * Combined with fixed bits (| 0x81b, | 0x809, >>> 1) to form decode offsets in runScript, so
     * changing it moves all of those offsets.
     */
    public static int keyIndex;

    public static final int DEFAULT_SIZE;

    /**
     * Set by code -33 and pushed by -37. Being static, it survives between runs and is shared by
     * every instance.
     */
    static int lastState;

    /**
     * Set by code -38 and pushed by -32. Being static, it survives between runs and is shared by
     * every instance.
     */
    static int pendingCodeB;

    /**
     * Read by code -3, which pushes the reference rather than the Context.
     */
    private WeakReference<Context> contextRef;

    // Decodes the instruction table and steps through it on a StackMachine. A fault raised inside
    // a guarded range of entries jumps to that range's handler entry; any other fault is rethrown.
    private void runScript() {
        // runScript declares no checked exceptions. Every throwable that escapes, including
        // checked causes rethrown from the reflective calls, therefore leaves through
        // rethrowUnchecked.
        try {
            // A new machine is built for each run, so its fields are not shared with earlier runs.
            // The static lastState and pendingCodeB are shared.
            StackMachine m = new StackMachine(this);
            short perOffset = (short) 2583;
            // 2583 & 0x780 is 512, so the second argument here is 512.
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
                tss = (Object[]) Class.forName(decode(typeOffset, typeLength, typeKey))
                        .getMethod(decode((short) 2937, (short) 847, (byte) codeTable[8]),
                        Class.forName(decode(typeOffset, typeLength, typeKey))).invoke(per, args);
            } catch (Throwable e) {
                // Method.invoke wraps an exception thrown by the called method in
                // InvocationTargetException. Rethrowing getCause() exposes the called method's own
                // exception type, and an exception with no cause is rethrown unchanged.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Holds one int per element of tss, in the same order, so entry p is the step run at
            // position p. An empty tss leaves codes empty. The first read of codes[0] then faults
            // inside the guarded try with next 1, which lies outside every range, so the fault is
            // rethrown.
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
                    // Faults while codes is being built are not range-checked. They go straight to
                    // the outer catch, and the (Integer) cast raises NullPointerException on a
                    // null return.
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
            int p2 = 0;
            while (true) {
                // next is fixed before the step runs. The plain advance copies it into p2 and the
                // fault check below tests it, so a fault is matched by the position after the
                // faulting entry, not by the entry itself.
                int next = p2 + 1;
                Throwable fault;
                // Each labelled block is a break target. compareTwo runs the two-argument call
                // below, and pushResult runs execute(11) on operand. storeLast and storePending
                // save an int into the static fields. storeFault, stepFault and handleFault lead
                // to the fault check, and advance moves p2 to next.
                handleFault: {
                    stepFault: {
                        advance: {
                            storeFault: {
                                storePending: {
                                    storeLast: {
                                        pushResult: {
                                            compareTwo: {
                                                try {
                                                    // Only negative return values have a step here. Any
                                                    // other value, zero included, reaches default and
                                                    // just advances.
                                                    switch (m.execute(codes[p2])) {
                                                        // Jumps write p2 and continue, which skips the
                                                        // advance. Targets are raw positions in codes, so
                                                        // adding or removing an entry shifts every jump
                                                        // target here and every fault range below.
                                                        case -47:
                                                            p2 = 96;
                                                            continue;
                                                        case -46:
                                                            {
                                                                m.execute(23);
                                                                int flag = m.condition;
                                                                // Only a condition of exactly 1 jumps to entry 1.
                                                                // Any other value sets next to 77, so the advance
                                                                // skips ahead instead of moving by one.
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
                                                                m.execute(23);
                                                                int flag = m.condition;
                                                                // Both outcomes jump: 1 goes to 27 and any other
                                                                // value goes to 32. This entry never falls through
                                                                // to next.
                                                                if (flag != 0 && flag == 1) {
                                                                    p2 = 27;
                                                                    continue;
                                                                }
                                                                p2 = 32;
                                                                continue;
                                                            }
                                                        case -43:
                                                            {
                                                                // operand is set before execute(1) to the number of
                                                                // values the step takes. The execute(2) or
                                                                // execute(14) reads that follow must match that
                                                                // count.
                                                                m.operand = 1;
                                                                m.execute(1);
                                                                m.execute(2);
                                                                // The value read must be a BlobLoader. Anything else
                                                                // raises ClassCastException, which becomes a fault
                                                                // at this entry.
                                                                m.operand = ((BlobLoader) m.result)
                                                                        .superHashCode();
                                                                break pushResult;
                                                            }
                                                        case -42:
                                                            {
                                                                m.execute(16);
                                                                // Throws whatever execute(16) left in m.result, so
                                                                // the step reaches the fault ranges like any other
                                                                // fault. A null result raises NullPointerException
                                                                // and a non-Throwable raises ClassCastException;
                                                                // both are matched the same way.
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
                                                                m.execute(15);
                                                                // A zero condition jumps to 75, and any nonzero
                                                                // value moves on to next. Codes -34 and -17 follow
                                                                // the same pattern with targets 64 and 26.
                                                                if (m.condition == 0) {
                                                                    p2 = 75;
                                                                    continue;
                                                                }
                                                                break advance;
                                                            }
                                                        case -38:
                                                            break storePending;
                                                        case -37:
                                                            // lastState and pendingCodeB are static. A value
                                                            // stored by code -33 or -38 in one run or instance
                                                            // is what -37 and -32 push in the next.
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
                                                                    // The first value read is the receiver of the call
                                                                    // and the second is its argument.
                                                                    Object[] args = {keyMaterial};
                                                                    pubKey = Class.forName(decode(typeOffset, typeLength, typeKey))
                                                                            .getMethod(decode((short) 2244,
                                                                            (short) 846, (byte) -codeTable[169]),
                                                                            Class.forName(decode(typeOffset, typeLength, typeKey)))
                                                                            .invoke(publicKeyHolder, args);
                                                                } catch (Throwable x) {
                                                                    Throwable cause9 = x.getCause();
                                                                    if (cause9 != null) {
                                                                        // Thrown inside the guarded try, so the unwrapped
                                                                        // cause is caught below and matched against the
                                                                        // ranges with this entry's next.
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
                                                            m.input = "publicKeyStr = ";
                                                            break;
                                                        case -25:
                                                            {
                                                                m.operand = 2;
                                                                try {
                                                                    m.execute(1);
                                                                } catch (Throwable e1) {
                                                                    fault = e1;
                                                                    break handleFault;
                                                                }
                                                                m.execute(2);
                                                                byte[] data = (byte[]) m.result;
                                                                // The step takes two values. The first is read with
                                                                // execute(2), and the second is read as an int by
                                                                // execute(14).
                                                                m.execute(14);
                                                                int keySize = m.condition;
                                                                Object sharedKey;
                                                                try {
                                                                    Object[] args = new Object[2];
                                                                    // Filled in the order of the getMethod parameter
                                                                    // list: the byte[] first, then the int, which
                                                                    // autoboxes to Integer for invoke.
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
                                                                short ownerOffset = (short) 3134;
                                                                short ownerLength = (short) 831;
                                                                // 831 & 0xfe is 62, the same value as typeKey.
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
                                                            // The only normal exit from the loop; every other
                                                            // way out is a thrown fault.
                                                            return;
                                                        case -21:
                                                            {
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
                                                                // Same effect as the pushResult path, done inline:
                                                                // the call's int goes into operand before
                                                                // execute(11). Code -15 does the same.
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
                                                                // toString on a null result raises
                                                                // NullPointerException, which is handled as a fault
                                                                // at this entry.
                                                                m.input = m.result.toString();
                                                                break;
                                                            }
                                                        case -13:
                                                            {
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
                                                                m.operand = 4;
                                                                try {
                                                                    m.execute(1);
                                                                } catch (Throwable e1) {
                                                                    fault = e1;
                                                                    break handleFault;
                                                                }
                                                                m.execute(2);
                                                                // The four reads come in this order: manager,
                                                                // Context, String, then byte[]. A different order
                                                                // fails these casts with ClassCastException, which
                                                                // becomes a fault at this entry.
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
                                                                // Pushes the WeakReference itself, not the Context
                                                                // it refers to. A cleared reference still passes
                                                                // through here.
                                                                m.input = ((BlobLoader) m.result).contextRef;
                                                                break;
                                                            }
                                                        case -2:
                                                            m.input = WrapKeyManager.getInstance();
                                                            break;
                                                        case -1:
                                                            p2 = 46;
                                                            continue;
                                                        default:
                                                            break advance;
                                                    }
                                                    // Reached by a plain break from the switch. Steps
                                                    // that leave their output in m.input pass it to
                                                    // execute(5) and then advance.
                                                    m.execute(5);
                                                    break advance;
                                                } catch (Throwable e1) {
                                                    fault = e1;
                                                    break stepFault;
                                                }
                                            }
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
                                                // The (Integer) cast unboxes the return. A null
                                                // return raises NullPointerException, which is also
                                                // routed to the fault check.
                                                intValue = (Integer) ownerClass.getMethod(methodName, paramTypes).invoke(null, args);
                                            } catch (Throwable e1) {
                                                // This call runs outside the guarded try, so it
                                                // needs its own catch. The unwrapped cause is caught
                                                // again here and sent to the fault check instead of
                                                // escaping to rethrowUnchecked.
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
                                            // This also runs outside the guarded try. A fault from
                                            // execute(11) is caught here and matched with the same
                                            // next.
                                            m.execute(11);
                                            break advance;
                                        } catch (Throwable e1) {
                                            fault = e1;
                                            break stepFault;
                                        }
                                    }
                                    // Reached from code -33: one value read as an int by
                                    // execute(14) is stored in lastState.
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
                                // Reached from code -38: one value read as an int by execute(14)
                                // is stored in pendingCodeB.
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
                            // fault is already set here, either by break storeFault or by the
                            // catch just above.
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
                // Both break handleFault and break stepFault end here, because the two blocks
                // close together. Which label a catch uses makes no difference to how the fault is
                // matched.
                short faultOffset = (short) (keyIndex | 0x81b);
                short faultLength = (short) 833;
                boolean instance = Class.forName(decode(faultOffset, faultLength, typeKey)).isInstance(fault);
                // Entry 12 is preset as the resume point and stays unless only the untyped 87..91
                // range matches.
                p2 = 12;
                // The ranges test next, which is the faulting position plus one. A fault of the
                // decoded type with next in 2..12 or 78..91 resumes at 12. Failing that, a fault
                // of any type with next in 87..91 resumes at 76, and anything else is rethrown.
                // The typed test runs first, so a matching fault at position 88 (next 89) goes to
                // 12, any other fault there goes to 76, and a fault at position 50 (next 51) is
                // rethrown.
                if ((!instance || next < 2 || next > 12) && (!Class.forName(decode((short) (keyIndex | 0x81b), faultLength, typeKey))
                        .isInstance(fault) || next < 78 || next > 91)) {
                    if (next < 87 || next > 91) {
                        throw fault;
                    }
                    p2 = 76;
                }
                // Both resumed paths give the caught throwable to execute(28) before the loop
                // continues at the chosen entry.
                m.input = fault;
                m.execute(28);
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }
}
