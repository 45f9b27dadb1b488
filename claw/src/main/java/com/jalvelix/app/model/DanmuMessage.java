/*
 * Serializable bean, so a message or list row can travel inside a Bundle or Intent extra. Every
 * field except messageType is a String, so values such as times or prices stay as text and readers
 * convert them.
 */
package com.jalvelix.app.model;

import java.io.Serializable;

/**
 * General message carrier: chat lines in the play room, and rows of the message, coin and goods
 * lists (uid may carry a time, messageContent a price, remoteUid a "1"/"0" selection flag).
 */
public class DanmuMessage implements Serializable {
    private String id;
    private String uid;
    private String userName;
    private String avatar;
    private String messageContent;
    private String remoteUid;
    /**
     * Keeps its underscore name, unlike the camel-case fields around it; the accessors follow it
     * as getRead_status and setRead_status.
     */
    private String read_status;
    /**
     * A primitive int, so it reads 0 until set, whereas the String fields start as null.
     */
    private int messageType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getRemoteUid() {
        return remoteUid;
    }

    public void setRemoteUid(String remoteUid) {
        this.remoteUid = remoteUid;
    }

    public String getRead_status() {
        return read_status;
    }

    public void setRead_status(String read_status) {
        this.read_status = read_status;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
