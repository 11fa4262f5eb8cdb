package com.quariria.fawcar.digitalkey.datasource.network.entity;

import java.util.List;

/**
 * One page of the message list: the rows of this page and the count of all messages.
 */
public class MessageResonse {
    private List<MessageEntity> rows;
    private int total;

    public List<MessageEntity> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<MessageEntity> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
