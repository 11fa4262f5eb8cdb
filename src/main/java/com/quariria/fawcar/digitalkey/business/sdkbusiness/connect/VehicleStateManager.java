/*
 * Decodes a vehicle status frame into static flags for locks, doors, windows, hatches, sunroof,
 * power, CAN bus and charging plug, read back through static getters. analyticsVehicleState passes
 * single bytes to private bit-mask parsers, and together they overwrite every flag on each call.
 * Before the first frame the defaults describe a locked, fully closed car with an invalid CAN
 * state. notCloseCount sums the per-part flags into one count.
 */
package com.quariria.fawcar.digitalkey.business.sdkbusiness.connect;

public class VehicleStateManager {
    public static final String TAG = "VehicleStateManager";
    //中央门锁是否锁止
    private static boolean centerLocked = true;
    //车门是否关闭
    private static boolean doorClosed = true;
    //车窗是否关闭
    private static boolean windowClosed = true;
    //前舱盖是否关闭
    private static boolean frontHatchClosed = true;
    //后舱盖是否关闭
    private static boolean trunkClosed = true;
    //全景天窗是否关闭
    private static boolean sunroofClosed = true;
    //是否处于呼吸模式
    private static boolean isBreathable = false;

    //主驾车门的位置 是否关闭 默认关闭
    private static boolean topLeftDoorClosed = true;
    //副驾车门的位置 是否关闭
    private static boolean topRightDoorClosed = true;
    //后排的左边车门 是否关闭
    private static boolean bottomLeftDoorClosed = true;
    //后排的右边车门 是否关闭
    private static boolean bottomRightDoorClosed = true;
    //主驾车窗的位置 是否关闭
    private static boolean topLeftWindowClosed = true;
    //副驾车窗的位置 是否关闭
    private static boolean topRightWindowClosed = true;
    //后排的左边车窗 是否关闭
    private static boolean bottomLeftWindowClosed = true;
    //后排的右边车窗 是否关闭
    private static boolean bottomRightWindowClosed = true;

    //充电口加锁状态 默认锁止
    private static boolean chargingPlugUnlocked = false;
    //电源档位状态 默认下ON/OFF
    private static int powerState = 0;

    /**
     * Values for canState. processCanState takes it from the high nibble of byte 8, so any value
     * from 0 to 15 can be stored.
     */
    public static int CAN_INVALID = 0;
    public static int CAN_WORK = 1 ;
    public static int CAN_SLEEP = 2;
    //can总线的状态  默认无效
    private static int canState = CAN_INVALID;

    /**
     * 解析车辆的状态
     */
    public static void analyticsVehicleState(byte[] data) {
        //0、车锁门实时状态解析：
        processLockState(data[1]);
        // Byte 1 feeds both the lock and trunk parsers, and bit 0x10 lies in both masks, so an
        // open trunk also makes centerLocked false. The array must hold at least 11 bytes because
        // byte 10 is read. A shorter array throws ArrayIndexOutOfBoundsException partway through,
        // so the earlier flags are updated and the later ones keep their old values.
        processTrunkState(data[1]);
        //1、车门门实时状态的解析：
        processDoorState(data[2]);
        //2、车窗实时状态的解析：
        processWindowState(data[3]);
        //3、解析电源档位状态：
        processPowerState(data[9]);
        //4、有天窗车型解析天窗状态数据：
        processSunroofState(data[10]);
        //5、前舱盖状态：
        processFrontHatchState(data[2]);
        //6、判断四个车门状态
        processAllDoorState(data[2]);
        //7、判断四个车窗的状态
        processAllWindowState(data[3]);
        //8、解析CAN总线的状态
        processCanState(data[8]);
        //9、解析充电口的加锁状态
        processChargingPlugState(data[2]);
    }

    public static boolean chargingPlugUnlocked() {
        return chargingPlugUnlocked;
    }


    public static int getCanState() {
        return canState;
    }

    public static boolean isBottomLeftDoorClosed() {
        return bottomLeftDoorClosed;
    }

    public static boolean isBottomLeftWindowClosed() {
        return bottomLeftWindowClosed;
    }

    public static boolean isBottomRightDoorClosed() {
        return bottomRightDoorClosed;
    }

    public static boolean isBottomRightWindowClosed() {
        return bottomRightWindowClosed;
    }

    /**
     * CAN总线是否进入了休眠状态
     */
    public static boolean isCanSleep() {
        // True only when the nibble equals 2; every other value, including the default 0, counts
        // as not sleeping.
        return canState == CAN_SLEEP;
    }

    public static boolean isCenterLocked() {
        return centerLocked;
    }

    public static boolean isDoorClosed() {
        return doorClosed;
    }

    public static boolean isFrontHatchClosed() {
        return frontHatchClosed;
    }

    public static boolean isIsBreathable() {
        return isBreathable;
    }

    /**
     * The next processSunroofState overwrites this value.
     */
    public static void setIsBreathable(boolean isBreathable) {
        VehicleStateManager.isBreathable = isBreathable;
    }

    /**
     * This and isPowerClosed are true only when the low two bits of byte 9 are 0.
     */
    public static boolean isOnOff() {
        return powerState == 0;
    }

