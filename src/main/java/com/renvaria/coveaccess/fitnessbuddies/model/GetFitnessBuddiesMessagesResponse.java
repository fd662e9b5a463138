/*
 * Carries the buddies' messages reply: the response code plus a list of Messages, each with
 * recipient id, sender name, text and date.
 */
package com.renvaria.coveaccess.fitnessbuddies.model;

import com.renvaria.coveaccess.fitnessbuddies.model.common.Messages;
import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;
import java.util.List;

/**
 * The buddies' messages.
 */
public class GetFitnessBuddiesMessagesResponse extends CoveApiResponseBaseModel {

    private List<Messages> items;

    public GetFitnessBuddiesMessagesResponse(int code) {
        super(code);
    }

    public List<Messages> getItems() {
        return items;
    }
}
