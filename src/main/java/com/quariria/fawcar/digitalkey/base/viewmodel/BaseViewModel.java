package com.quariria.fawcar.digitalkey.base.viewmodel;

import androidx.lifecycle.n;
import androidx.lifecycle.s;

/**
 * Base for screen view models. Each holder below is created once per instance, nothing in this
 * class reassigns it, and it is handed out only through its getter, so every caller shares the
 * same object.
 */
@SuppressWarnings("WeakerAccess")
public class BaseViewModel extends s {

    private n<String> toastMessage = new n<>();

    /**
     * 显示整页加载
     */
    private n<Boolean> showGlobalLoading = new n<>();

    /**
     * 显示局部加载动画
     */
    private n<Boolean> showCoverLoading = new n<>();

    private n<Boolean> showLoadingFailed = new n<>();

    private n<Boolean> showBlankView = new n<>();

    /**
     * Item刷新动画
     */
    private n<Boolean> showRefresh = new n<>();

    private n<Boolean> netWorkStatus = new n<>();

    private n<Boolean> loadComplete = new n<>();

    private n<Boolean> checkImageCaptcha = new n<>();

    private n<Boolean> deviceChange = new n<>();

    /**
     * The token and account states hold a String rather than a Boolean, so each event can carry
     * text along with it.
     */
    private n<String> tokenDisabled = new n<>();

    private n<String> tokenExpired = new n<>();

    private n<String> accountFreeze = new n<>();

    private n<String> userNotExist = new n<>();

    public n<String> getAccountFreeze() {
        return accountFreeze;
    }

    public n<Boolean> getCheckImageCaptcha() {
        return checkImageCaptcha;
    }

    /**
     * The getter name drops the "show" prefix that the field has; it returns showCoverLoading.
     */
    public n<Boolean> getCoverLoading() {
        return showCoverLoading;
    }

    public n<Boolean> getDeviceChange() {
        return deviceChange;
    }

    public n<Boolean> getLoadComplete() {
        return loadComplete;
    }

    public n<Boolean> getNetWorkStatus() {
        return netWorkStatus;
    }

    public n<Boolean> getShowBlankView() {
        return showBlankView;
    }

    public n<Boolean> getShowGlobalLoading() {
        return showGlobalLoading;
    }

    public n<Boolean> getShowLoadingFailed() {
        return showLoadingFailed;
    }

    public n<Boolean> getShowRefresh() {
        return showRefresh;
    }

    public n<String> getToastMessage() {
        return toastMessage;
    }

    public n<String> getTokenDisabled() {
        return tokenDisabled;
    }

    public n<String> getTokenExpired() {
        return tokenExpired;
    }

    public n<String> getUserNotExist() {
        return userNotExist;
    }
}
