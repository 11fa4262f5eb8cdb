/*
 * Wraps a single feedback text, given at construction and replaceable through its setter; there is
 * no no-argument constructor.
 */
package com.quariria.fawcar.digitalkey.datasource.network.request;

public class FeedBackRequest {

    private String fbContent;

    public FeedBackRequest(String fbContent) {
        this.fbContent = fbContent;
    }

    public String getFbContent() {
        return fbContent;
    }

    public void setFbContent(String fbContent) {
        this.fbContent = fbContent;
    }
}
