/*
 * Carries the page number of a message-list request; pageNo stays null until setPageNo is called.
 */
package com.quariria.fawcar.digitalkey.datasource.network.request;

public class GetMessageListRequest {
    /**
     * The page number travels as text.
     */
    private String pageNo;

    public GetMessageListRequest() {
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }
}
