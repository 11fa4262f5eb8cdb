/*
 * Wraps the SDK's security provider behind per-VIN calls that return ApiResult values or plain
 * fields. Every key operation first builds a seed with buildSeed: the cached vck data key from
 * CacheManager plus the VIN. Some methods pass that seed straight to the provider (store, sign,
 * certificates, sessions, auth). Others run it through decryptData and read fields at fixed
 * offsets of the decrypted buffer: start time at 38, end time at 54, a VIN fragment at 119, style
 * at 130, key id at 131 and entries from 147. The provider comes from ProviderManager on each
 * call, and the class keeps no key state of its own.
 */
package com.quariria.key.helper;

import android.content.Context;
import android.text.TextUtils;

import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.vehicle.DigitalKeyChecker;
import com.quariria.key.business.vehicle.VehicleRegistry;
import com.quariria.key.cache.CacheManager;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.helper.init.InitCallback;
import com.quariria.key.helper.error.ErrorCode;
import com.quariria.key.result.ApiResult;
import com.quariria.key.pki.bean.CertData;
import com.quariria.key.pki.CertStore;
import com.quariria.key.security.provider.KeyData;
import com.quariria.key.security.provider.ProviderManager;
import com.quariria.key.security.provider.ProviderResult;
import com.quariria.key.secure.cert.info.CertInfo;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.DKString;
import com.quariria.key.tools.StringUtils;

import java.io.UnsupportedEncodingException;

public final class DKTAHelper {

  /**
   * Volatile so the double-checked lock in getInstance never hands out a partly built object to
   * another thread.
   */
  private static volatile DKTAHelper instance;

  private DKTAHelper() {}

  public static String getSdkVersion() {
    return ProviderManager.getInstance().getProvider().getSdkInfo().getSdkVersion();
  }

  public static boolean isSdkSupported(Context paramContext) {
    return ProviderManager.getInstance().getProvider().isSupported(paramContext);
  }

  /**
   * The first null check skips locking once the instance exists, and the second check inside the
   * lock keeps two racing threads from each creating one.
   */
  public static DKTAHelper getInstance() {
    if(instance == null) {
      synchronized(DKTAHelper.class) {
        if(instance == null) {
          instance = new DKTAHelper();
        }
      }
    }

    return instance;
  }

  public static String getSdkBuild() {
    return ProviderManager.getInstance().getProvider().getSdkInfo().getSdkBuild();
  }

  /**
   * A null callback throws at once, while an empty string is reported through the callback as
   * failure 3000. Otherwise ProviderManager.prepare runs before getProvider().init, so the
   * provider is prepared before it is initialised.
   */
  public static void init(Context paramContext, String paramString,
                          InitCallback initCallback) {
    if(initCallback == null) {
      throw new IllegalArgumentException("the callback can\'t be null");
    } else {
      if(TextUtils.isEmpty(paramString)) {
        initCallback.onFailure(3000);
      } else {
        ProviderManager.getInstance().prepare();
        ProviderManager.getInstance().getProvider().init(paramContext, initCallback);
      }

    }
  }

  public static String getSdkChannel() {
    return ProviderManager.getInstance().getProvider().getSdkInfo().getSdkChannel();
  }

  public static String getSeVersion() {
    return ProviderManager.getInstance().getProvider().getSdkInfo().getSeVersion();
  }

  /**
   * Decrypts the key data and, if it holds at least 147 bytes, hex-encodes the 16 bytes at offsets
   * 131 through 146. Shorter or undecryptable data logs an error and gives an empty string.
   */
  private String getKeyId(String paramString) {
    byte[] vckBuffer = decryptData(loadKeyData(paramString));
    LogUtils.v("DKTAHelper", "getKeyId length : " + (vckBuffer == null ? 0 : vckBuffer.length));
    byte[] keyId = new byte[16];
    if(vckBuffer != null && vckBuffer.length >= 147) {
      System.arraycopy(vckBuffer, 131, keyId, 0, 16);
      return ByteTools.hexBytes2String(keyId);
    }
    LogUtils.e("DKTAHelper", "获取到的钥匙信息不合法");
    return "";
  }

