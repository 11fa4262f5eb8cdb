/*
 * Reflection helpers that look up fields and methods through a class's superclass chain, plus
 * null-safe checks for Activity and Fragment instances.
 */
package com.quariria.ares.util;

import android.app.Activity;
import android.app.Fragment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {
    public static String getSimpleClassName(Object obj) {
        if (obj == null) {
            return null;
        }
        return obj.getClass().getSimpleName();
    }

    public static Field findField(Class clazz, String fieldName) {
        // Searches the declared members of any visibility from clazz upward. The first class that
        // declares the name wins, so a subclass field hides a superclass one. The result is null
        // once the search passes Object.
        while (clazz != null) {
            try {
                return clazz.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    public static Method findMethod(Class clazz, String methodName, Class... parameterTypes) {
        while (clazz != null) {
            try {
                // An omitted varargs list arrives as an empty array rather than null, so both
                // branches then look up a method with no arguments.
                return parameterTypes == null ? clazz.getDeclaredMethod(methodName)
                        : clazz.getDeclaredMethod(methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    public static boolean isFragment(Object object) {
        // Checks the framework android.app.Fragment, so androidx fragments return false.
        return object != null && object instanceof Fragment;
    }

    public static boolean isActivity(Object object) {
        return object != null && object instanceof Activity;
    }

    public static boolean isNotSupported(Object object) {
        return false;
    }
}
