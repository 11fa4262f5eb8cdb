/*
 * Source-only int constants for the three values getVehicleConnectState returns: connecting,
 * connected and disconnected.
 */
package com.quariria.fawcar.digitalkey.business.sdkbusiness.connect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VehicleConnectState {
    //正在连接
    int STATE_CONNECTING = 1;

    //已连接
    int STATE_CONNECTED = 2;

    //已断开
    int STATE_DISCONNECTED = 3;

}
