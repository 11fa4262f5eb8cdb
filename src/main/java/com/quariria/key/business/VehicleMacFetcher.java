/*
 * Fetches a vehicle's Bluetooth MAC from the server by VIN and stores it in SPHelper under the VIN
 * as key. The callback only ever receives onSuccess, and exactly once per call. That happens at
 * once when the VIN is empty or a value is already stored; otherwise it happens after the request
 * ends, on every success, parse-error or failure path. With a stored value, the request still runs
 * and overwrites it without calling back again.
 */
package com.quariria.key.business;

import com.google.gson.Gson;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.request.GetVehicleInfoRequest;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.http.response.bean.VehicleInfoBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.SPHelper;
import com.quariria.key.util.TextUtils;

public class VehicleMacFetcher {
    /**
     * The class lock covers only starting the request; responses are handled later, outside it.
     */
    public synchronized static void fetchMacByVin(final String vin, final QuaririaCallback
            callback) {
        // An empty VIN is not treated as an error: the caller gets onSuccess and no request is
        // made.
        if (!TextUtils.isNotEmpty(vin)) {
            LogUtils.d(VehicleMacFetcher.class.getSimpleName(), "Vin is empty!!");
            callback.onSuccess();
            return;
        }
        // Any non-empty stored value for this VIN counts as cached.
        final boolean hasCached = TextUtils.isNotEmpty(SPHelper.getIns(InitBusiness.getContext()).getValue(vin));

        LogUtils.d(VehicleMacFetcher.class.getSimpleName(), "" + hasCached);

        // The caller can go on with the stored MAC right away; the request below still runs to
        // refresh it, and hasCached keeps later paths from calling back a second time.
        if (hasCached) {
            callback.onSuccess();
        }
        GetVehicleInfoRequest request = new GetVehicleInfoRequest(vin);
        RequestCenter.getVehicleInfoByVin(request, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                SimpleResponse response = (SimpleResponse) responseObj;
                if (response != null) {
                    String rspStr = response.getClearJson();
                    LogUtils.d("" + rspStr);
                    try {
                        Gson gson = new Gson();
                        // A null result from Gson makes the bleMac access throw, and the catch
                        // handles it like a parse failure: nothing is stored and only an uncached
                        // call gets onSuccess.
                        VehicleInfoBean vehicleInfoBean = gson.fromJson(rspStr, VehicleInfoBean
                                .class);
                        LogUtils.d("save mac:" + vehicleInfoBean.bleMac);
                        // Overwrites any earlier value for this VIN with the bleMac the server
                        // returned.
                        SPHelper.getIns(InitBusiness.getContext()).setValue(vin, vehicleInfoBean.bleMac);
                    } catch (Exception e) {
                        if (!hasCached) {
                            callback.onSuccess();
                        }
                        return;
                    }
                    if (!hasCached) {
                        callback.onSuccess();
                    }
                    return;
                }
                LogUtils.d("通过Vin号获取车辆信息Response为空");
                if (!hasCached) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(OkHttpException failuerException) {
                // The null check here only guards the log message; the callback rule is the same
                // as for the other paths.
                LogUtils.d("" + (failuerException == null ? "" : failuerException.getErrorMessage()));
                if (!hasCached) {
                    callback.onSuccess();
                }
            }
        });
    }
}
