package com.quariria.key.ble.bean;

/**
 * A message body carried in a BleWholeProtocol frame. Requests encode their body; responses decode
 * the body the vehicle sent. The message id comes from the class's ProtocolBinding annotation.
 */
public interface IBaseProtocol {
    /**
     * The body bytes to send. Responses return what they decoded.
     */
    byte[] encode();

    /**
     * Fills this object from a received body.
     */
    void decode(byte[] body);
}
