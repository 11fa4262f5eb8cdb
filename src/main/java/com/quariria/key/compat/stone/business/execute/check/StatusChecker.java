package com.quariria.key.compat.stone.business.execute.check;

import android.content.Context;
import android.text.TextUtils;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.cache.CacheManager;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;

/**
 * Checks the SDK state before vehicle data is sent: initialised (1010) and, when asked, holding
 * the server authorization its keys come with (1010).
 */
public class StatusChecker {

    private boolean initCheck;
    private boolean keyCheck;

    public StatusChecker withInitCheck() {
        this.initCheck = true;
        return this;
    }

    public StatusChecker withKeyCheck() {
        this.keyCheck = true;
        return this;
    }

    /** The first failing check's error, or null when all pass. */
    public QuaririaException check(Context context) {
        if (initCheck && !InitBusiness.isSdkReady()) {
            return new QuaririaException(QuaririaErrorCode.SDK_NOT_INITIALIZED);
        }
        if (keyCheck && TextUtils.isEmpty(CacheManager.getInstance().load(context).getAuthorization())) {
            return new QuaririaException(QuaririaErrorCode.SDK_NOT_INITIALIZED);
        }
        return null;
    }
}