  /**
   * Throws IllegalArgumentException while the cache has no vck data key, so every caller fails
   * until that key is set; callers that wrap in try/catch turn this into a failed ApiResult.
   */
  private static byte[] loadKeyData(String paramString) {
    String vckDataCacheKey = CacheManager.getInstance().getVckDataCacheKey();
    if(TextUtils.isEmpty(vckDataCacheKey)) {
      throw new IllegalArgumentException("you must init sdk first");
    } else {
      return buildSeed(paramString, vckDataCacheKey);
    }
  }

  /**
   * Returns the same seed bytes as loadKeyData with no decryption; the provider methods that take
   * it do their own work on it.
   */
  private byte[] loadKeyBytes(String paramString) {
    byte[] vckBuffer = loadKeyData(paramString);
    return vckBuffer;
  }

  /**
   * Gives 0 when hasKey is false or decryption yields null; otherwise reads the 16 bytes at offset
   * 54, trims them and converts them with StringUtils.dateToStamp. The key data is decrypted twice
   * here, once inside hasKey and once below.
   */
  public final long getKeyEndTime(String paramString) {
    if(!hasKey(paramString)) {
      return 0L;
    } else {
      byte[] vckBuffer = decryptData(loadKeyData(paramString));
      if(vckBuffer == null) {
        return 0L;
      } else {
        byte[] timeData = new byte[16];
        System.arraycopy(vckBuffer, 54, timeData, 0, 16);
        String keyEndTimeText = ByteTools.bytesToString(timeData).trim();
        // For the trimmed text "abcdefghijklmnop" this builds "abcd:ef:gh jk:lm:no": the character
        // at index 8 and the last character are dropped. Text shorter than 13 characters makes
        // substring throw, and nothing here catches it.
        String endTime =
          keyEndTimeText.substring(0, 4) + ":" + keyEndTimeText.substring(4, 6) + ":" + keyEndTimeText.substring(6, 8) + " " +
          keyEndTimeText.substring(9, 11) + ":" + keyEndTimeText.substring(11, 13) + ":" + keyEndTimeText.substring(13, keyEndTimeText.length() - 1);
        return StringUtils.dateToStamp(endTime);
      }
    }
  }

  /**
   * True only when decryption returns a non-empty array; many public methods use this as their
   * existence check before touching the provider.
   */
  public final boolean hasKey(String paramString) {
    byte[] vckBuffer = decryptData(loadKeyData(paramString));
    return vckBuffer != null && vckBuffer.length > 0;
  }

  /**
   * A null provider result becomes a failure with a fixed message, and a non-success result keeps
   * the provider's code and message. Any exception, including the uninitialised-cache one, becomes
   * failWithError.
   */
  public final ApiResult queryCertificate(String paramString) {
    try {
      byte[] buffer = loadKeyBytes(paramString);
      ProviderResult result = ProviderManager.getInstance().getProvider().queryCertificate(buffer);
      if(result == null) {
        return (new ApiResult()).failWithError("本安全方案，无本地证书需要删除");
      } else {
        return result.isSuccess() ?
          (new ApiResult()).successWithData(result.getData())
          : (new ApiResult()).failWithCode(result.getCode()).setMessage(result.getMessage());
      }
    } catch(Exception e) {
      e.printStackTrace();
      return (new ApiResult()).failWithError(e.getMessage());
    }
  }

  /**
   * Looks up the connector registered under the given string. With no vehicle property, the string
   * itself is used as the VIN. An invalid property gives an empty id, and a valid one uses the
   * property's VIN, which must be non-empty.
   */
  public final String getKeyIdFromVehicle(String paramString) {
    QuaririaVehicleProperty quaririaVehicleProperty = ((VehicleConnector) VehicleRegistry
      .getConnectorMap()
      .get(paramString)).getVehicleProperty();
    if(quaririaVehicleProperty == null) {
      return getKeyId(paramString);
    } else if(DigitalKeyChecker.isInvalid(quaririaVehicleProperty)) {
      return "";
    } else {
      String vin = quaririaVehicleProperty.getVin();
      return TextUtils.isEmpty(vin) ? "" : getKeyId(vin);
    }
  }

