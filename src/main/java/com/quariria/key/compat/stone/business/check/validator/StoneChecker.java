package com.quariria.key.compat.stone.business.check.validator;

import android.content.Context;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;

/**
 * Validates that the SDK is initialised before a Bluetooth operation.
 */
public class StoneChecker {

    public Validator getValidator() {
        return new Validator();
    }

    public static class Validator {
        /** 1010 when the SDK is not initialised, else null. */
        public QuaririaException validate(Context context) {
            if (!InitBusiness.isSdkReady()) {
                return new QuaririaException(QuaririaErrorCode.SDK_NOT_INITIALIZED);
            }
            return null;
        }
    }
}
