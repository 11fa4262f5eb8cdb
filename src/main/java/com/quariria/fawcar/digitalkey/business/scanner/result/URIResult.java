/*
 * Stores the URI and title from a ZXing URI parse result, both read once in the constructor and
 * unchanged afterward.
 */
package com.quariria.fawcar.digitalkey.business.scanner.result;

import com.google.zxing.client.result.URIParsedResult;

/**
 * @Description: 识别出URI链接
 */
public class URIResult extends Result {
    private final String uri;
    private final String title;

    public URIResult(URIParsedResult uriResult) {
        this.uri = uriResult.getURI();
        this.title = uriResult.getTitle();
    }

    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }
}
