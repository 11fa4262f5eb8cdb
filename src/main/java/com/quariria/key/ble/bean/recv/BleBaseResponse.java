package com.quariria.key.ble.bean.recv;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.tools.ByteTools;

/**
 * A vehicle response. Body: byte 0 res (0 = request accepted, otherwise the vehicle's refusal
 * status, reported through onFail), byte 1 result (the outcome of the operation), then data.
 * lastRes keeps the res of the last response received.
 */
public class BleBaseResponse implements IBaseProtocol {
    public static final byte DEFAULT_RES = (byte) 0xFF;
    public static byte lastRes = DEFAULT_RES;

    protected byte res;
    protected byte result;
    protected byte[] data = new byte[0];

    @Override
    public byte[] encode() {
        byte[] body = new byte[2 + data.length];
        body[0] = res;
        body[1] = result;
        System.arraycopy(data, 0, body, 2, data.length);
        return body;
    }

    @Override
    public void decode(byte[] body) {
        if (body == null || body.length == 0) {
            throw new IllegalArgumentException("empty response body");
        }
        res = body[0];
        result = body.length > 1 ? body[1] : 0;
        data = new byte[Math.max(0, body.length - 2)];
        if (data.length > 0) {
            System.arraycopy(body, 2, data, 0, data.length);
        }
    }

    public byte getRes() {
        return res;
    }

    public byte getResult() {
        return result;
    }

    public byte[] getData() {
        return data;
    }

    public boolean isSuccess() {
        return res == 0 && result == 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{res=" + res + ", result=" + result
                + ", data=" + ByteTools.hexBytes2String(data) + "}";
    }
}
