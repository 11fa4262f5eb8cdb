/*
 * Process-wide singleton: the nested holder class builds the only instance on the first
 * getInstance call, and the constructor runs init, which installs the debug listener.
 */
package com.quariria.fawcar.digitalkey.business.mine.helper;

public class CalibrationManager {
    private static class Holder{
        private static CalibrationManager holder = new CalibrationManager();
    }

    public static CalibrationManager getInstance(){
        return Holder.holder;
    }

    public void init(){
        setDebugListener();
    }

    private CalibrationManager(){
        init();
    }

    private void setDebugListener() {
    }

}
