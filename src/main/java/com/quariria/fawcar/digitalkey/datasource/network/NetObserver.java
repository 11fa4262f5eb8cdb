/*
 * Base RxJava Observer for network calls that keeps a BaseViewModel's UI state in step with one
 * request; subclasses supply only onNext. The serviceType picks which loading holder onSubscribe
 * turns on and which one onComplete or onError turns off. On error, loading is cleared first, then
 * selected ApiException codes are posted to dedicated view-model events. Last, toast text from
 * NetErrorMsg is posted unless the type is SILENT. Streams composed with AppHttpCompose deliver
 * these callbacks on the main thread.
 */
package com.quariria.fawcar.digitalkey.datasource.network;

import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.custom.LogUtils;
import com.quariria.library.network.exception.ApiException;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class NetObserver<T> implements Observer<T> {


    /**
     * A source-only marker with no value list: it documents the constants below, but the compiler
     * accepts any int. An unknown value changes no flag on subscribe or complete, though
     * processLoading still sets loadComplete on error.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SERVICE_TYPE {
    }

    public static final String TAG = "NetObserver";

    public static final int NONE = -1;//不需要加载动画
    public static final int COVER = 18; // 覆盖
    public static final int SILENT = 17; // 静默
    public static final int DEFAULT = 16; // 默认
    public static final int LOAD_MORE = 20; // 加载更多的服务
    public static final int REFRESH = 19; // 刷新的服务
    public static final int RETRY = 21; // 重试

    private BaseViewModel viewModel;

    private int serviceType;

    public NetObserver(BaseViewModel viewModel, @SERVICE_TYPE int type) {
        this.viewModel = viewModel;
        serviceType = type;
    }

    /**
     * Defaults to DEFAULT, so the global loading indicator shows while the request is active.
     */
    public NetObserver(BaseViewModel viewModel) {
        this.viewModel = viewModel;
        this.serviceType = DEFAULT;
    }


    @Override
    public void onSubscribe(Disposable b) {


        // Only COVER, DEFAULT and RETRY show an indicator here; REFRESH shows nothing on subscribe
        // yet has its refresh flag cleared on completion.
        switch (serviceType) {
            case LOAD_MORE:
                break;

            case COVER:
                viewModel.getCoverLoading().setValue(true);

                break;

            case REFRESH:

                break;
            case DEFAULT:
                viewModel.getShowGlobalLoading().setValue(true);

                break;
            case RETRY:
                viewModel.getShowGlobalLoading().setValue(true);
                break;

            case SILENT:
                break;

            default:
        }

    }

    @Override
    public abstract void onNext(T value);


    @Override
    public void onError(Throwable throwable) {
        LogUtils.d(TAG, "@@@@@@@@   NetObserver Exception Start    @@@@@@@@");
        LogUtils.d(TAG, "@@@@@@@@   NetObserver Exception Msg" + ":" + throwable.getMessage());
        LogUtils.d(TAG, "@@@@@@@@   NetObserver Exception End    @@@@@@@@");
        // Indicators are cleared before any error event or toast is posted.
        processLoading();
        processServiceErrorCode(throwable);
        processErrorMsg(throwable);
    }


    @Override
    public void onComplete() {

        // Mirrors onSubscribe and also clears showRefresh for REFRESH; it never sets loadComplete,
        // so that flag is raised only on error.
        switch (serviceType) {
            case LOAD_MORE:
                break;

            case COVER:
                viewModel.getCoverLoading().setValue(false);
                break;

            case REFRESH:
                viewModel.getShowRefresh().setValue(false);
                break;
            case DEFAULT:
                viewModel.getShowGlobalLoading().setValue(false);

                break;
            case RETRY:
                viewModel.getShowGlobalLoading().setValue(false);
                break;
            case SILENT:
                break;
            default:
        }
    }

    /**
     * 基于状态来处理加载效果
     */
    private void processLoading() {
        // NONE (-1) skips everything below, including loadComplete; every other type, even an
        // unknown one, first sets loadComplete to true.
        if (serviceType == NONE)
            return;

        viewModel.getLoadComplete().setValue(true);

        switch (serviceType) {
            case LOAD_MORE:
                viewModel.getLoadComplete().setValue(true);
                break;

            case COVER:
                viewModel.getCoverLoading().setValue(false);
                break;

            case REFRESH:
                viewModel.getShowRefresh().setValue(false);
                break;
            case DEFAULT:
            case RETRY:
                viewModel.getShowGlobalLoading().setValue(false);
                break;

            case SILENT:
                break;
            default:
        }
    }

    /**
     * 对于服务状态编码的解析
     */
    private void processServiceErrorCode(Throwable throwable) {
        if (throwable instanceof ApiException) {
            switch (((ApiException) throwable).getErrorCode()) {
                // Code 2001 lands here, and NetErrorMsg returns empty toast text for the same
                // value.
                case NetErrorCode.NO_TOKEN_ID:
                    viewModel.getTokenDisabled().setValue(throwable.getMessage());
                    break;
                case NetErrorCode.TOKEN_IS_TIME_OUT:
                    viewModel.getTokenExpired().setValue(throwable.getMessage());
                    break;
                case NetErrorCode.USER_NO_EXIST:
                    // An error whose message is exactly this text posts no userNotExist event. The
                    // return leaves only this method, so onError still posts the toast with that
                    // message unless the type is SILENT.
                    if(throwable.getMessage()!=null && "手机号未注册".equals(throwable.getMessage())){
                        return;
                    }
                    viewModel.getUserNotExist().setValue(throwable.getMessage());
                    break;
                case NetErrorCode.ACCOUNT_IS_FREEZE:
                    viewModel.getAccountFreeze().setValue(throwable.getMessage());
                    break;

                case NetErrorCode.GET_SMS_THREE_TIMES:
                    // Posts true, not the error message, to prompt the image-captcha step.
                    viewModel.getCheckImageCaptcha().setValue(true);
                    break;
                case NetErrorCode.DEVICE_CHANGE:
                    viewModel.getDeviceChange().setValue(true);
                    break;
                default:
                    break;
            }
        }

    }


    private void processErrorMsg(Throwable throwable) {
        // NONE is not SILENT, so it still posts a toast; the text is empty for suppressed codes
        // and null when the throwable has no message.
        if (serviceType != SILENT)
            viewModel.getToastMessage().setValue(NetErrorMsg.getErrorToastMsg(throwable));
    }
}
