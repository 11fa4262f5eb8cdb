/*
 * Stand-in for the obfuscator's hidden-string runtime (com.strings.decoder.CharDecoder), which
 * turns encrypted string tables back into text at run time. That runtime is not part of this
 * build and nothing here decodes: every call is refused, so a path that needs a hidden string
 * stops at this call.
 */
package com.strings.decoder;

public final class CharDecoder {
    private CharDecoder() {
    }

    /** Would decode the hidden chars; always refuses. */
    public static char[] decode(long key, char[] chars) {
        throw new UnsupportedOperationException("hidden string runtime not available");
    }
}
