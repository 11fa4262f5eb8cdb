/*
 * Tests Records.Record.setBytes on a hand-built little-endian buffer. The fields come in order: a
 * lead short, a length-prefixed label, payload and signature, then an int count. The second test
 * shows a negative length is read as empty and does not shift the fields after it.
 */
package com.quariria.security.buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

/** A record read from its little-endian wire form: lead short, label, payload, signature, count. */
public class RecordsTest {

    private static byte[] record(short labelLength, byte[] label, byte[] payload, byte[] signature, int count) {
        // The fixed 64-byte buffer leaves its unwritten tail at zero. A record longer than 64
        // bytes would make put throw BufferOverflowException.
        ByteBuffer out = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        out.putShort((short) 0x7777).putShort(labelLength).put(label);
        out.putShort((short) payload.length).put(payload);
        out.putShort((short) signature.length).put(signature);
        out.putInt(count);
        return out.array();
    }

    @Test
    public void readsTheFieldsInWireOrder() throws Exception {
        // "键k" is 4 UTF-8 bytes (3 for the CJK character, 1 for k). The length prefix therefore
        // counts bytes, and setBytes must decode the label as UTF-8.
        byte[] label = "键k".getBytes("UTF-8");
        Records.Record record = new Records.Record();
        record.setBytes(record((short) label.length, label, new byte[]{1, 2, 3}, new byte[]{9}, 0x01020304));
        assertEquals("键k", record.label);
        assertArrayEquals(new byte[]{1, 2, 3}, record.payload);
        assertArrayEquals(new byte[]{9}, record.signature);
        assertEquals(0x01020304, record.count);
    }

    @Test
    public void negativeLengthReadsEmptyAndTheNextFieldFollows() {
        Records.Record record = new Records.Record();
        // The label length is -1 and no label bytes follow. The payload {5} must still be read
        // right after that length field.
        record.setBytes(record((short) -1, new byte[0], new byte[]{5}, new byte[0], 7));
        assertEquals("", record.label);
        assertArrayEquals(new byte[]{5}, record.payload);
        assertArrayEquals(new byte[0], record.signature);
        assertEquals(7, record.count);
    }
}
