/*
 * Stand-in for the obfuscator's hidden-class runtime (com.shield.core.loader.access.ClassResolver),
 * which resolves the SDK's protected check classes from encrypted tables at run time. That runtime
 * and its tables are not part of this build and nothing here decodes them: every lookup is
 * refused, so a path that goes through a hidden class stops at this call.
 */
package com.shield.core.loader.access;

public final class ClassResolver {
    private ClassResolver() {
    }

    /** Would return the hidden class for the table position; always refuses. */
    public static Object resolve(char key, int offset, int length) {
        throw new UnsupportedOperationException("hidden class runtime not available");
    }
}
