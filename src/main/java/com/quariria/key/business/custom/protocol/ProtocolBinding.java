/*
 * Runtime-readable annotation that ties an annotated type to an IBaseProtocol class and a list of
 * ProtocolCode entries.
 */
package com.quariria.key.business.custom.protocol;

import com.quariria.key.ble.bean.IBaseProtocol;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ProtocolBinding {
    /**
     * Defaults to IBaseProtocol.class itself when no specific class is given.
     */
    Class<? extends IBaseProtocol> value() default IBaseProtocol.class;

    /**
     * Defaults to a single ProtocolCode with type 0 and code 0.
     */
    ProtocolCode[] codes() default {@ProtocolCode};
}
