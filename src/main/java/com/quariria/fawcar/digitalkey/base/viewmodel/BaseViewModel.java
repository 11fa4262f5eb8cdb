/*
 * Holds a set of LiveData channels that views observe for shared screen states: loading overlays,
 * load failure, blank and refresh states, network and load completion, captcha and device-change
 * flags, toast text and several account and token conditions. Subclasses set values on these
 * channels, and the hosting view observes them through the getters. Each getter returns the field
 * itself, which is never reassigned here, so every caller shares one instance per ViewModel.
 */
package com.quariria.fawcar.digitalkey.base.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

@SuppressWarnings("WeakerAccess")
public class BaseViewModel extends ViewModel {

    /**
     * Carries the message text itself as the value, and holds no value until a subclass or caller
     * sets one.
     */
    private MutableLiveData<String> toastMessage = new MutableLiveData<>();

    /**
     * 显示整页加载
     */
    private MutableLiveData<Boolean> showGlobalLoading = new MutableLiveData<>();

    /**
     * 显示局部加载动画
     */
    private MutableLiveData<Boolean> showCoverLoading = new MutableLiveData<>();

    private MutableLiveData<Boolean> showLoadingFailed = new MutableLiveData<>();

    private MutableLiveData<Boolean> showBlankView = new MutableLiveData<>();

    /**
     * Item刷新动画
     */
    private MutableLiveData<Boolean> showRefresh = new MutableLiveData<>();

    private MutableLiveData<Boolean> netWorkStatus = new MutableLiveData<>();

    private MutableLiveData<Boolean> loadComplete = new MutableLiveData<>();

    private MutableLiveData<Boolean> checkImageCaptcha = new MutableLiveData<>();

    private MutableLiveData<Boolean> deviceChange = new MutableLiveData<>();

    /**
     * Like toastMessage, the four String channels from here down carry text with each event, where
     * the Boolean channels above only carry an on/off state.
     */
    private MutableLiveData<String> tokenDisabled = new MutableLiveData<>();

    private MutableLiveData<String> tokenExpired = new MutableLiveData<>();

    private MutableLiveData<String> accountFreeze = new MutableLiveData<>();

    private MutableLiveData<String> userNotExist = new MutableLiveData<>();

    /**
     * The getters hand out the MutableLiveData rather than a read-only LiveData, so both observers
     * and any caller holding the ViewModel can set values.
     */
    public MutableLiveData<String> getAccountFreeze() {
        return accountFreeze;
    }

    public MutableLiveData<Boolean> getCheckImageCaptcha() {
        return checkImageCaptcha;
    }

    public MutableLiveData<Boolean> getCoverLoading() {
        return showCoverLoading;
    }

    public MutableLiveData<Boolean> getDeviceChange() {
        return deviceChange;
    }

    public MutableLiveData<Boolean> getLoadComplete() {
        return loadComplete;
    }

    public MutableLiveData<Boolean> getNetWorkStatus() {
        return netWorkStatus;
    }

    public MutableLiveData<Boolean> getShowBlankView() {
        return showBlankView;
    }

    public MutableLiveData<Boolean> getShowGlobalLoading() {
        return showGlobalLoading;
    }

    public MutableLiveData<Boolean> getShowLoadingFailed() {
        return showLoadingFailed;
    }

    public MutableLiveData<Boolean> getShowRefresh() {
        return showRefresh;
    }

    public MutableLiveData<String> getToastMessage() {
        return toastMessage;
    }

    public MutableLiveData<String> getTokenDisabled() {
        return tokenDisabled;
    }

    public MutableLiveData<String> getTokenExpired() {
        return tokenExpired;
    }

    public MutableLiveData<String> getUserNotExist() {
        return userNotExist;
    }
}
