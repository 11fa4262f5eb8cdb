package com.quariria.key.data;

/**
 * The BLE connections by VIN, under the name the activation and command code use; the same store
 * as com.quariria.key.store.BleDataSource.
 */
public class BleDataSource extends com.quariria.key.store.BleDataSource {
}
