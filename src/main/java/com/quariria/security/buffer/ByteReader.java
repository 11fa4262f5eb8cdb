/*
 * Reads length-prefixed fields from a little-endian buffer. setBytes wraps the caller's array
 * without copying it and skips a leading two-byte short.
 */
package com.quariria.security.buffer;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class ByteReader {
    private ByteBuffer buffer = ByteBuffer.allocate(8192);

    public ByteReader() {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.position(2);
    }

    public void setBytes(byte[] data) {
        buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        // skip the leading short
        readShort();
    }

    public String readString() {
        // The signed 16-bit length comes first. Example: bytes 03 00 61 62 63 read as "abc". A
        // length of zero or less gives "" and consumes only the prefix.
        short len = buffer.getShort();
        String result = "";
        if (len > 0) {
            byte[] data = new byte[len];
            buffer.get(data);
            try {
                result = new String(data, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public byte[] readBytes() {
        short len = buffer.getShort();
        byte[] data = new byte[0];
        if (len > 0) {
            data = new byte[len];
            buffer.get(data);
        }
        return data;
    }

    public int readInt() {
        return buffer.getInt();
    }

    public short readShort() {
        return buffer.getShort();
    }
}
