package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi;

import com.google.gson.reflect.TypeToken;

final class StringTypeToken extends TypeToken<VivoWalletResponse<String>> {}
