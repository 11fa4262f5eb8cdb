package com.quariria.key.ble.send;

import android.os.SystemClock;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.components.dependence.ble.client.callback.WriteCallback;
import com.quariria.key.components.dependence.ble.client.device.BleTarget;
import com.quariria.key.multi.business.core.BleService;

import java.util.ArrayList;
import java.util.List;

/**
 * One request on its way: its packets, where it goes, and who hears the outcome. States: 0 new,
 * 10 sending, 30 answered with a result that ends it quietly, 40 answered, 50 failed.
 */
public final class SendModel {
    Class<? extends IBaseProtocol> responseClass;
    BleTarget target;
    BleService service;
    ProtocolCallback callback;
    WriteCallback writeCallback;
    IBaseProtocol protocol;
    byte responseEncoding;
    boolean fireAndForget;
    final List<Packet> packets = new ArrayList<>();
    final long createTime = SystemClock.uptimeMillis();
    private volatile int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "SendModel{protocol=" + (protocol == null ? null : protocol.getClass().getSimpleName())
                + ", response=" + (responseClass == null ? null : responseClass.getSimpleName())
                + ", responseId=0x" + Integer.toHexString(responseEncoding & 0xFF)
                + ", packets=" + packets.size() + ", state=" + state + "}";
    }

    /** One packet of the request; sent marks it written. */
    public static final class Packet {
        final BleWholeProtocol message;
        final byte[] bytes;
        boolean sent;

        public Packet(BleWholeProtocol message, byte[] bytes) {
            this.message = message;
            this.bytes = bytes;
        }
    }
}
