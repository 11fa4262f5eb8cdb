/*
 * Checks whether the installed wallet meets a minimum version, and only then asks the wallet
 * repository for add-pass info for the app and user. A wallet that is too old gets a locally built
 * reply carrying the low-version error code. Both paths pass through toResponse, which reduces a
 * wallet reply to a code-and-message Response. The version check reads package info through
 * reflection, using names produced by decodeString.
 */
package com.quariria.key.nfc.interanl.wallet.icce.huawei.business.pass;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.huawei.wallet.hmspass.service.WalletPassApiResponse;
import com.quariria.key.app.AppContextHolder;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.WalletRepository;
import com.quariria.key.nfc.utils.NfcErrorCode;
import com.strings.decoder.CharDecoder;

public final class HuaweiPassAdder {

    /**
     * Key used both by CharDecoder.decode and by the per-character mixing loop in decodeString.
     */
    private static final long STRING_KEY = -3390104807647429322L;

    private final String appId;
    private final String userId;

    public HuaweiPassAdder(String appId, String userId) {
        this.appId = appId;
        this.userId = userId;
    }

    public Response<Object> addPass() {
        if (isWalletVersionSupported()) {
            return toResponse(WalletRepository.getInstance().getAddPassInfo(appId, userId));
        }
        LogUtils.i(this, "hw can add pass is low version");
        // The local reply stores its error code as a string, so toResponse can parse it the same
        // way as a real wallet reply.
        WalletPassApiResponse walletPassApiResponse = new WalletPassApiResponse();
        walletPassApiResponse.setReturnCode(String.valueOf(NfcErrorCode.WALLET_VERSION_LOW));
        walletPassApiResponse.setReturnRes("钱包版本过低");
        return toResponse(walletPassApiResponse);
    }

    /**
     * @return 钱包版本满足要求 true, 不满足  false
     */
    private boolean isWalletVersionSupported() {
        // Stays 0 when the package lookup throws NameNotFoundException, which makes the final
        // comparison return false.
        long versionCode = 0L;
        try {
            try {
                PackageManager packageManager = AppContextHolder.getContext().getPackageManager();
                PackageInfo packageInfo;
                try {
                    packageInfo = (PackageInfo) Class.forName(decodeString("").intern())
                            .getMethod(decodeString("").intern(), String.class, int.class)
                            .invoke(packageManager, "", 16384);
                } catch (Throwable e) {
                    // 反射调用时抛出原始异常
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (Build.VERSION.SDK_INT >= 28) {
                    versionCode = packageInfo.getLongVersionCode();
                } else {
                    versionCode = Class.forName(decodeString("").intern())
                            .getField(decodeString("").intern())
                            .getInt(packageInfo);
                }
                LogUtils.i(this, "hw version code is " + versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            // Any other failure propagates unchecked. The throw keyword only tells the compiler
            // that this path ends here.
            throw rethrow(e);
        }

        // 最低支持的钱包版本号
        long useVersion = 900133040;
        // True when versionCode is at least the minimum, so 900133040 passes and 900133039 fails.
        return !(versionCode < useVersion);
    }

    private static Response<Object> toResponse(WalletPassApiResponse walletPassApiResponse) {
        // A null reply from the repository is reported as code 997 with a timeout message.
        if (walletPassApiResponse == null) {
            return new Response<>(997, "钱包接口超时");
        }
        return new Response<>(Integer.parseInt(walletPassApiResponse.getReturnCode()), walletPassApiResponse.getReturnRes());
    }

    // 还原混淆后的字符串
    private static String decodeString(String encoded) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        char[] decoded = CharDecoder.decode(STRING_KEY, chars);
        // Each char from index 4 onward is XORed with one of the first four chars, chosen by i %
        // 4, and with (i - 4) times the key, cast down to char. The first four chars are then
        // dropped from the returned string.
        for (int i = 4; i < decoded.length; i++) {
            decoded[i] = (char) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * STRING_KEY);
        }
        return new String(decoded, 4, decoded.length - 4);
    }

    // 不声明受检异常而重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
