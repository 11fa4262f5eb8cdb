/*
 * Pairs a command stage number with a message. ControlManager publishes these pairs to its
 * LiveData: the start stage carries an empty message, and a successful lock can carry an
 * open-parts warning instead of a failure text.
 */
package com.quariria.fawcar.digitalkey.business.sdkbusiness;

/**
 * @Description: 指令数据模型
 */
public class CmdResultModel {

    private int cmdStage;
    private String failedReason;

    public CmdResultModel(int cmdStage, String failedReason) {
        this.cmdStage = cmdStage;
        this.failedReason = failedReason;
    }

    public int getCmdStage() {
        return cmdStage;
    }

    public String getFailedReason() {
        return failedReason;
    }

    public void setCmdStage(int cmdStage) {
        this.cmdStage = cmdStage;
    }

    public void setFailedReason(String failedReason) {
        this.failedReason = failedReason;
    }
}
