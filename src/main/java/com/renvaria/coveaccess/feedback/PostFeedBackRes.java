/*
 * Result of posting feedback, holding only the HTTP response code.
 */
package com.renvaria.coveaccess.feedback;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;

public class PostFeedBackRes extends CoveApiResponseBaseModel {

    public PostFeedBackRes(int responseCode) {
        super(responseCode);
    }
}
