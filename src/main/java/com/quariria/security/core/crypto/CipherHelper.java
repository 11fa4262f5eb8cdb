package com.quariria.security.core.crypto;

/**
 * The cipher bridge a BlobSource is initialised with (BlobSource.init) and keeps in its bridge
 * field; its interpreted programs use it.
 */
public class CipherHelper {
}
