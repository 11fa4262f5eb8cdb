/*
 * Keeps the numbers, vias, subject and body from a ZXing SMS parse result in final fields. The
 * array getters return the stored arrays themselves rather than copies.
 */
package com.quariria.fawcar.digitalkey.business.scanner.result;

import com.google.zxing.client.result.SMSParsedResult;

/**
 * @Description: 识别出短信
 */
public class SMSResult extends Result {
    private final String[] numbers;
    private final String[] vias;
    private final String subject;
    private final String body;

    public SMSResult(SMSParsedResult smsResult) {
        this.numbers = smsResult.getNumbers();
        this.vias = smsResult.getVias();
        this.subject = smsResult.getSubject();
        this.body = smsResult.getBody();
    }

    public String getBody() {
        return body;
    }

    /**
     * A caller that writes into the returned array changes what this object later reports.
     */
    public String[] getNumbers() {
        return numbers;
    }

    public String getSubject() {
        return subject;
    }

    public String[] getVias() {
        return vias;
    }
}
