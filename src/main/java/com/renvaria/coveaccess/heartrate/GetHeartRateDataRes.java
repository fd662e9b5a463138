package com.renvaria.coveaccess.heartrate;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;
import java.util.List;

/**
 * Stored days of heart rate data in a date range.
 */
public class GetHeartRateDataRes extends CoveApiResponseBaseModel {

    private List<HeartRateData> heartRateDataList;

    public GetHeartRateDataRes(int code) {
        super(code);
    }

    public List<HeartRateData> getHeartRateDataList() {
        return heartRateDataList;
    }
}