    public static boolean isPowerClosed() {
        return powerState == 0;
    }

    public static boolean isSunroofClosed() {
        return sunroofClosed;
    }

    public static boolean isTopLeftDoorClosed() {
        return topLeftDoorClosed;
    }

    public static boolean isTopLeftWindowClosed() {
        return topLeftWindowClosed;
    }

    public static boolean isTopRightDoorClosed() {
        return topRightDoorClosed;
    }

    public static boolean isTopRightWindowClosed() {
        return topRightWindowClosed;
    }

    public static boolean isTrunkClosed() {
        return trunkClosed;
    }

    public static boolean isWindowClosed() {
        return windowClosed;
    }

    /**
     * 四个车门的解析
     */
    private static void processAllDoorState(byte parts) {
        // A set bit means that door is open: byte 2 = 0x05 marks the driver and rear-left doors
        // open.
        topLeftDoorClosed =    (parts & 0x01) == 0; //主驾车门的位置 是否关闭
        topRightDoorClosed =   (parts & 0x02) == 0; //副驾车门的位置 是否关闭
        bottomLeftDoorClosed = (parts & 0x04) == 0; //后排的左边车门 是否关闭
        bottomRightDoorClosed =(parts & 0x08) == 0; //后排的右边车门 是否关闭

    }

    /**
     * 车窗的处理
     */
    private static void processAllWindowState(byte parts) {
        // Each window has a two-bit field and counts as closed only when both bits are 0: byte 3 =
        // 0x40 leaves only the rear-right window open.
        topLeftWindowClosed =    (parts & 0x03) == 0; //主驾车窗的位置 是否关闭
        topRightWindowClosed =   (parts & 0x0C) == 0; //副驾车窗的位置 是否关闭
        bottomLeftWindowClosed = (parts & 0X30) == 0; //后排的左边车窗 是否关闭
        bottomRightWindowClosed =(parts & 0xC0) == 0; //后排的右边车窗 是否关闭
    }

    private static void processCanState(byte parts) {
        // The byte is sign-extended to int, but the 0xF0 mask drops those bits, so 0xA0 gives 10,
        // not a negative number.
        canState = (parts & 0xF0) >> 4;
    }

    private static void processChargingPlugState(byte parts )
    {
        final int chargingMask = 0x40;
        // Reports unlocked when bit 0x40 of byte 2 is clear, and locked when it is set.
        chargingPlugUnlocked = (parts & chargingMask) == 0;
    }

    /**
     * 车门实时状态的解析
     */
    private static void processDoorState(byte parts) {
        // The mask also covers bit 0x10, which lies outside the four per-door masks.
        doorClosed = (parts & 0x1F) == 0;
    }

    /**
     * 前舱盖状态的解析
     */
    private static void processFrontHatchState(byte parts) {
        frontHatchClosed = (parts & 0x20) == 0;
    }

    /**
     * 车门加锁状态的解析
     */
    private static void processLockState(byte parts) {
        centerLocked = (parts & 0x1F) == 0;//全车门全部锁止
    }

    /**
     * 电源档位解析
     */
    private static void processPowerState(byte parts) {
        powerState = (parts & 0x03);
    }
    /**
     * 天窗状态解析
     */
    private static void processSunroofState(byte parts) {
        // Bits 0x38 form one field: 0 means closed and exactly 0x10 means breathing mode, so 0x18
        // is open but not breathing.
        sunroofClosed = (parts & 0x38) == 0;
        isBreathable = (parts & 0x38) == 0x10;
    }

    /**
     * 后舱盖解析
     */
    private static void processTrunkState(byte parts) {
        trunkClosed = (parts & 0x10) == 0x00;
    }

    /**
     * 车窗状态解析
     */
    private static void processWindowState(byte parts) {
        // The 0xFF mask keeps the whole byte, so any nonzero byte 3 counts as not closed.
        windowClosed = (parts & 0xFF) == 0;
    }

    /**
     * 未关闭的数量
     */
    public static int notCloseCount() {
        // Adds one for each of twelve flags that is unlocked or open, giving 0 to 12. The
        // aggregate doorClosed and windowClosed flags are left out, so each door and window counts
        // once. For example, byte 1 = 0x10 with every other byte zero gives 2: unlocked plus an
        // open trunk.
        int state = 0;
        state = state + ((!isCenterLocked())       ? 1:0);
        state = state + ((!isTrunkClosed())        ? 1:0);
        state = state + ((!isFrontHatchClosed())   ? 1:0);
        state = state + ((!isSunroofClosed())      ? 1:0);
        state = state + ((!isTopLeftDoorClosed())  ? 1:0);
        state = state + ((!isTopRightDoorClosed()) ? 1:0);
        state = state + ((!isBottomLeftDoorClosed()) ? 1:0);
        state = state + ((!isBottomRightDoorClosed())   ? 1:0);
        state = state + ((!isTopLeftWindowClosed())     ? 1:0);
        state = state + ((!isTopRightWindowClosed())    ? 1:0);
        state = state + ((!isBottomLeftWindowClosed())  ? 1:0);
        state = state + ((!isBottomRightWindowClosed()) ? 1:0);
        return state;
    }
}
