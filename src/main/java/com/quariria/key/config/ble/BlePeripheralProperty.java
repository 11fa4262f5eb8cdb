/*
 * Bag of optional BLE settings, filled only through the Builder. The boxed Integer fields stay
 * null when their setter was not called, which is how a reader tells an unset value from 0.
 */
package com.quariria.key.config.ble;

/**
 * How the vehicle's BLE peripheral advertises and is reached: name prefix, name type, advertising
 * type, location permission type and MTU. Made with its Builder; a value left unset is not
 * applied.
 */
public class BlePeripheralProperty {

    private String bleNamePrefix;
    /**
     * Integer rather than int, so that null can mean unset. Callers must check for null before
     * unboxing, or they get a NullPointerException.
     */
    private Integer locationType;
    private Integer bleNameType;
    private Integer bleAdvertisingType;
    private Integer bleMtuSize;

    private BlePeripheralProperty() {
    }

    public String getBleNamePrefix() {
        return bleNamePrefix;
    }

    public Integer getLocationType() {
        return locationType;
    }

    public Integer getBleNameType() {
        return bleNameType;
    }

    public Integer getBleAdvertisingType() {
        return bleAdvertisingType;
    }

    public Integer getBleMtuSize() {
        return bleMtuSize;
    }

    public static class Builder {
        private final BlePeripheralProperty property = new BlePeripheralProperty();

        public Builder setBleNamePrefix(String bleNamePrefix) {
            property.bleNamePrefix = bleNamePrefix;
            return this;
        }

        /**
         * The Builder setters take an int and box it, so once a value is set it can't be reset to
         * null.
         */
        public Builder setLocationType(int locationType) {
            property.locationType = locationType;
            return this;
        }

        public Builder setBleNameType(int bleNameType) {
            property.bleNameType = bleNameType;
            return this;
        }

        public Builder setBleAdvertisingType(int bleAdvertisingType) {
            property.bleAdvertisingType = bleAdvertisingType;
            return this;
        }

        public Builder setBleMtuSize(int bleMtuSize) {
            property.bleMtuSize = bleMtuSize;
            return this;
        }

        /**
         * Returns the same instance every time, not a copy, so calling a setter after build
         * changes the object already handed out.
         */
        public BlePeripheralProperty build() {
            return property;
        }
    }
}
