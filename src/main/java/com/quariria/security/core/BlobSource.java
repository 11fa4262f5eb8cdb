package com.quariria.security.core;

import com.quariria.security.SecureStorage;
import com.quariria.security.core.crypto.CipherHelper;

/**
 * A source of the engine's interpreted programs (implemented by interpreter.BlobLoader).
 */
public interface BlobSource {

    SecureStorage getSession();

    void init(CipherHelper helper);

    byte[] process(String s, byte[] key, byte[] data);

    boolean runCheck();

    boolean runProgram(String program, byte[] data);

    byte[] runProgramWithKey(String program, byte[] data1, byte[] data2);
}
