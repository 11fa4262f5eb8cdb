package com.quariria.fawcar.digitalkey.business.scanner.result;

import com.google.zxing.client.result.a0;

/**
 * @Description: 识别出文本
 */
public class TextResult extends Result {
    private final String text;
    private final String language;

    /**
     * Text and language are copied once at construction and are final.
     */
    public TextResult(a0 textResult) {
        this.text = textResult.d();
        this.language = textResult.c();
    }

    public String getLanguage() {
        return language;
    }

    public String getText() {
        return text;
    }
}
