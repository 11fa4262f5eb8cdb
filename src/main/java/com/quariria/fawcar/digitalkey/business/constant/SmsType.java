/*
 * Source-retained annotation that groups the int codes, 0 to 5, for each SMS verification purpose.
 */
package com.quariria.fawcar.digitalkey.business.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SmsType {
    int TYPE_REGISTER = 0;
    int TYPE_LOGIN = 1;
    int TYPE_RESET_PWD = 2;
    int TYPE_MODIFY_MOBILE = 3;
    int TYPE_RESET_GESTURE_PWD = 4;
    int TYPE_LOGOUT_ACCOUNT = 5;
}
