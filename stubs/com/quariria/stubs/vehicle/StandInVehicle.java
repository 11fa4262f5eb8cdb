/*
 * Stand-in for the vehicle's BLE key module (the car itself), for runs under Robolectric and
 * for trying the app without a car. It is a plain counterpart of the SDK's BLE protocol: it reads
 * the frames the SDK writes and answers them the way the SDK's parsers expect (authentication,
 * session, certificate steps, bind commands, custom data, personalization, approved keys,
 * vehicle commands, parking), and it produces the frames a car sends unasked (vehicle status,
 * parking status and challenge). It checks no keys or signatures and decides nothing for the
 * SDK: a test sets what it answers (accept or refuse) and drives its state.
 *
 * Frame (both directions): byte 0 message id; byte 1 packet mark (0 single, 0xF0+n first of n,
 * then n-1 .. 1); bytes 2-3 length (single: body length, first: total length, others 0xFFFF);
 * bytes 4-5 serial (an answer repeats the request's serial); then the body.
 * Answer body: res (0 accepted, else refusal status), result, data.
 *
 * Under Robolectric: give the SDK's BluetoothGatt (made by BleTargetDevice.connect) the service of
 * StandInVehicleGattServer.buildService() as a discoverable service, allow notification of the
 * notify characteristic, and set on its ShadowBluetoothGatt a callback whose
 * onCharacteristicWrite passes the write on to the BleTargetDevice and hands
 * getLatestWrittenBytes() to onWrite(), feeding each answer back through the device's
 * onCharacteristicChanged. Unasked frames (statusFrames, parkingStatusFrames,
 * parkingChallengeFrames) are fed the same way.
 */
