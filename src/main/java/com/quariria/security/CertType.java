package com.quariria.security;

/**
 * Certificate kinds the engine stores. The codes are the certificate types the SDK and its server
 * use (1 root, 2 and 3 OEM, 4 vehicle, 5 SE root, 6 device).
 */
public final class CertType {
    private CertType() {
    }

    public enum Kind {
        Unknow(0),
        Root(1),
        VehicleOEM(2),
        DeviceOEM(3),
        Vehicle(4),
        SeRoot(5),
        Device(6);

        private final int code;

        Kind(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
