package com.quariria.ares.encrypt;

/**
 * Turns the text of an analytics upload into the text that is sent. Set on AresConfiguration; the
 * app passes its Resolver, the key SDK its CryptoHelper.
 */
public interface EncryptCallBack {

    /**
     * @param text the JSON text of the records about to be posted
     * @return the text to send in its place
     */
    String onEncrypt(String text);
}
