package com.quariria.key.config.vehiclecommand;

import com.quariria.key.config.command.QuaririaCommandEncode;

/**
 * Analytics event ids of vehicle commands: "001009" followed by the command code in three digits.
 */
public final class CommandTool {

    private CommandTool() {
    }

    /** The command's event id, or "" for a code that is not a known command. */
    public static String getEventId(int commandCode) {
        switch (commandCode) {
            case QuaririaCommandEncode.CENTRAL_LOCK:
            case QuaririaCommandEncode.CENTRAL_UNLOCK:
            case QuaririaCommandEncode.WINDOW_CLOSE:
            case QuaririaCommandEncode.WINDOW_OPEN:
            case QuaririaCommandEncode.SUNROOF_LOCK:
            case QuaririaCommandEncode.SUNROOF_UNLOCK:
            case QuaririaCommandEncode.TRUNK_LOCK:
            case QuaririaCommandEncode.TRUNK_UNLOCK:
            case QuaririaCommandEncode.ENGINE_ONE_KEY_OPEN:
            case QuaririaCommandEncode.CHARGING_GUN_UNLOCK:
            case QuaririaCommandEncode.FIND_CAR:
                return String.format(java.util.Locale.US, "001009%03d", commandCode);
            default:
                return "";
        }
    }
}
