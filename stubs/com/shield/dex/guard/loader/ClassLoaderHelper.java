/*
 * Stand-in for the obfuscator's hidden-class runtime (com.shield.dex.guard.loader.ClassLoaderHelper),
 * which resolves the SDK's protected classes from encrypted tables at run time. That runtime and
 * its tables are not part of this build and nothing here decodes them: every lookup is refused,
 * so a path that goes through a hidden class stops at this call.
 */
package com.shield.dex.guard.loader;

public final class ClassLoaderHelper {
    private ClassLoaderHelper() {
    }

    /** Would return the hidden class for the table position; always refuses. */
    public static Object loadClass(char key, int offset, int length) {
        throw new UnsupportedOperationException("hidden class runtime not available");
    }
}
