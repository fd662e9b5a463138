package com.renvaria.coveaccess.timeline.model;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;

/**
 * Result of deleting a timeline entry: only the HTTP code.
 */
public class DeleteTimeLineEnteryRes extends CoveApiResponseBaseModel {

    public DeleteTimeLineEnteryRes(int code) {
        super(code);
    }
}
