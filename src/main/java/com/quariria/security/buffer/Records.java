/*
 * Record decodes, after the leading short, a label, a payload, a signature and an int count, in
 * that fixed order.
 */
package com.quariria.security.buffer;

public final class Records {

    public static final class Record extends ByteReader {
        public String label;
        public byte[] payload;
        public byte[] signature;
        public int count;

        @Override
        public final void setBytes(byte[] data) {
            super.setBytes(data);
            
             label = readString();
             payload = readBytes();
             signature = readBytes();
             count = readInt();
        }
    }
}
