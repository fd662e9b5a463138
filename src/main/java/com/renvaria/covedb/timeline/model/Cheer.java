/*
 * Carries the four text fields of a cheer as a mutable holder with matching getters and setters
 * and no validation. Because it is Serializable and holds only String fields, an instance can be
 * serialized as a whole.
 */
package com.renvaria.covedb.timeline.model;

import java.io.Serializable;

public class Cheer implements Serializable {
    String cheerSenderName;
    String cheertype;
    /**
     * Only stored as text here; nothing in this class looks the value up or checks it.
     */
    String fitnessMessageId;
    String buddyMessage;

    public String getCheerSenderName() {
        return cheerSenderName;
    }

    public void setCheerSenderName(String cheerSenderName) {
        this.cheerSenderName = cheerSenderName;
    }

    public String getCheertype() {
        return cheertype;
    }

    public void setCheertype(String cheertype) {
        this.cheertype = cheertype;
    }

    public String getFitnessMessageId() {
        return fitnessMessageId;
    }

    public void setFitnessMessageId(String fitnessMessageId) {
        this.fitnessMessageId = fitnessMessageId;
    }

    public String getBuddyMessage() {
        return buddyMessage;
    }

    public void setBuddyMessage(String buddyMessage) {
        this.buddyMessage = buddyMessage;
    }
}
