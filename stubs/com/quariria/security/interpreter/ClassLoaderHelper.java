/*
 * Stand-in for the obfuscator's hidden-class runtime as the security engine calls it
 * (com.quariria.security.interpreter.ClassLoaderHelper: SecurityEngineImpl, WrapKeyManager,
 * BlobLoader). That runtime resolves protected classes from encrypted tables that are not part of
 * this build; nothing here decodes them. Every lookup is refused, so a path that goes through a
 * hidden class stops at this call.
 */
package com.quariria.security.interpreter;

public final class ClassLoaderHelper {
    private ClassLoaderHelper() {
    }

    /** Would return the hidden class for the table position; always refuses. */
    public static Object loadClass(int key, char offset, int length) {
        throw new UnsupportedOperationException("hidden class runtime not available");
    }

    /** Same lookup under WrapKeyManager's name; always refuses. */
    public static Object resolveClass(int key, char offset, int length) {
        throw new UnsupportedOperationException("hidden class runtime not available");
    }
}
