package com.renvaria.coveaccess.heartrate;

import com.renvaria.coveaccess.CoveApi;
import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.model.CoveApiErrorModel;

/**
 * Days of heart rate data: uploaded from the band's records, read back by date range.
 */
public class HearRateApiManager {

    public static void saveHeartRateData(SaveHeartRateReq req, CoveApiListener<SaveHeartRateRes, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().saveHeartRateData(req), listener);
    }

    /** Dates are "yyyy-MM-dd", both ends included; with details each day carries its time log. */
    public static void getHeartRateDataFromServer(String fromDate, String toDate, boolean details, CoveApiListener<GetHeartRateDataRes, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().getHeartRateData(fromDate, toDate, details), listener);
    }
}
