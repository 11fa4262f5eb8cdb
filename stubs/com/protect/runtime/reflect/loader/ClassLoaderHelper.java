/*
 * Stand-in for the obfuscator's hidden-class runtime (com.protect.runtime.reflect.loader.ClassLoaderHelper), which
 * resolves the app's protected classes from its encrypted tables at run time. That runtime and its
 * tables are not part of this build and nothing here decodes them: every lookup is refused, so a
 * path that goes through a hidden class stops at this call.
 */
package com.protect.runtime.reflect.loader;

public final class ClassLoaderHelper {
    private ClassLoaderHelper() {
    }

    /** Would return the hidden class for the table position; always refuses. */
    public static Object loadClass(char key, int offset, int length) {
        throw new UnsupportedOperationException("hidden class runtime not available");
    }
}
