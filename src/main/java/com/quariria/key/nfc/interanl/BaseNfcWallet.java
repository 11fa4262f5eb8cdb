/*
 * Base class for every wallet the entry class routes to. Subclasses implement four key operations
 * that report through a callback. wrapCallback logs the raw response, then on the main thread maps
 * its code and message through NfcErrorCode and forwards it. checkPrecondition builds a response
 * whose code shows whether the SDK is ready and the network is up.
 */
package com.quariria.key.nfc.interanl;

import com.google.gson.Gson;
import com.quariria.key.app.AppContextHolder;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.utils.NfcErrorCode;
import com.quariria.key.tools.MainHandler;
import com.quariria.key.tools.NetTool;

import java.util.Map;

public abstract class BaseNfcWallet {

    public abstract void addKey(final Map<String, String> param, final QuaririaNfcCallback callback);

    public abstract void canAddKey(final Map<String, String> param, final QuaririaNfcCallback callback);

    public abstract void deleteKey(final Map<String, String> param, final QuaririaNfcCallback callback);

    public abstract void getKeyInfo(final Map<String, String> param, final QuaririaNfcCallback callback);

    /**
     * The wrapper changes the same response object in place, and the caller's callback always runs
     * on the main thread, whichever thread delivered the result.
     */
    protected final QuaririaNfcCallback wrapCallback(final QuaririaNfcCallback callback) {
        return new QuaririaNfcCallback() {
            @Override
            public void onResult(final NfcApiResponse response) {

                LogUtils.i(this, "原始执行结果：" + new Gson().toJson(response));

                // 在主线程中转换响应码和响应消息后回调
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // Translation runs after logging, so the log shows the raw code and
                        // message, not the mapped ones.
                        NfcErrorCode.ErrorInfo errorInfo =
                                NfcErrorCode.getErrorMsg(response.getCode(), response.getMessage());
                        response.setCode(errorInfo.code);
                        response.setMessage(errorInfo.message);
                        callback.onResult(response);
                    }
                });
            }
        };
    }

    /**
     * Returns code 0 when both checks pass. SDK readiness is checked first, so an uninitialised
     * SDK with no network yields 20007, not 20006; callers should test isSuccess before going on.
     */
    protected NfcApiResponse checkPrecondition() {

        NfcApiResponse response = new NfcApiResponse();

        // SDK未就绪
        if (!InitBusiness.isSdkReady()) {
            response.setCode(20007);
            return response;
        }

        // 网络不可用
        if (!NetTool.isNetOK(AppContextHolder.getContext())) {
            response.setCode(20006);
        }

        return response;
    }
}