  /**
   * Missing keys report UN_EXIST_KEY. A provider failure is also mapped to UN_EXIST_KEY rather
   * than the provider's own code.
   */
  public final ApiResult queryKeyState(String paramString) {
    if(!hasKey(paramString)) {
      return (new ApiResult()).failWithCode(ErrorCode.UN_EXIST_KEY.getCode());
    } else {
      byte[] keyBytes = loadKeyData(paramString);
      ProviderManager.getInstance().getProvider();
      ProviderResult result = ProviderManager.getInstance().getProvider().queryKeyState(keyBytes);
      return result.isSuccess() ?
        new ApiResult().successWithData(result.getData())
        : new ApiResult().failWithCode(ErrorCode.UN_EXIST_KEY.getCode());
    }
  }

  /**
   * Reads the decrypted byte at offset 130 as unsigned, so 0xFF gives 255. Returns -1 only when
   * decryption yields null or an empty array.
   */
  public final int getKeyStyle2(String paramString) {
    byte[] vckBuffer = decryptData(loadKeyData(paramString));
    if(vckBuffer != null && vckBuffer.length > 0) {
      return vckBuffer[130] & 255;
    }
    LogUtils.e("DKTAHelper", "getKeyStyle() return -1 ");
    return -1;
  }

  /**
   * Static, and needs no seed: the VIN goes directly to the provider. It maps the result the same
   * way as queryCertificate.
   */
  public static ApiResult getCertificateByVin(String paramVin) {
    try {
      ProviderResult result = ProviderManager.getInstance().getProvider().queryCertificateByVin(paramVin);

      if(result == null) {
        return (new ApiResult()).failWithError("本安全方案无本地证书需要删除");
      } else {
        return result.isSuccess() ? (
          new ApiResult()).successWithData(result.getData())
          : (new ApiResult()).failWithCode(result.getCode()).setMessage(result.getMessage());
      }
    } catch(Exception e) {
      e.printStackTrace();
      return (new ApiResult()).failWithError(e.getMessage());
    }
  }

  /**
   * Sends the raw seed and the Bluetooth MAC bytes to the provider. Failures keep the provider's
   * code and message, and exceptions become failWithError.
   */
  public final ApiResult requestAuthWithKeyData(String vin, byte[] bluetoothMacBuffer) {
    try {
      ProviderResult result = ProviderManager.getInstance().getProvider().requestAuthWithKeyData(loadKeyBytes(vin), bluetoothMacBuffer);
      return result.isSuccess() ?
        (new ApiResult())
          .successWithData(result.getData())
        : (
          new ApiResult()).failWithCode(result.getCode()).setMessage(result.getMessage());
    } catch(Exception e) {
      e.printStackTrace();
      return (new ApiResult()).failWithError(e.getMessage());
    }
  }

  /**
   * Mirrors getKeyEndTime but reads the 16 bytes at offset 38 and logs the text before parsing it.
   */
  public final long getKeyStartTime(String paramString) {
    if(!hasKey(paramString)) {
      return 0L;
    } else {
      byte[] vckBuffer = decryptData(loadKeyData(paramString));
      if(vckBuffer == null) {
        return 0L;
      } else {
        byte[] timeData = new byte[16];
        System.arraycopy(vckBuffer, 38, timeData, 0, 16);
        String keyStartTimeText = ByteTools.bytesToString(timeData).trim();

        LogUtils.d("DKTAHelper", "钥匙开始时间timeData："
          + ">>>>>>："
          + keyStartTimeText);

        // Same slicing as the end time: index 8 and the final character of the trimmed text are
        // skipped, and colons and a space are inserted between the pieces.
        String startTime =
          keyStartTimeText.substring(0, 4)
            + ":"
            + keyStartTimeText.substring(4, 6)
            + ":"
            + keyStartTimeText.substring(6, 8)
            + " "
            + keyStartTimeText.substring(9, 11)
            + ":"
            + keyStartTimeText.substring(11, 13)
            + ":"
            + keyStartTimeText.substring(13, keyStartTimeText.length() - 1);

        return StringUtils.dateToStamp(startTime);
      }
    }
  }

