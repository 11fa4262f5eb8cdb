package com.quariria.fawcar.digitalkey.business.scanner.result;

import com.google.zxing.client.result.b0;

/**
 * @Description: 识别出URI链接
 */
public class URIResult extends Result {
    private final String uri;
    private final String title;

    /**
     * Uri and title are copied once at construction and are final.
     */
    public URIResult(b0 uriResult) {
        this.uri = uriResult.d();
        this.title = uriResult.c();
    }

    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }
}
