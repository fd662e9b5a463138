/*
 * Result of posting app referrer data, holding only the HTTP response code.
 */
package com.renvaria.coveaccess.appreferal;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;

public final class PostAppReferrerDataRes extends CoveApiResponseBaseModel {

    public PostAppReferrerDataRes(int responseCode) {
        super(responseCode);
    }
}
