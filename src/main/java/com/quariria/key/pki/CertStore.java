/*
 * Checks for stored per-VIN data of numbered types by calling generateKey with the type number. A
 * result counts as present only when it is successful and its data is non-null. isValidCert
 * requires type 1 plus either type 2 or type 3, types 4 to 6 are checked publicly, and readType6
 * returns the raw type 6 data. Each check makes its own generateKey call, so one isValidCert call
 * makes two or three of them, since the || stops once type 2 is found.
 */
package com.quariria.key.pki;

import com.quariria.key.helper.DKTAHelper;
import com.quariria.key.result.ApiResult;

/**
 * 证书容器
 */
public final class CertStore {
    /**
     * 证书(type1是否存在)
     */
    private static boolean existsType1(String vin) {
        // Three outcomes count as absent: code -3, any other unsuccessful result, and a successful
        // result whose data is null.
        ApiResult apiResult = DKTAHelper.getInstance().generateKey(vin, 1);
        if (apiResult.getCode() == -3) {
            return false;
        }
        if (!apiResult.isSuccess()) {
            return false;
        }
        return apiResult.getData() != null;
    }

    /**
     * 证书(type2是否存在)
     */
    private static boolean existsType2(String vin) {
        ApiResult apiResult = DKTAHelper.getInstance().generateKey(vin, 2);
        if (apiResult.getCode() == -3) {
            return false;
        }
        if (!apiResult.isSuccess()) {
            return false;
        }
        return apiResult.getData() != null;
    }

    /**
     * 证书(type3是否存在)
     */
    private static boolean existsType3(String vin) {
        ApiResult apiResult = DKTAHelper.getInstance().generateKey(vin, 3);
        if (apiResult.getCode() == -3) {
            return false;
        }
        if (!apiResult.isSuccess()) {
            return false;
        }
        return apiResult.getData() != null;
    }

    /**
     * 证书(type4是否存在)
     */
    public static boolean existsType4(String vin) {
        // Uses the same three-way check as the private helpers, with type 4; unlike types 1 to 3,
        // this check and those for types 5 and 6 are public.
        ApiResult apiResult = DKTAHelper.getInstance().generateKey(vin, 4);
        if (apiResult.getCode() == -3) {
            return false;
        }
        if (!apiResult.isSuccess()) {
            return false;
        }
        return apiResult.getData() != null;
    }

    /**
     * 证书(type5是否存在)
     */
    public static boolean existsType5(String vin) {
        ApiResult apiResult = DKTAHelper.getInstance().generateKey(vin, 5);
        if (apiResult.getCode() == -3) {
            return false;
        }
        if (!apiResult.isSuccess()) {
            return false;
        }
        return apiResult.getData() != null;
    }

    /**
     * 证书(type6是否存在)
     */
    public static boolean existsType6(String vin) {
        ApiResult apiResult = DKTAHelper.getInstance().generateKey(vin, 6);
        if (apiResult.getCode() == -3) {
            return false;
        }
        if (!apiResult.isSuccess()) {
            return false;
        }
        return apiResult.getData() != null;
    }

    /**
     * 读取 type6 数据, 失败时返回空数组
     */
    public static byte[] readType6(String vin) {
        // Unlike existsType6, a successful result with null data is returned as null rather than
        // as the empty array, and the cast requires this type's data to be a byte array.
        ApiResult apiResult = DKTAHelper.getInstance().generateKey(vin, 6);
        return apiResult.isSuccess() ? (byte[]) apiResult.getData() : new byte[]{};
    }

    /**
     * 是否是合法的证书
     */
    public static boolean isValidCert(String vin) {
        //Type1一定要有，然后不论是Type2 还是Type3
        return existsType1(vin) && (existsType2(vin) || existsType3(vin));
    }
}
