package com.renvaria.coveaccess.fitnessbuddies.model.common;

/**
 * A message from a buddy, and the user it is for.
 */
public class Messages {

    private String toUserId;

    public String getToUserId() {
        return toUserId;
    }
}