  /**
   * Bundles the three buffers into a KeyData and stores it under the VIN's seed. Success carries
   * no data, and a failure carries only the provider's code, not its message.
   */
  public final ApiResult storeKey(String vin, byte[] keyBuffer, byte[] stFlowBuffer,
                                  byte[] vckInfoBuffer) {
    try {
      KeyData keyData = new KeyData();
      keyData.setKey(keyBuffer);
      keyData.setStFlow(stFlowBuffer);
      keyData.setVckInfo(vckInfoBuffer);
      LogUtils.d("DKTAHelper", "存储钥匙");
      ProviderResult result = ProviderManager.getInstance().getProvider().storeKey(loadKeyData(vin), keyData);
      if(result.isSuccess()) {
        return (new ApiResult()).markSuccess();
      } else {
        return (new ApiResult()).failWithCode(result.getCode());
      }
    } catch(Exception e) {
      e.printStackTrace();
      return (new ApiResult()).failWithError(e.getMessage());
    }
  }

  /**
   * Uses the same provider signData call as signData, with the vck info buffer as the message. A
   * failure keeps only the provider's message, not its code.
   */
  public final ApiResult verifyKey(String vin, byte[] vckInfoBuffer) {
    try {
      byte[] keyBuffer = loadKeyData(vin);
      ProviderResult result = ProviderManager.getInstance().getProvider().signData(keyBuffer, vckInfoBuffer);
      return result.isSuccess() ?
        (new ApiResult()).successWithData(result.getData())
        : (new ApiResult()).failWithError(result.getMessage());
    } catch(Exception e) {
      e.printStackTrace();
      return (new ApiResult()).failWithError(e.getMessage());
    }
  }

  /**
   * The VIN is logged only after DKString.captchaString has processed it; the raw seed is then
   * passed for certificate-based auth.
   */
  public final ApiResult requestAuthWithCert(String vinNumber) {
    try {
      LogUtils.d("DKTAHelper", "requestAuthWithCert vin ====" + DKString.captchaString(vinNumber));
      byte[] keyBuffer = loadKeyBytes(vinNumber);
      ProviderResult result = ProviderManager.getInstance().getProvider().requestAuthWithCert(keyBuffer);
      return result.isSuccess() ?
        new ApiResult().successWithData(result.getData())
        : new ApiResult().failWithCode(result.getCode()).setMessage(result.getMessage());
    } catch(Exception e) {
      e.printStackTrace();
      return new ApiResult().failWithError(e.getMessage());
    }
  }

  /**
   * Returns an empty string when decryption yields null or when parsing throws. In the exception
   * case the catch logs the error and ret keeps its empty value.
   */
  public final String getBleMac(String paramString) {
    byte[] vckBuffer = decryptData(loadKeyData(paramString));
    if(vckBuffer == null) {
      LogUtils.e(DKTAHelper.class, "getBleMac return -1 ");
      return "";
    } else {
      String ret = "";

      try {
        byte[] macBuffer = new byte[6];
        // Entries start right after the fixed 147-byte part that getKeyId and checkVin also check
        // for.
        int index = 147;

        // type-length-value entries follow the fixed 147-byte part; type 0 carries the MAC
        for(int endIndex;
            vckBuffer.length > index;
            index += endIndex) {
          byte type = vckBuffer[index];
          // The length byte is read unsigned, so 0x06 means 6. With 00 06 at offset 147, six bytes
          // are copied from 149, and index moves on to 155 for the next entry.
          int tlvLength = vckBuffer[++index] & 255;
          ++index;
          if(type == 0) {
            System.arraycopy(vckBuffer, index, macBuffer, 0, tlvLength);
          }

          endIndex = tlvLength;
        }
        // For a 12-character hex string "a1b2c3d4e5f6", the regex appends ':' after every pair,
        // giving "a1:b2:c3:d4:e5:f6:". The substring to 17 then drops the trailing colon.
        ret = ByteTools.hexBytes2String(macBuffer).replaceAll("(.{2})", "$1:").substring(0, 17);
      } catch(Exception e) {
        LogUtils.e("DKTAHelper",
                   "get ble mac form vck info with exception:" + e.toString());
      }

      return ret;
    }
  }

  /**
   * Asks the provider for cert info of type 6 for the VIN's seed. Failure, null data, or data that
   * is not a CertInfo all give null.
   */
  public final CertInfo getCachedKeyInfo(String vin) {
    byte[] temp = loadKeyBytes(vin);
    ProviderResult result = ProviderManager.getInstance().getProvider().getCertInfo(temp, 6);
    if(!result.isSuccess()) {
      return null;
    } else {
      Object data = result.getData();
      if(data == null) {
        return null;
      } else {
        try {
          // A ClassCastException from this cast is caught below, so wrong data types give null
          // instead of propagating.
          return (CertInfo) data;
        } catch(Exception e) {
          return null;
        }
      }
    }
  }

