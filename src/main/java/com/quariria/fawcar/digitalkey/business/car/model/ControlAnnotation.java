package com.quariria.fawcar.digitalkey.business.car.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 控车注解
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ControlAnnotation {

    //是否需要显示
    boolean visible() default false;

    //显示内容
    String message() default "";

    //显示颜色
    int color() default 0xff000000;

}
