/*
 * Provisions the certificates for a vehicle identified by its vin. ensureCertificates makes sure
 * the root and vehicle-OEM certificates are valid and that a type-5 certificate exists, and
 * downloads whichever is missing. downloadCertificatesForKey first checks the network, then
 * verifies the stored certificates and moves on to the user certificate. Each HTTP reply is
 * handled by a listener class that parses the JSON and hands the certificates to CertInstaller,
 * which reports through the given QuaririaCallback.
 */
package com.quariria.key.pki;

import android.content.Context;
import android.util.Base64;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.VehicleMacFetcher;
import com.quariria.key.cache.AppContextCache;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.response.bean.KeyStatusBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.secure.cert.info.CertInfo;
import com.quariria.key.helper.DKTAHelper;
import com.quariria.key.result.ApiResult;
import com.quariria.key.sdk.SDKInfo;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.NetTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于业务流程中下载相应的证书
 */
public final class PkiCertDownloader {
    /**
     * Requests certificate types 1, 2 and 3 in one call. VehicleCertListener moves the type-1
     * entry to the front before installing the list.
     */
    private void downloadRootCertificates(String vin, QuaririaCallback callback) {
        List<Integer> rootTypes = new ArrayList<>();
        rootTypes.add(1);
        rootTypes.add(2);
        rootTypes.add(3);
        RequestCenter.downloadRootOEMCertificate(rootTypes, new VehicleCertListener(callback, vin));
    }

    /**
     * After a root download this method calls itself again, so the type-5 check only runs once the
     * roots are valid. Example: with nothing stored, the first pass downloads the roots. The
     * second pass finds no type 5, requests it, and that result goes straight to the caller.
     */
    public final void ensureCertificates(final String vin, final QuaririaCallback callback) {
        if (CertStore.isValidCert(vin) && CertStore.existsType5(vin)) {
            LogUtils.d("PKICertDownloader", "已有SE-ROOT, ROOT, VEHICLE-OEM Cert");
            callback.onSuccess();
            return;
        }
        // Roots come first because the type-5 branch below is reached only on a later pass, after
        // they are valid.
        if (!CertStore.isValidCert(vin)) {
            LogUtils.d("PKICertDownloader", "没有ROOT, VEHICLE-OEM Cert，准备下载...");
            downloadRootCertificates(vin, new QuaririaCallback() {
                @Override
                public void onSuccess() {
                    ensureCertificates(vin, callback);
                }

                @Override
                public void onError(QuaririaException e) {
                    callback.onError(e);
                }
            });
            return;
        }
        if (!CertStore.existsType5(vin)) {
            CertInfo certInfo = new CertInfo();
            // The name is phone brand and model with their dots removed, plus the first 8 hex
            // digits of the SDK channel bytes. This leaves the only dots as separators. The
            // channel must encode to at least 4 bytes, or substring throws.
            certInfo.certName = "M." + SDKInfo.getPhoneBrand().replace(".", "")
                    + "." + SDKInfo.getPhoneModel().replace(".", "")
                    + "." + ByteTools.hexBytes2String(DKTAHelper.getInstance().getSdkChannel().getBytes()).substring(0, 8);
            LogUtils.e("PKICertDownloader", "生成SeRoot CertificateInfo==" + certInfo.certName);
            LogUtils.e("PKICertDownloader", "没有SERoot证书，准备下载");
            // 生成SE-ROOT CSR
            ApiResult apiResult = DKTAHelper.getInstance().generateCSR(vin,
                    5, certInfo);

            // If the CSR cannot be generated, the helper's error code is passed on and nothing is
            // requested.
            if (!apiResult.isSuccess()) {
                callback.onError(new QuaririaException(apiResult.getCode()));
            } else {
                // 下载SE-ROOT证书
                RequestCenter.downloadSeRootCertWithCSR(
                        Base64.encodeToString((byte[]) apiResult.getData(), Base64.NO_WRAP),
                        new SeRootCertListener(callback, vin));
            }
        }
    }

    /**
     * Generates a type-6 CSR and sends it in one request together with the caller's OEM CSR, both
     * Base64-encoded without line breaks. DeviceCertListener stores the key slot and installs the
     * returned certificates.
     */
    public final void downloadVehicleAndDeviceCertificates(String vin, byte[] oemCSR,
                                                           CertInfo certInfo, QuaririaCallback callback) {
        // 生成DeviceCsr
        ApiResult apiResult = DKTAHelper.getInstance().generateCSR(vin,
                6, certInfo);
        if (!apiResult.isSuccess()) {
            callback.onError(new QuaririaException(apiResult.getCode()));
        } else {
            // 根据oemCsr和deviceCsr下载车端和设备证书
            RequestCenter.downloadVehicleAndDeviceCertsWithDVCSR(
                    vin,
                    Base64.encodeToString(oemCSR, Base64.NO_WRAP),
                    Base64.encodeToString((byte[]) apiResult.getData(), Base64.NO_WRAP),
                    new DeviceCertListener(callback, vin));
        }
    }

    /**
     * Looks up the vehicle MAC first. Once that lookup succeeds, UserCertDownloadCallback
     * generates the CSR and requests the certificate.
     */
    public final void downloadUserCertificate(String vin, CertInfo certInfo, QuaririaCallback callback) {
        VehicleMacFetcher.fetchMacByVin(vin, new UserCertDownloadCallback(vin, certInfo, callback));
    }

    public final void downloadCertificatesForKey(final String vin, final KeyStatusBean keyStatus, final QuaririaCallback callback) {
        // 是否需要网络链接
        Context context = InitBusiness.getContext();
        if (context == null) {
            AppContextCache.getInstance();
            context = AppContextCache.getContext();
        }

        // None of the downloads can run without a network, so this fails early with NETWORK_ERROR.
        if (!NetTool.isNetOK(context)) {
            LogUtils.e("PKICertDownloader", "证书不全且没有可用网络，连接失败...");
            callback.onError(new QuaririaException(QuaririaErrorCode.NETWORK_ERROR));
            return;
        }

        // 检查证书
        if (!CertStore.isValidCert(vin)) {
            // Downloads the roots, then restarts this method so that the network check and the
            // root check both run again before verification.
            LogUtils.e("PKICertDownloader", "缺少ROOT、VEHICLE_OEM证书，开始下载...");
            // 若 ROOT、VEHICLE_OEM证书不存在或不可用，则重新下载
            downloadRootCertificates(vin, new QuaririaCallback() {
                @Override
                public void onSuccess() {
                    LogUtils.d("PKICertDownloader", "ROOT、VEHICLE_OEM证书，下载成功...");
                    downloadCertificatesForKey(vin, keyStatus, callback);
                }

                @Override
                public void onError(QuaririaException e) {
                    callback.onError(e);
                }
            });
            return;
        }

        // With the roots valid, CertVerifier checks the key status. CertVerifyListener then either
        // downloads the user certificate or reports the failure.
        new CertVerifier().verify(vin, keyStatus, new CertVerifyListener(this, vin, callback));
    }
}
