/*
 * Decodes a vehicle status frame of at least 13 bytes into a VehicleStatusInfo and derives warning
 * codes from it. getStatusInfo does all the decoding; onTransfer returns its result directly.
 * getWarnItemList runs the same decoding, then checks door locks, doors, trunk, sunroof, windows,
 * power and hood. It adds at most one VehicleWarnEvent code for each of these seven groups. A
 * frame shorter than 13 bytes yields null from onTransfer and an empty list from getWarnItemList.
 */
package com.quariria.key.plugin.vehicle;

import com.quariria.key.config.vehicle.VehicleStatusInfo;

import java.util.ArrayList;

public class CustomVehicleStatusInfoTransfer implements VehicleStatusInfoTransfer {

    // 	车辆门锁/盖/窗状态
    private static boolean getDoorStatus(String value) {
        // Only the exact text "1" is true. "0", other characters and multi-digit text are false.
        return "1".equals(value);
    }

    private static VehicleStatusInfo getStatusInfo(byte[] bytes) {
        // A null array throws NullPointerException here. Bytes beyond index 12 are ignored.
        if (bytes.length < 13) {
            return null;
        }
        int temp;
        VehicleStatusInfo statusInfo = new VehicleStatusInfo();
        {
            // bytes[0]
            temp = ByteTransfer.byteToInt(bytes[0]);
            // The whole unsigned byte becomes decimal text, so the lamp flag is true only when
            // bytes[0] is exactly 1. For example, 0x03 gives "3", which is false.
            statusInfo.setCarLamp(getDoorStatus(temp + ""));
        }

        {
            //bytes[1]
            String result = ByteTransfer.byte2bits(bytes[1]);
            // byte2bits puts bit 7 at charAt(0), so charAt(7) is bit 0. Here driver, passenger,
            // left rear, right rear and trunk locks are bits 0–4.
            statusInfo.setDrivingDoorLock(getDoorStatus(result.charAt(7) + ""));
            statusInfo.setPassengerDoorLock(getDoorStatus(result.charAt(6) + ""));
            statusInfo.setLeftRearDoorLock(getDoorStatus(result.charAt(5) + ""));
            statusInfo.setRightRearDoorLock(getDoorStatus(result.charAt(4) + ""));
            statusInfo.setTrunkLock(getDoorStatus(result.charAt(3) + ""));
        }

        {
            //bytes[2]
            String result = ByteTransfer.byte2bits(bytes[2]);
            // Same bit order for the open flags: bits 0–3 are the four doors, bit 4 is the trunk
            // and bit 5 is the hood.
            statusInfo.setDrivingDoor((getDoorStatus(result.charAt(7) + "")));
            statusInfo.setPassengerDoor((getDoorStatus(result.charAt(6) + "")));
            statusInfo.setLeftRearDoor((getDoorStatus(result.charAt(5) + "")));
            statusInfo.setRightRearDoor((getDoorStatus(result.charAt(4) + "")));
            statusInfo.setTrunkDoor((getDoorStatus(result.charAt(3) + "")));
            statusInfo.setTheHood((getDoorStatus(result.charAt(2) + "")));
        }

        //bytes[3]
        {
            String result = ByteTransfer.byte2bits(bytes[3]);
            // Front-left is one bit (bit 0, value 0 or 1), and bit 1 is unread. The other windows
            // are two-bit fields. Example: 0xE5 gives fl 1, fr 1, rl 2 and rr 3.
            statusInfo.setFlWindow(Integer.parseInt(result.charAt(7) + ""));
            statusInfo.setFrWindow((bytes[3] >> 2) & 0x03);
            statusInfo.setRlWindow((bytes[3] >> 4) & 0x03);
            statusInfo.setRrWindow((bytes[3] >> 6) & 0x03);
        }

        //bytes[4] 左前胎压
        statusInfo.setFlTirePressure(bytes[4] & 0xfe);
        //bytes[5] 右前胎压
        statusInfo.setFrTirePressure(bytes[5] & 0xfe);
        //bytes[6] 左后胎压
        statusInfo.setRlTirePressure(bytes[6] & 0xfe);
        //bytes[7] 右后胎压
        statusInfo.setRrTirePressure(bytes[7] & 0xfe);

        {
            //bytes[8]
            String result = ByteTransfer.byte2bits(bytes[8]);
            // Warning flags are bits 0–3, read as 0 or 1. Bits 4–7 are ignored.
            statusInfo.setFlTireWarning(Integer.parseInt(result.charAt(7) + ""));
            statusInfo.setFrTireWarning(Integer.parseInt(result.charAt(6) + ""));
            statusInfo.setRlTireWarning(Integer.parseInt(result.charAt(5) + ""));
            statusInfo.setRrTireWarning(Integer.parseInt(result.charAt(4) + ""));
        }

        {
            //bytes[9] 电源状态
            statusInfo.setPowerState(bytes[9] & 3);
        }
        {
            //bytes[10]
            statusInfo.setEngineState(bytes[10] & 7);
            // Bits 5–3. engineState above takes bits 2–0.
            statusInfo.setSkylight((bytes[10] >> 3) & 7);
        }

        {
            //bytes[11] BCM厂家
            statusInfo.setBcmType(bytes[11] & 7);
        }
        {
            //bytes[12]
            String result = ByteTransfer.byte2bits(bytes[12]);

            // In bytes[12], bits 0–6 feed closeGuest through autoStart in order; bit 7 is unread.
            statusInfo.setCloseGuest(Integer.parseInt(result.charAt(7) + ""));

            //近程接近解锁
            statusInfo.setCloseUnlock(Integer.parseInt(result.charAt(6) + ""));

            statusInfo.setLeaveLock(Integer.parseInt(result.charAt(5) + ""));

            statusInfo.setPassiveUnlock(Integer.parseInt(result.charAt(4) + ""));

            //离车落锁
            statusInfo.setPassiveLock(Integer.parseInt(result.charAt(3) + ""));

            //离车落锁异常
            statusInfo.setLeaveWarning(Integer.parseInt(result.charAt(2) + ""));

            statusInfo.setAutoStart(Integer.parseInt(result.charAt(1) + ""));

        }

        return statusInfo;
    }


