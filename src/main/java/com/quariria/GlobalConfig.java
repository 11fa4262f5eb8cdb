/*
 * Holds shared constants: two boolean flag values and the TaTypes.TaType chosen as
 * CRYPTO_ALGORITHM.
 */
package com.quariria;

import com.quariria.key.sdk.TaTypes;

public final class GlobalConfig {

    public static final Boolean ENABLE_FLAG = true;
    public static final Boolean DISABLE_FLAG = false;
    public static final TaTypes.TaType CRYPTO_ALGORITHM = TaTypes.TaType.QuariRiaTA_AES;

}
