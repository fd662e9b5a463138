package com.renvaria.coveaccess.fitnessbuddies.model.common;

/**
 * A message from a buddy, and the user it is for.
 */
public class Messages {

    private String toUserId;
    private String senderUserName;
    private String message;
    private String messageDate;

    public String getToUserId() {
        return toUserId;
    }

    public String getSenderUserName() {
        return senderUserName;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageDate() {
        return messageDate;
    }
}
