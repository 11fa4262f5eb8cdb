package com.quariria.key.ble.bean;

/**
 * A request that ResendTask sends again when no response arrives in time.
 */
public interface IResendProtocol {
    ResendManager getResendManager();

    /**
     * Resend bookkeeping for one request: the time of the last write, the wait before a resend
     * and how many resends remain.
     */
    class ResendManager {
        private long lastSendTime;
        private final long interval;
        private int remaining;

        public ResendManager(long interval, int times) {
            this.interval = interval;
            this.remaining = times;
        }

        public long getLastSendTime() {
            return lastSendTime;
        }

        public void setLastSendTime(long lastSendTime) {
            this.lastSendTime = lastSendTime;
        }

        public long getInterval() {
            return interval;
        }

        public int getRemaining() {
            return remaining;
        }

        /** Takes one resend; false when none remain. */
        public boolean consume() {
            if (remaining <= 0) {
                return false;
            }
            remaining--;
            return true;
        }
    }
}
