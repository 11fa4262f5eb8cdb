/*
 * Runtime-readable pair of a byte type and an int code, both defaulting to 0, used as the entries
 * of ProtocolBinding.codes.
 */
package com.quariria.key.business.custom.protocol;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ProtocolCode {
    byte type() default 0;

    int code() default 0;
}
