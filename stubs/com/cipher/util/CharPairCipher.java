/*
 * Stand-in for the obfuscator's hidden-string runtime (com.cipher.util.CharPairCipher), which
 * decodes encrypted strings two chars at a time in place. That runtime is not part of this build
 * and nothing here decodes: every call is refused, so a path that needs a hidden string stops at
 * this call.
 */
package com.cipher.util;

public final class CharPairCipher {
    private CharPairCipher() {
    }

    /** Would decode the char pair in place; always refuses. */
    public static void decode(char[] pair, char key1, char key2, char key3, char key4) {
        throw new UnsupportedOperationException("hidden string runtime not available");
    }
}
