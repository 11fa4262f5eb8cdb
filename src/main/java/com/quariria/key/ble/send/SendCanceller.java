/*
 * Joins one vehicle's notified packets into whole messages and routes each one. A message whose
 * serial and id match a pending request of that VIN's BleDataSender is decoded into the request's
 * response class and delivered; any other goes to the unsolicited listener. A nonzero result byte
 * ends the request through onFail with ErrorInfo 303, and cancel fails every pending request with
 * 304.
 */
package com.quariria.key.ble.send;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleBaseResponse;
import com.quariria.key.components.dependence.ble.error.ErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.registry.BleDeviceRegistry;

import java.io.ByteArrayOutputStream;

/**
 * The receive side of one vehicle's session, kept in SessionRegistry under the VIN. It joins the
 * notified packets into messages, hands a response to the request with the same serial (through
 * BleProtocolReceiver) and anything else to the unsolicited listener. cancel() fails every request
 * still waiting (ErrorInfo 304) and drops a half-received message.
 */
public final class SendCanceller {
    /** Receives messages that answer no pending request (status, parking frames). */
    public interface UnsolicitedListener {
        void onUnsolicited(String vin, BleWholeProtocol protocol);
    }

    private final String vin;
    private UnsolicitedListener unsolicitedListener;
    /**
     * First packet of the message being joined, whose id, serial and declared length describe the
     * whole; null when no join is in progress.
     */
    private BleWholeProtocol partial;
    /**
     * Body bytes collected so far; set and cleared together with partial.
     */
    private ByteArrayOutputStream partialBody;

    public SendCanceller(String vin) {
        this.vin = vin;
    }

    public void setUnsolicitedListener(UnsolicitedListener listener) {
        this.unsolicitedListener = listener;
    }

    public synchronized void cancel() {
        partial = null;
        partialBody = null;
        // ResendTask.fail skips a model that is no longer pending, so a request that has already
        // finished hears nothing more.
        BleDataSender sender = BleDeviceRegistry.getSenders().get(vin);
        for (SendModel model : sender.getPendingSends()) {
            ResendTask.fail(sender, model, new ErrorInfo(304));
        }
    }

    /** One notified packet. */
    public void onPacket(byte[] packet) {
        BleWholeProtocol whole = join(packet);
        if (whole != null) {
            onMessage(whole);
        }
    }

    /**
     * A single packet passes through. A first-of-many packet starts a join, dropping any
     * unfinished one; a later packet needs the current first's serial. The join completes when the
     * body reaches the first's unsigned length or a packet has msgUnicode 1. For example, a length
     * of 288 with 200-byte bodies completes on the second packet.
     */
    private synchronized BleWholeProtocol join(byte[] packet) {
        BleWholeProtocol frame = BleWholeProtocol.fromPacket(packet);
        if (frame == null) {
            LogUtils.e("SendCanceller", "packet shorter than the header, dropped");
            return null;
        }
        if (frame.isSingle()) {
            return frame;
        }
        if (frame.isFirstOfMany()) {
            partial = frame;
            partialBody = new ByteArrayOutputStream();
        } else if (partial == null || partial.getMsgSerialCode() != frame.getMsgSerialCode()) {
            LogUtils.e("SendCanceller", "following packet without its first, dropped");
            return null;
        }
        byte[] body = frame.getMessageBody();
        partialBody.write(body, 0, body.length);
        if (partialBody.size() < (partial.getMsgLength() & 0xFFFF) && frame.getMsgUnicode() != 1) {
            return null;
        }
        BleWholeProtocol whole = new BleWholeProtocol();
        whole.setMsgId(partial.getMsgId());
        whole.setMsgSerialCode(partial.getMsgSerialCode());
        whole.setMessageBody(partialBody.toByteArray());
        partial = null;
        partialBody = null;
        return whole;
    }

    private void onMessage(BleWholeProtocol whole) {
        BleDataSender sender = BleDeviceRegistry.getSenders().get(vin);
        SendModel model = sender.findBySerialNumber(whole.getMsgSerialCode());
        // Only a pending serial whose expected response id equals this message id counts as an
        // answer.
        if (model == null || model.responseEncoding != whole.getMsgId()) {
            if (unsolicitedListener != null) {
                unsolicitedListener.onUnsolicited(vin, whole);
            } else {
                LogUtils.d("SendCanceller", "no listener for " + whole);
            }
            return;
        }
        // Removed before decoding, so ResendTask no longer resends or times out this request,
        // whatever the decode outcome.
        sender.getPendingSends().remove(model);
        IBaseProtocol response = null;
        // A failed construction or decode leaves the response null; the message is still recorded
        // and dispatched.
        try {
            response = model.responseClass.getDeclaredConstructor().newInstance();
            response.decode(whole.getMessageBody());
        } catch (Exception e) {
            LogUtils.e("SendCanceller", "response decode failed: " + e);
            response = null;
        }
        whole.setProto(response);
        BleProtocolReceiver.recordLastResult(whole);
        if (response instanceof BleBaseResponse && ((BleBaseResponse) response).getRes() != 0) {
            // The vehicle refused the request: its status byte goes to onFail.
            model.setState(40);
            if (model.callback != null) {
                model.callback.onFail(new ErrorInfo(303, ((BleBaseResponse) response).getRes()));
            }
            return;
        }
        BleProtocolReceiver.getInstance().dispatchReceive(whole, model);
    }
}
