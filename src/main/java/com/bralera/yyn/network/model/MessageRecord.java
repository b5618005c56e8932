/*
 * Maps one message to the user, with two ids, a title, a subtitle, content, a tip, a link, an
 * image and an update time, all kept as strings. readState is the only field with a setter, so it
 * alone can change after the record is parsed.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * A message to the user; readState 0 is unread.
 */
@Keep
public class MessageRecord {
    private String id;
    private String messageId;
    private String messageTitle;
    private String messageSubTitle;
    private String messageContent;
    private String messageTip;
    private String messageUrl;
    private String objectImage;
    private String updateTime;
    private int readState;

    public String getId() {
        return id;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageSubTitle() {
        return messageSubTitle;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getMessageTip() {
        return messageTip;
    }

    public String getMessageUrl() {
        return messageUrl;
    }

    public String getObjectImage() {
        return objectImage;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getReadState() {
        return readState;
    }

    /**
     * Changes only this in-memory object; nothing in this method sends the new state anywhere.
     */
    public void setReadState(int readState) {
        this.readState = readState;
    }
}
