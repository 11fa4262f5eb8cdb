/*
 * Copies the text and its language from a ZXing plain-text parse result into final fields at
 * construction, and exposes them through getters only.
 */
package com.quariria.fawcar.digitalkey.business.scanner.result;

import com.google.zxing.client.result.TextParsedResult;

/**
 * @Description: 识别出文本
 */
public class TextResult extends Result {
    private final String text;
    private final String language;

    public TextResult(TextParsedResult textResult) {
        this.text = textResult.getText();
        this.language = textResult.getLanguage();
    }

    public String getLanguage() {
        return language;
    }

    public String getText() {
        return text;
    }
}
