package com.quariria.fawcar.digitalkey.business.mine.ui;

import android.content.Intent;
import android.os.Bundle;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.business.RequestCode;
import com.quariria.fawcar.digitalkey.business.sms.verify.ui.SmsVerifyActivity;
import com.quariria.library.utils.Avoid2Click;

/**
 * 注销账号: explains the cancellation and, on apply, verifies the user by SMS (type 5) in
 * SmsVerifyActivity, which then requests the cancellation. A successful request is returned to
 * SafeSettingActivity as RESULT_OK.
 */
public class AccountLogoutActivity extends BaseActivity {

    /**
     * SMS captcha type of the account cancellation.
     */
    private static final int SMS_TYPE_LOGOUT_ACCOUNT = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_logout);
        findViewById(R.id.txt_apply_logout).setOnClickListener(v -> {
            if (Avoid2Click.isFastDoubleClick()) {
                return;
            }
            SmsVerifyActivity.startSelf(this, SMS_TYPE_LOGOUT_ACCOUNT, RequestCode.REQUEST_START_SMS_VERIFY);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCode.REQUEST_START_SMS_VERIFY && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
