package com.quariria.key.ble.send.codec;

import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Maps a ProtocolBinding to the message id used on the air. Each ProtocolCode names a GATT
 * version (type) and the message id (code) for it; type 0 is the fallback for any version.
 * Message ids 0x70 to 0x7F are one-way: the vehicle sends no response to them.
 */
public final class VersionCodec {
    private VersionCodec() {
    }

    /** The message id for the GATT version, or defaultCode when the binding names none. */
    public static byte encode(ProtocolBinding binding, int gattVersion) {
        ProtocolCode fallback = null;
        for (ProtocolCode code : binding.codes()) {
            if (code.type() == gattVersion) {
                return (byte) code.code();
            }
            if (code.type() == 0) {
                fallback = code;
            }
        }
        return fallback != null ? (byte) fallback.code() : defaultCode(gattVersion);
    }

    /** The id of an unbound message: 0, the same for every version. */
    public static byte defaultCode(int gattVersion) {
        return 0;
    }

    /** True when the message id is one-way, so no response is awaited. */
    public static boolean receiveSkipable(byte code) {
        return (code & 0xF0) == 0x70;
    }
}
