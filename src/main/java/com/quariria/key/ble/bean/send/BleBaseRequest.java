package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.result.ApiResult;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * Common body building for requests. A variable field is written as a two-byte big-endian length
 * followed by its bytes; text is UTF-8.
 */
public abstract class BleBaseRequest implements IBaseProtocol {
    static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public void decode(byte[] body) {
    }

    static byte[] fields(byte[]... values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] value : values) {
            byte[] v = value == null ? new byte[0] : value;
            out.write((v.length >> 8) & 0xFF);
            out.write(v.length & 0xFF);
            out.write(v, 0, v.length);
        }
        return out.toByteArray();
    }

    static byte[] text(String value) {
        return value == null ? new byte[0] : value.getBytes(UTF8);
    }

    /** The data of a successful key operation; anything else stops the send. */
    static byte[] require(ApiResult result, String what) {
        if (result == null || !result.isSuccess() || !(result.getData() instanceof byte[])) {
            throw new IllegalStateException(what + " failed: " + result);
        }
        return (byte[]) result.getData();
    }
}
