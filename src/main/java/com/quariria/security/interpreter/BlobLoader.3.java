package com.quariria.security.interpreter;

import android.content.Context;
import com.quariria.security.core.BlobSource;
import com.quariria.security.core.cipher.CipherHelper;

import java.lang.ref.WeakReference;

public final class BlobLoader implements BlobSource {

    public static final int DEFAULT_SIZE;
    public static int keyIndex;
    /**
     * 解码所用的字节表
     */
    public static byte[] codeTable;
    /**
     * 桥接CipherHelper类
     */
    CipherHelper bridge;
    private WeakReference<Context> contextRef;
    static int lastState;
    static int pendingCodeB;

    /**
     * 通过解释执行读取bridge字段
     */
    static CipherHelper bridgeOf(BlobLoader loader) {
        try {
            Machine machine = new Machine(loader);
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
            // One int opcode per piece, in the same order. pc indexes this array, so every jump
            // target must stay below its length.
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
            // next is taken before the step, so "break" and default both advance by one, while
            // "continue" keeps the jump target set in the case.
            while (true) {
                int next = pc + 1;
                try {
                    switch (machine.step(opcodes[pc])) {
                        case -19:
                            pc = 35;
                            continue;
                        case -18:
                            {
                                machine.step(23);
                                int result = machine.intResult;
                                pc = 9;
                                // Only a result of exactly 1 jumps to 30; any other value goes to
                                // 9.
                                if (result != 0 && result == 1) {
                                    pc = 30;
                                }
                                continue;
                            }
                        case -17:
                            {
                                machine.intArg = 1;
                                machine.step(1);
                                machine.step(2);
                                machine.intArg = ((BlobLoader) machine.objResult).superHashCode();
                                machine.step(11);
                                break;
                            }
                        case -16:
                            {
                                machine.step(16);
                                throw (Throwable) machine.objResult;
                            }
                        case -15:
                            pc = 36;
                            continue;
                        case -14:
                            pc = 38;
                            continue;
                        case -13:
                            {
                                machine.step(21);
                                if (machine.intResult == 0) {
                                    pc = 28;
                                    continue;
                                }
                                break;
                            }
                        case -12:
                            {
                                machine.intArg = 1;
                                machine.step(1);
                                machine.step(14);
                                // lastState and pendingCodeB are static, so values saved here
                                // carry over to later calls and are shared by all instances and
                                // threads.
                                lastState = machine.intResult;
                                break;
                            }
                        case -11:
                            {
                                machine.intArg = pendingCodeB;
                                machine.step(11);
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
                                machine.step(15);
                                if (machine.intResult == 0) {
                                    pc = 19;
                                    continue;
                                }
                                break;
                            }
                        case -7:
                            {
                                machine.intArg = 1;
                                machine.step(1);
                                machine.step(14);
                                pendingCodeB = machine.intResult;
                                break;
                            }
                        case -6:
                            {
                                machine.intArg = lastState;
                                machine.step(11);
                                break;
                            }
                        case -5:
                            {
                                machine.step(16);
                                return (CipherHelper) machine.objResult;
                            }
                        case -4:
                            pc = 11;
                            continue;
                        case -3:
                            pc = 21;
                            continue;
                        case -2:
                            {
                                machine.intArg = 1;
                                machine.step(1);
                                machine.step(2);
                                machine.objArg = ((BlobLoader) machine.objResult).bridge;
                                machine.step(5);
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
                    if (next < 31 || next > 35) {
                        throw e;
                    }
                    pc = 29;
                    machine.objArg = e;
                    machine.step(28);
                }
            }
        } catch (Throwable undeclared) {
            // Rethrows checked exceptions without declaring them, so callers may receive
            // exceptions not listed in the signature.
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
        // Arguments are stored offset: the table position is 3137 minus originStartIndex, the
        // output length is 852 minus decodeLength, and the first byte is seed plus 44. For
        // example, decodeLength 836 yields 16 bytes.
        byte[]table=codeTable;
        int index= 3137 - originStartIndex;
        int current=seed + 44;
        int length= 852 - decodeLength;
        byte[]out=new byte[length];
        int pos;
        // When the table is null, only a one-byte result avoids reading the table. A decodeLength
        // of 852 or more gives a length of zero or below and fails on allocation or on the first
        // write.
        if (table == null) {
            current=length + current - 2;
            pos=0;
        } else {
            pos=0;
        }
        while (true){
            int next=pos+1;
            // current is an int, so the byte cast keeps only its low 8 bits and wraps silently.
            out[pos]=(byte)current;
            index++;
            if (next==length){
                // This String constructor maps each byte to a char with a zero high byte, so the
                // result is never affected by the platform charset.
                return new String(out,0);
            }
            // The index is advanced before this read, so the first table byte used sits one past
            // the computed start. Each later byte equals the previous one plus that table entry
            // minus 2.
            current=current+table[index]-2;
            pos=next;
        }
    }

}
