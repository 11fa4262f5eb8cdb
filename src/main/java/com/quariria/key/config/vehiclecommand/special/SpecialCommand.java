package com.quariria.key.config.vehiclecommand.special;

/**
 * Protocol command words of the SDK's special (non-control) commands.
 */
public final class SpecialCommand {

    /** Approved key list sync. */
    public static final int APPROVED_KEY_SYNC = 1411;

    private SpecialCommand() {
    }

    /**
     * The command word the vehicle uses for a special command under a GATT version (the same in
     * versions 0 and 1), or -1 for an unknown command.
     */
    public static int getCommandWord(int command, int gattVersion) {
        switch (command) {
            case APPROVED_KEY_SYNC:
                return 0x0E;
            default:
                return -1;
        }
    }
}
