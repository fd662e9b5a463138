/*
 * Asks the server for the list of virtual-run tracks or for one track's details. Each method
 * builds the matching service call and passes it, with the listener, to CoveApi.enqueue.
 */
package com.renvaria.coveaccess;

import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.coveaccess.model.server.STrackDetailsModel;
import com.renvaria.coveaccess.model.server.STrackListModel;

/**
 * The virtual-run track catalogue.
 */
public class CoveVirtualRunApi {

    public static void getVirtualRunTrackList(CoveApiListener<STrackListModel, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().getVirtualRunTrackList(), listener);
    }

    /**
     * The id goes into the service call as given; nothing here checks it for null or empty text.
     */
    public static void getTrackDetailsById(String id, CoveApiListener<STrackDetailsModel, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().getTrackDetailsById(id), listener);
    }
}
