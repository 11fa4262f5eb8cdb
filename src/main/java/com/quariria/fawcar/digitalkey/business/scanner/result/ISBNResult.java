/*
 * Carries the ISBN text taken from a ZXing ISBN parse result. It is copied once in the constructor
 * and read back through getISBN.
 */
package com.quariria.fawcar.digitalkey.business.scanner.result;

import com.google.zxing.client.result.ISBNParsedResult;

/**
 * @Description: 识别出ISBN码
 */
public class ISBNResult extends Result {
    private final String isbn;

    public ISBNResult(ISBNParsedResult isbnResult) {
        this.isbn = isbnResult.getISBN();
    }

    public String getISBN() {
        return isbn;
    }
}