package com.quariria.stubs.vehicle;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInVehicle {
    public static final int MSG_AUTH = 0x01;
    public static final int MSG_SESSION = 0x02;
    public static final int MSG_PKI_CONNECT_AUTH = 0x03;
    public static final int MSG_PKI_ACTIVATE_AUTH = 0x04;
    public static final int MSG_PKI_ACTIVATE_ISSUE = 0x05;
    public static final int MSG_BIND_ACTIVATE = 0x07;
    public static final int MSG_BIND_VERIFY = 0x08;
    public static final int MSG_CUSTOM_PLAIN = 0x09;
    public static final int MSG_CUSTOM_CIPHER = 0x0A;
    public static final int MSG_PKI_CUSTOM_CIPHER = 0x0B;
    public static final int MSG_PERSONALIZED = 0x0C;
    public static final int MSG_PKI_PERSONALIZED = 0x0D;
    public static final int MSG_APPROVED_KEYS = 0x0E;
    public static final int MSG_VEHICLE_COMMAND = 0x0F;
    public static final int MSG_UDP = 0x70;
    public static final int MSG_PARKING_CONTROL = 0x71;
    public static final int MSG_PKI_SEND_CERT = 0x76;
    public static final int MSG_VEHICLE_STATUS = 0xA0;
    public static final int MSG_PARKING_INFO = 0xB1;

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final String vin;
    private int mtu = 23;
    private short ownSerial = 0x4000;
    private final SecureRandom random = new SecureRandom();

    /** Refusal status per request id (absent: accepted). */
    private final Map<Integer, Integer> refusals = new HashMap<>();
    /** Result byte per request id (absent: 0). */
    private final Map<Integer, Integer> results = new HashMap<>();
    private final List<byte[]> received = new ArrayList<>();
    private final List<byte[]> udpData = new ArrayList<>();

    // Split request being received
    private int partId = -1;
    private int partSerial;
    private int partTotal;
    private ByteArrayOutputStream partBody;

    // Body state (CustomVehicleStatusInfoTransfer layout)
    private boolean locked = true;
    private boolean driverDoorOpen;
    private boolean trunkOpen;
    private int windows;
    private boolean lampOn;
    private int powerState;
    private boolean chargeGunLocked = true;

    // Parking state (RpaVehicleStatusParser layout)
    private int bcmKeyStatus = 2;
    private boolean vcuReady = true;
    private int gear = 4;
    private boolean shortPress;
    private int apaActFuncInd;
    private int apaStatus;
    private int apaAuthStatus;
    private int apaRecoverInd;
    private int apaQuitInd;
    private int apaDriverRequest;
    private int selfCheck = 0xFF;
    private final List<Integer> parkingActions = new ArrayList<>();
    private byte[] lastChallenge;
    private byte[] lastChallengeAnswer;

    public StandInVehicle(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        return vin;
    }

    /** The negotiated ATT MTU; answers are split to fit it. */
    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    /** Answers requests with this id with res = status (a refusal). */
    public void refuse(int requestId, int status) {
        refusals.put(requestId, status);
    }

    public void accept(int requestId) {
        refusals.remove(requestId);
    }

    /** Answers requests with this id with this result byte. */
    public void setResult(int requestId, int result) {
        results.put(requestId, result);
    }

    /** Every whole request received, as (id, body...) arrays. */
    public List<byte[]> getReceived() {
        return received;
    }

    public List<byte[]> getUdpData() {
        return udpData;
    }

    public List<Integer> getParkingActions() {
        return parkingActions;
    }

    public byte[] getLastChallengeAnswer() {
        return lastChallengeAnswer;
    }

    // ---------------------------------------------------------------- requests

    /**
     * One packet written by the SDK; returns the packets to notify back (none until a split
     * request is complete, none for one-way messages).
     */
    public synchronized List<byte[]> onWrite(byte[] packet) {
        List<byte[]> out = new ArrayList<>();
        if (packet == null || packet.length < 6) {
            return out;
        }
        int id = packet[0] & 0xFF;
        int mark = packet[1] & 0xFF;
        int length = ((packet[2] & 0xFF) << 8) | (packet[3] & 0xFF);
        int serial = ((packet[4] & 0xFF) << 8) | (packet[5] & 0xFF);
        byte[] body = new byte[packet.length - 6];
        System.arraycopy(packet, 6, body, 0, body.length);
        if (mark != 0) {
            if ((mark & 0xF0) == 0xF0) {
                partId = id;
                partSerial = serial;
                partTotal = length;
                partBody = new ByteArrayOutputStream();
            } else if (partBody == null || partSerial != serial || partId != id) {
                return out;
            }
            partBody.write(body, 0, body.length);
            if (partBody.size() < partTotal && mark != 1) {
                return out;
            }
            body = partBody.toByteArray();
            partBody = null;
            partId = -1;
        }
        byte[] whole = new byte[body.length + 1];
        whole[0] = (byte) id;
        System.arraycopy(body, 0, whole, 1, body.length);
        received.add(whole);
        handle(id, serial, body, out);
        return out;
    }

    private void handle(int id, int serial, byte[] body, List<byte[]> out) {
        List<byte[]> fields = fields(body);
        byte[] data = new byte[0];
        switch (id) {
            case MSG_UDP:
                udpData.add(body);
                return;
            case MSG_PKI_SEND_CERT:
                return;
            case MSG_PARKING_CONTROL:
                onParkingControl(body, out);
                return;
            case MSG_AUTH:
                data = new byte[16];
                random.nextBytes(data);
                break;
            case MSG_PKI_ACTIVATE_ISSUE:
                data = ("CERTREQ:" + vin).getBytes(UTF8);
                break;
            case MSG_BIND_ACTIVATE:
            case MSG_BIND_VERIFY:
                data = hex(sha256(body)).getBytes(UTF8);
                break;
            case MSG_CUSTOM_PLAIN:
                data = body;
                break;
            case MSG_CUSTOM_CIPHER:
            case MSG_PKI_CUSTOM_CIPHER:
                data = fields.size() > 1 ? fields.get(1) : new byte[0];
                break;
            case MSG_APPROVED_KEYS:
                data = new byte[]{0};
                break;
            case MSG_VEHICLE_COMMAND:
                if (body.length > 0 && !refusals.containsKey(id) && !results.containsKey(id)) {
                    applyCommand(body[0] & 0xFF);
                }
                break;
            case MSG_SESSION:
            case MSG_PKI_CONNECT_AUTH:
            case MSG_PKI_ACTIVATE_AUTH:
            case MSG_PERSONALIZED:
            case MSG_PKI_PERSONALIZED:
                break;
            default:
                return;
        }
        byte res = refusals.containsKey(id) ? (byte) (int) refusals.get(id) : 0;
        byte result = results.containsKey(id) ? (byte) (int) results.get(id) : 0;
        byte[] answer = new byte[2 + data.length];
        answer[0] = res;
        answer[1] = result;
        System.arraycopy(data, 0, answer, 2, data.length);
        out.addAll(frames(id | 0x80, serial, answer));
        // After a command, and once the key is accepted (session or certificate step), the
        // vehicle tells its status.
        if ((id == MSG_VEHICLE_COMMAND || id == MSG_SESSION || id == MSG_PKI_CONNECT_AUTH)
                && res == 0 && result == 0) {
            out.addAll(statusFrames());
        }
    }

    private void applyCommand(int code) {
        switch (code) {
            case 1:
                locked = true;
                break;
            case 2:
                locked = false;
                break;
            case 3:
                windows = 0;
                break;
            case 4:
                windows = 1;
                break;
            case 7:
                trunkOpen = false;
                break;
            case 8:
                trunkOpen = true;
                break;
            case 13:
                chargeGunLocked = false;
                break;
            case 15:
                lampOn = true;
                break;
            default:
                break;
        }
    }

    // ---------------------------------------------------------------- vehicle status

    public void setDriverDoorOpen(boolean open) {
        driverDoorOpen = open;
    }

    public void setPowerState(int powerState) {
        this.powerState = powerState;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isTrunkOpen() {
        return trunkOpen;
    }

    public int getWindows() {
        return windows;
    }

    public boolean isLampOn() {
        return lampOn;
    }

    public boolean isChargeGunLocked() {
        return chargeGunLocked;
    }

    /**
     * The 13 status bytes, in the layout the SDK's CustomVehicleStatusInfoTransfer and the app's
     * VehicleStateManager read: byte 0 lamp; byte 1 door lock bits 0-3 (set = unlocked), bit 4
     * trunk; byte 2 door bits 0-3 (set = open), bit 4 trunk open, bit 5 bonnet, bit 6 charging
     * plug locked; byte 3 windows (two bits each); bytes 4-7 tyre pressures; byte 8 high nibble
     * CAN state (1 awake); byte 9 power state; byte 10 sunroof bits 3-5.
     */
    public synchronized byte[] statusBytes() {
        byte[] s = new byte[13];
        s[0] = (byte) (lampOn ? 1 : 0);
        s[1] = (byte) ((locked ? 0 : 0x0F) | (trunkOpen ? 0x10 : 0));
        s[2] = (byte) ((driverDoorOpen ? 0x01 : 0) | (trunkOpen ? 0x10 : 0) | (chargeGunLocked ? 0x40 : 0));
        s[3] = (byte) (windows == 0 ? 0 : 0x55);
        s[4] = s[5] = s[6] = s[7] = (byte) 0xE6;
        s[8] = 0x10;
        s[9] = (byte) (powerState & 3);
        return s;
    }

    /** A vehicle status frame (0xA0). */
    public List<byte[]> statusFrames() {
        return frames(MSG_VEHICLE_STATUS, nextSerial(), statusBytes());
    }

    // ---------------------------------------------------------------- parking

    public void setVcuReady(boolean ready) {
        vcuReady = ready;
    }

    public void setShortPress(boolean shortPress) {
        this.shortPress = shortPress;
    }

    /** The driver has stopped in front of a space and asks the phone to park (gear P, APA 2). */
    public synchronized void requestParkIn() {
        apaStatus = 2;
        gear = 4;
        apaActFuncInd = 1;
        apaQuitInd = 0;
        selfCheck = 0xFF;
    }

    /** The vehicle's self-check ends with this code (0 passed). */
    public synchronized void finishSelfCheck(int code) {
        selfCheck = code & 0xFF;
    }

    /** The vehicle reports parking finished (quit indication 1, or 2-31 with a warning). */
    public synchronized void finishParking(int quitInd) {
        apaQuitInd = quitInd;
    }

    public synchronized void setRecoverInd(int value) {
        apaRecoverInd = value;
    }

    public synchronized void setDriverRequest(int value) {
        apaDriverRequest = value;
    }

    public synchronized void powerOff() {
        bcmKeyStatus = 0;
        apaStatus = 0;
    }

    private void onParkingControl(byte[] body, List<byte[]> out) {
        if (body.length == 0) {
            return;
        }
        int action = body[0] & 0xFF;
        parkingActions.add(action);
        switch (action) {
            case 1: // handshake
                if (vcuReady && bcmKeyStatus == 2) {
                    apaActFuncInd = 5;
                    apaAuthStatus = 1;
                }
                break;
            case 2: // start (pressed)
                if (apaStatus == 2 && selfCheck == 0) {
                    apaStatus = 3;
                }
                break;
            case 4: // cancel
            case 5: // complete
                apaStatus = 0;
                apaActFuncInd = 0;
                apaAuthStatus = 0;
                break;
            case 7: // park out
                if (vcuReady) {
                    apaStatus = 2;
                    apaActFuncInd = 6;
                    apaAuthStatus = 1;
                }
                break;
            case 8:
                lastChallengeAnswer = body;
                break;
            default:
                break;
        }
        out.addAll(parkingStatusFrames());
    }

    /** The 12 parking status bytes in the layout RpaVehicleStatusParser reads (+ self-check). */
    public synchronized byte[] parkingStatusBytes() {
        byte[] s = new byte[12];
        s[0] = (byte) ((bcmKeyStatus & 3) << 4);
        s[3] = (byte) (((gear & 0x0F) << 4) | (vcuReady ? 0x08 : 0));
        s[6] = (byte) ((shortPress ? 0x10 : 0) | (apaActFuncInd & 0x0F));
        s[7] = (byte) (((apaStatus & 7) << 4) | ((apaAuthStatus & 3) << 2));
        s[8] = (byte) (((apaRecoverInd & 7) << 5) | (apaQuitInd & 0x1F));
        s[9] = (byte) (apaDriverRequest & 0x1F);
        s[10] = (byte) selfCheck;
        return s;
    }

    /** A parking status frame (0xB1, type 1). */
    public List<byte[]> parkingStatusFrames() {
        byte[] status = parkingStatusBytes();
        byte[] body = new byte[1 + status.length];
        body[0] = 1;
        System.arraycopy(status, 0, body, 1, status.length);
        return frames(MSG_PARKING_INFO, nextSerial(), body);
    }

    /** A parking challenge frame (0xB1, type 2): flag, operation, random payload. */
    public List<byte[]> parkingChallengeFrames(int flag, int operation) {
        lastChallenge = new byte[16];
        random.nextBytes(lastChallenge);
        byte[] body = new byte[3 + lastChallenge.length];
        body[0] = 2;
        body[1] = (byte) flag;
        body[2] = (byte) operation;
        System.arraycopy(lastChallenge, 0, body, 3, lastChallenge.length);
        return frames(MSG_PARKING_INFO, nextSerial(), body);
    }

    // ---------------------------------------------------------------- framing

    private short nextSerial() {
        ownSerial = (short) (ownSerial == Short.MAX_VALUE ? 0x4000 : ownSerial + 1);
        return ownSerial;
    }

    /** Splits a message into notification packets for the current MTU. */
    public List<byte[]> frames(int id, int serial, byte[] body) {
        int payload = Math.max(1, mtu - 3 - 6);
        List<byte[]> out = new ArrayList<>();
        if (body.length <= payload) {
            out.add(packet(id, 0, body.length, serial, body, 0, body.length));
            return out;
        }
        int count = (body.length + payload - 1) / payload;
        for (int i = 0; i < count; i++) {
            int start = i * payload;
            int len = Math.min(payload, body.length - start);
            int mark = i == 0 ? (count - 0x10) & 0xFF : count - i;
            int length = i == 0 ? body.length : 0xFFFF;
            out.add(packet(id, mark, length, serial, body, start, len));
        }
        return out;
    }

    private static byte[] packet(int id, int mark, int length, int serial, byte[] body, int start, int len) {
        byte[] p = new byte[6 + len];
        p[0] = (byte) id;
        p[1] = (byte) mark;
        p[2] = (byte) (length >> 8);
        p[3] = (byte) length;
        p[4] = (byte) (serial >> 8);
        p[5] = (byte) serial;
        System.arraycopy(body, start, p, 6, len);
        return p;
    }

    /** Splits a request body into its two-byte-length fields. */
    static List<byte[]> fields(byte[] body) {
        List<byte[]> list = new ArrayList<>();
        int i = 0;
        while (i + 2 <= body.length) {
            int len = ((body[i] & 0xFF) << 8) | (body[i + 1] & 0xFF);
            if (i + 2 + len > body.length) {
                break;
            }
            byte[] f = new byte[len];
            System.arraycopy(body, i + 2, f, 0, len);
            list.add(f);
            i += 2 + len;
        }
        return list;
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
