/*
 * Wraps a message entity with list-row state that the server data lacks: selection, delete-button
 * visibility and a horizontal offset. The copy constructor takes seven of the entity's fields, and
 * the UI state starts at false, false and 0.
 */
package com.quariria.fawcar.digitalkey.business.message.model;

import com.quariria.fawcar.digitalkey.datasource.network.entity.MessageEntity;

/**
 * Description: 新增消息model，多封装了一些UI显示的逻辑
 */
public class MessageModel extends MessageEntity {
    
    private boolean selected = false;
    
    private boolean showDelete;
    
    private int translationX;
    
    public String getTime() {
        return getCreateDate();
    }
    
    public int getTranslationX() {
        return translationX;
    }
    
    /**
     * Only a status equal to "1" counts as new; a null or any other status returns false.
     */
    public boolean isNewMessage() {
        return getStatus() != null && getStatus().equals("1");
    }
    
    public boolean isSelected() {
        return selected;
    }
    
    public boolean isShowDelete() {
        return showDelete;
    }
    
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }
    
    public void setTranslationX(int translationX) {
        this.translationX = translationX;
    }
    
    public MessageModel() {
        
    }
    
    public MessageModel(MessageEntity messageEntity) {
        setMsgId(messageEntity.getMsgId());
        setTitle(messageEntity.getTitle());
        setContent(messageEntity.getContent());
        setCreateDate(messageEntity.getCreateDate());
        setVmiNo(messageEntity.getVmiNo());
        setPurchaseDate(messageEntity.getPurchaseDate());
        setStatus(messageEntity.getStatus());
    }
}
