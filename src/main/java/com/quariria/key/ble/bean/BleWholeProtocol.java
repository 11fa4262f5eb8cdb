package com.quariria.key.ble.bean;

import com.quariria.key.ble.send.codec.VersionCodec;
import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.tools.ByteTools;

/**
 * One frame on the write and notify characteristics.
 *
 * <pre>
 * byte 0     message id (ProtocolBinding code for the GATT version)
 * byte 1     packet mark: 0 = whole message in one packet; 0xF0 + n (n - 0x10) = first of n
 *            packets; then n-1 ... 1 for the following packets
 * bytes 2-3  length, big endian: body length of a single packet, total body length in the first
 *            packet of a split message, 0xFFFF in the following packets
 * bytes 4-5  serial number, big endian; a response repeats the serial of its request
 * bytes 6-   body (at most MTU - 3 - 6 bytes per packet)
 * </pre>
 */
public class BleWholeProtocol {
    public static final int HEADER_LENGTH = 6;

    private byte msgId;
    private byte msgUnicode;
    private short msgLength;
    private short msgSerialCode;
    private byte[] messageBody;
    private IBaseProtocol proto;

    public byte getMsgId() {
        return msgId;
    }

    public void setMsgId(byte msgId) {
        this.msgId = msgId;
    }

    public byte getMsgUnicode() {
        return msgUnicode;
    }

    public void setMsgUnicode(byte msgUnicode) {
        this.msgUnicode = msgUnicode;
    }

    public short getMsgLength() {
        return msgLength;
    }

    public short getMsgSerialCode() {
        return msgSerialCode;
    }

    public void setMsgSerialCode(short msgSerialCode) {
        this.msgSerialCode = msgSerialCode;
    }

    public IBaseProtocol getProto() {
        return proto;
    }

    public void setProto(IBaseProtocol proto) {
        this.proto = proto;
    }

    /**
     * Sets the body object, takes the message id from its ProtocolBinding for this GATT version
     * and encodes the body.
     */
    public void setProto(IBaseProtocol proto, int gattVersion) {
        this.proto = proto;
        ProtocolBinding binding = proto.getClass().getAnnotation(ProtocolBinding.class);
        if (binding != null) {
            this.msgId = VersionCodec.encode(binding, gattVersion);
        }
        this.messageBody = proto.encode();
    }

    public byte[] getMessageBody() {
        if (messageBody == null && proto != null) {
            messageBody = proto.encode();
        }
        return messageBody == null ? new byte[0] : messageBody;
    }

    public void setMessageBody(byte[] messageBody) {
        this.messageBody = messageBody;
    }

    /** A single packet carrying the whole body. */
    public byte[] proto2byte(short serial) {
        msgUnicode = 0;
        return proto2byte(serial, (short) getMessageBody().length);
    }

    /** A packet with the given length field (total length, or -1 for a following packet). */
    public byte[] proto2byte(short serial, short length) {
        byte[] body = getMessageBody();
        this.msgSerialCode = serial;
        this.msgLength = length;
        byte[] out = new byte[HEADER_LENGTH + body.length];
        out[0] = msgId;
        out[1] = msgUnicode;
        ByteTools.putShort(out, length, 2);
        ByteTools.putShort(out, serial, 4);
        System.arraycopy(body, 0, out, HEADER_LENGTH, body.length);
        return out;
    }

    /** Reads one received packet; null when it is shorter than the header. */
    public static BleWholeProtocol fromPacket(byte[] packet) {
        if (packet == null || packet.length < HEADER_LENGTH) {
            return null;
        }
        BleWholeProtocol protocol = new BleWholeProtocol();
        protocol.msgId = packet[0];
        protocol.msgUnicode = packet[1];
        protocol.msgLength = ByteTools.getShort(packet, 2);
        protocol.msgSerialCode = ByteTools.getShort(packet, 4);
        byte[] body = new byte[packet.length - HEADER_LENGTH];
        System.arraycopy(packet, HEADER_LENGTH, body, 0, body.length);
        protocol.messageBody = body;
        return protocol;
    }

    /** True for the first packet of a split message. */
    public boolean isFirstOfMany() {
        return (msgUnicode & 0xF0) == 0xF0;
    }

    /** True for a packet that carries a whole message. */
    public boolean isSingle() {
        return msgUnicode == 0;
    }

    @Override
    public String toString() {
        return "BleWholeProtocol{msgId=0x" + Integer.toHexString(msgId & 0xFF)
                + ", unicode=" + msgUnicode + ", length=" + msgLength
                + ", serial=" + msgSerialCode + ", body=" + ByteTools.hexBytes2String(getMessageBody())
                + ", proto=" + proto + "}";
    }
}
