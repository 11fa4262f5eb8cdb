/*
 * Holds a title and content pair set by the constructor; either setter replaces a value later, and
 * neither is checked for null or empty.
 */
package com.quariria.fawcar.digitalkey.datasource.network.request;

/**
 * Body of a new entry in the user's message centre.
 */
public class PushNewMsgRequest {

    private String title;
    private String content;

    /**
     * Argument order is title, then content.
     */
    public PushNewMsgRequest(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
