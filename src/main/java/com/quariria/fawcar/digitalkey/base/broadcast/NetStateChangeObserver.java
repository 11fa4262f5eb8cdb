/*
 * Callback contract for reacting when network connectivity is gained or lost.
 */
package com.quariria.fawcar.digitalkey.base.broadcast;

public interface NetStateChangeObserver {

    public void onNetConnected();

    public void onNetDisconnected();

}