    /*
     *
     *  警示项 代码 [ 1～8 ]
     * 0001- 车门锁止 检测
     * 0010- 车门关闭 检测
     * 0011- 后备箱盖关闭 检测
     * 0100- 天窗关闭 检测
     * 0101- 车窗关闭 检测
     * 0110- 电源全关闭 检测
     * 0111- 机盖关闭 检测
     */
    @Override
    public ArrayList<Integer> getWarnItemList(byte[] bytes) {
        // A new list on each call, so callers own it.
        ArrayList<Integer> vehicleWarnList = new ArrayList<>();
        VehicleStatusInfo statusInfo = getStatusInfo(bytes);
        if (statusInfo == null) {
            // A short frame gives an empty list rather than null.
            return vehicleWarnList;
        }

        //未锁门
        if (statusInfo.isDrivingDoorLock() || statusInfo.isPassengerDoorLock()
                || statusInfo.isLeftRearDoorLock() || statusInfo.isRightRearDoorLock()) {
            // A set lock bit (value 1) counts as the warning state. The trunk lock is checked
            // separately below.
            vehicleWarnList.add(VehicleWarnEvent.UN_DOOR_LOCKED);
        }
        //门没关
        if (statusInfo.isDrivingDoor() || statusInfo.isPassengerDoor()
                || statusInfo.isLeftRearDoor() || statusInfo.isRightRearDoor()) {
            vehicleWarnList.add(VehicleWarnEvent.UN_DOOR_CLOSED);
        }

        //行李箱没关或未上锁
        if (statusInfo.isTrunkDoor() || statusInfo.isTrunkLock()) {
            // One code covers both an open trunk and its lock bit.
            vehicleWarnList.add(VehicleWarnEvent.UN_TRUNK_CLOSED);
        }

        //天窗没关
        if (3 == statusInfo.getSkylight() || 4 == statusInfo.getSkylight()) {
            // Only sunroof values 3 and 4 raise this warning. Every other value from 0 to 7 is
            // silent.
            vehicleWarnList.add(VehicleWarnEvent.UN_SKYLIGHT_CLOSED);
        }

        //车窗没关
        if (statusInfo.getFlWindow() != 0 || statusInfo.getFrWindow() != 0
                || statusInfo.getRlWindow() != 0 || statusInfo.getRrWindow() != 0) {
            // Any nonzero window value counts. Front-left can only be 0 or 1.
            vehicleWarnList.add(VehicleWarnEvent.UN_WINDOWS_CLOSED);
        }

        //电源状态
        if (statusInfo.getPowerState() != 0) {
            // Any nonzero two-bit power state, 1 to 3, raises the warning.
            vehicleWarnList.add(VehicleWarnEvent.POWER_FAILURE);
        }

        //机盖状态
        if (statusInfo.getTheHood()) {//0:关闭,1:打开
            // Hood flag from bit 5 of bytes[2].
            vehicleWarnList.add(VehicleWarnEvent.UN_HOOD_CLOSED);
        }
        // Codes appear in ascending order, 1 to 7, each at most once. UN_BCM is never added.
        return vehicleWarnList;
    }

    @Override
    public VehicleStatusInfo onTransfer(byte[] bytes) {
        // Returns null when the frame has fewer than 13 bytes.
        return getStatusInfo(bytes);
    }

}