  /**
   * Missing keys give UN_EXIST_KEY. Any provider failure is reported as ErrorCode.INPUT, and
   * exceptions are not caught here.
   */
  public final ApiResult authKey(String vin, byte[] keyBytes) {
    if(!hasKey(vin)) {
      return (new ApiResult()).failWithCode(ErrorCode.UN_EXIST_KEY.getCode());
    } else {
      byte[] temp = loadKeyData(vin);
      ProviderResult result = ProviderManager.getInstance().getProvider().authKey(temp, keyBytes);
      return result.isSuccess() ? (
        new ApiResult())
        .successWithData(result.getData())
        : (new ApiResult()).failWithCode(ErrorCode.INPUT.getCode());
    }
  }

  /**
   * Same flow as requestAuthWithCert but calls the provider's SE root certificate variant.
   */
  public final ApiResult requestAuthWithSERootCert(String vin) {
    try {
      LogUtils.d("DKTAHelper", "requestAuthWithSERootCert vin ====" + DKString.captchaString(vin));
      byte[] temp = loadKeyBytes(vin);
      ProviderResult result = ProviderManager.getInstance().getProvider().requestAuthWithSERootCert(temp);
      return result.isSuccess() ?
        new ApiResult().successWithData(result.getData())
        : new ApiResult().failWithCode(result.getCode()).setMessage(result.getMessage());
    } catch(Exception e) {
      e.printStackTrace();
      return new ApiResult().failWithError(e.getMessage());
    }
  }

  /**
   * Only the success flag of the provider's check is used. A failure becomes a fixed error
   * message, not the provider's code.
   */
  public final ApiResult checkKey(String vin, byte[] bluetoothMacBuffer) {
    if(!hasKey(vin)) {
      return new ApiResult().failWithCode(ErrorCode.UN_EXIST_KEY.getCode());
    } else {
      byte[] temp = loadKeyData(vin);
      boolean isSuccess = ProviderManager.getInstance().getProvider().checkKey(temp, bluetoothMacBuffer).isSuccess();
      return isSuccess ? new ApiResult().markSuccess() : new ApiResult().failWithError("钥匙认证失败");
    }
  }

  /**
   * Same rule as the property branch of getKeyIdFromVehicle, but takes the property directly
   * without a registry lookup.
   */
  public final String getKeyIdByProperty(QuaririaVehicleProperty propertyObject) {
    if(DigitalKeyChecker.isInvalid(propertyObject)) {
      return "";
    } else {
      String vin = propertyObject.getVin();
      return TextUtils.isEmpty(vin) ? "" : getKeyId(vin);
    }
  }

  /**
   * Signs the message with the VIN's seed. A failure keeps the provider's message only, and
   * exceptions become failWithError.
   */
  public final ApiResult signData(String vin, byte[] message) {
    try {
      byte[] keyBuffer = loadKeyData(vin);
      ProviderResult result = ProviderManager.getInstance().getProvider().signData(keyBuffer, message);
      return result.isSuccess() ?
        (new ApiResult()).successWithData(result.getData())
        : (new ApiResult()).failWithError(result.getMessage());
    } catch(Exception e) {
      e.printStackTrace();
      return (new ApiResult()).failWithError(e.getMessage());
    }

  }

  /**
   * Like requestAuthWithKeyData but calls the provider's requestAuthWithKey; results are mapped
   * the same way.
   */
  public final ApiResult requestAuthWithKey(String vin, byte[] bluetoothMacBuffer) {
    try {
      byte[] keyBuffer = loadKeyBytes(vin);
      ProviderResult result = ProviderManager.getInstance().getProvider().requestAuthWithKey(keyBuffer, bluetoothMacBuffer);
      return result.isSuccess() ?
        (new ApiResult()).successWithData(result.getData())
        : new ApiResult().failWithCode(result.getCode()).setMessage(result.getMessage());
    } catch(Exception e) {
      e.printStackTrace();
      return new ApiResult().failWithError(e.getMessage());
    }

  }

  /**
   * Checks the key exists, then encrypts with the seed. A null result payload is reported as
   * ErrorCode.INPUT, so success is judged by the data, not the provider's success flag.
   */
  public final ApiResult encryptData(String vin, byte[] plainTextBuffer) {
    if(!hasKey(vin)) {
      return new ApiResult().failWithCode(ErrorCode.UN_EXIST_KEY.getCode());
    } else {
      byte[] keyBuffer = loadKeyData(vin);
      byte[] encrypted = (byte[]) ProviderManager.getInstance().getProvider().encryptData(keyBuffer, plainTextBuffer)
        .getData();
      return encrypted == null ?
        (new ApiResult()).failWithCode(ErrorCode.INPUT.getCode())
        : (new ApiResult()).successWithData(encrypted);
    }
  }

  /**
   * Returns the provider's data cast to a byte array. hasKey and the field readers treat a null
   * result as "no key".
   */
  private static byte[] decryptData(byte[] paramArrayOfByte) {
    return (byte[]) ProviderManager.getInstance().getProvider().decryptData(paramArrayOfByte).getData();
  }

  /**
   * True only when the VIN passes all three CertStore checks; the && short-circuits, so later
   * checks are skipped after the first false.
   */
  public static boolean isValidVin(String vin) {
    return CertStore.isValidCert(vin) && CertStore.existsType4(vin) && CertStore.existsType6(vin);
  }

  /**
   * Rejects a null context or an empty VIN or MAC string before doing any work. Unlike the other
   * operations, it builds the seed from the given MAC string as the prefix, not the cached key, so
   * it does not need the cache to be set.
   */
  public static ApiResult deleteDigitalKey(Context context, String vin, String bluetoothMacBuffer) {
    if(context != null && !TextUtils.isEmpty(vin) && !TextUtils.isEmpty(bluetoothMacBuffer)) {
      LogUtils.d("DKTAHelper", "deleteDigitalKey:" + DKString.captchaString(vin));
      try {
        byte[] keyBuffer = buildSeed(vin, bluetoothMacBuffer);
        ProviderResult result = ProviderManager.getInstance().getProvider().deleteDigitalKey(context, keyBuffer);
        return result.isSuccess() ?
          (new ApiResult()).markSuccess() : (new ApiResult()).failWithCode(result.getCode());
      } catch(Exception e) {
        e.printStackTrace();
        return (new ApiResult()).failWithError(e.getMessage());
      }
    } else {
      return (new ApiResult()).failWithError("The input is error");
    }
  }

  /**
   * Passes the seed and message for a session certificate. Failures keep the provider's code and
   * message.
   */
  public final ApiResult requestSessionCert(String vin, byte[] message) {
    try {
      LogUtils.d("DKTAHelper", "requestSessionCert vin ====" + DKString.captchaString(vin));
      byte[] vckBuffer = loadKeyBytes(vin);
      ProviderResult result = ProviderManager.getInstance().getProvider().requestSessionCert(vckBuffer, message);
      return result.isSuccess() ?
        new ApiResult().successWithData(result.getData())
        : new ApiResult().failWithCode(result.getCode()).setMessage(result.getMessage());
    } catch(Exception e) {
      e.printStackTrace();
      return new ApiResult().failWithError(e.getMessage());
    }
  }

  /**
   * Same as requestSessionCert but uses the provider's SE root certificate session call.
   */
  public final ApiResult requestSessionWithSERootCert(String vin, byte[] message) {
    try {
      LogUtils.d("DKTAHelper", "requestSessionWithSERootCert vin ====" + DKString.captchaString(vin));
      byte[] vckBuffer = loadKeyBytes(vin);
      ProviderResult result = ProviderManager.getInstance().getProvider().requestSessionWithSERootCert(vckBuffer, message);
      return result.isSuccess() ?
        new ApiResult().successWithData(result.getData())
        : new ApiResult().failWithCode(result.getCode()).setMessage(result.getMessage());
    } catch(Exception e) {
      e.printStackTrace();
      return new ApiResult().failWithError(e.getMessage());
    }
  }

  /**
   * Hands release straight to the current provider; this class keeps nothing to clear.
   */
  public static void release() {
    ProviderManager.getInstance().getProvider().release();
  }

  /**
   * On success the result is marked successful and then given the provider's data through setData,
   * not successWithData.
   */
  public final ApiResult generateKey(String vin, int certType) {
    try {
      byte[] vckBuffer = loadKeyBytes(vin);
      ProviderResult result = ProviderManager.getInstance().getProvider().generateKey(vckBuffer, certType);
      return result.isSuccess() ?
        (new ApiResult()).markSuccess().setData(result.getData())
        : (new ApiResult()).failWithCode(result.getCode()).setMessage(result.getMessage());
    } catch(Exception e) {
      e.printStackTrace();
      return (new ApiResult()).failWithError(e.getMessage());
    }
  }

  public static String getSdkPlatform() {
    return ProviderManager.getInstance().getProvider().getSdkInfo().getPlatform();
  }

  /**
   * Needs at least 147 decrypted bytes, then takes the 11 bytes at offset 119 as the key's VIN
   * text. An empty key VIN or an empty expected VIN gives false; otherwise the two are compared
   * ignoring case.
   */
  public final boolean checkVin(String vin, String expectedVin) {
    String keyVin = "";
    byte[] vckBuffer = decryptData(loadKeyData(vin));
    if(vckBuffer != null && vckBuffer.length >= 147) {
      byte[] vinBuffer = new byte[11];
      // Only 11 bytes are copied, so expectedVin matches only when it equals that stored fragment
      // exactly, ignoring case.
      System.arraycopy(vckBuffer, 119, vinBuffer, 0, 11);
      keyVin = ByteTools.bytesToString(vinBuffer);
    }
    return TextUtils.isEmpty(keyVin) ? false :
           TextUtils.isEmpty(expectedVin) ? false : expectedVin.equalsIgnoreCase(keyVin);
  }

  /**
   * Logs the VIN, after captchaString, together with the certificate type, then stores the
   * certificate under the seed. A null certData throws here and becomes failWithError.
   */
  public final ApiResult storeCertificate(String vin, CertData certData) {
    try {
      LogUtils.d("DKTAHelper",
                 "storeCertificate vin ====" + DKString.captchaString(vin) + "===" + certData.getType());
      certData.getType();
      byte[] keyBuffer = loadKeyBytes(vin);
      ProviderResult result = ProviderManager.getInstance().getProvider().storeCertificate(keyBuffer, certData);
      return result.isSuccess() ?
        (new ApiResult()).markSuccess()
        : (new ApiResult()).failWithCode(result.getCode()).setMessage(result.getMessage());
    } catch(Exception e) {
      e.printStackTrace();
      return (new ApiResult()).failWithError(e.getMessage());
    }
  }

  // upper-cased prefix bytes, then upper-cased vin bytes, then a trailing space
  private static byte[] buildSeed(String vin, String prefix) {
    // With vin "abc" and prefix "k1", the seed is the UTF-8 bytes of "K1ABC" plus 0x20, six bytes
    // in all. If encoding failed, the empty array from the next line would be returned.
    byte[] suffix = new byte[]{32};
    byte[] seed = new byte[0];

    try {
      vin = vin.toUpperCase();
      prefix = prefix.toUpperCase();
      byte[] prefixBytes = prefix.getBytes("utf-8");
      byte[] vinBytes = vin.getBytes("utf-8");
      seed = new byte[prefixBytes.length + vinBytes.length + 1];
      System.arraycopy(prefixBytes, 0, seed, 0, prefixBytes.length);
      System.arraycopy(vinBytes, 0, seed, prefixBytes.length, vinBytes.length);
      System.arraycopy(suffix, 0, seed, prefixBytes.length + vinBytes.length, 1);
    } catch(UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    return seed;
  }

  /**
   * Passes the seed, key type and CertInfo to the provider for a CSR. Failures keep the provider's
   * code and message, and exceptions become failWithError.
   */
  public final ApiResult generateCSR(String vin, int keyType, CertInfo certInfo) {
    try {
      LogUtils.d("DKTAHelper",
                 "generateCSR vin ====" + DKString.captchaString(vin) + "===" + keyType);
      byte[] keyBuffer = loadKeyBytes(vin);
      ProviderResult result = ProviderManager.getInstance().getProvider().generateCSR(keyBuffer, keyType, certInfo);
      return result.isSuccess() ? (
        new ApiResult()).successWithData(result.getData())
        : (new ApiResult()).failWithCode(result.getCode()).setMessage(result.getMessage());
    } catch(Exception e) {
      e.printStackTrace();
      return (new ApiResult()).failWithError(e.getMessage());
    }
  }

}
