package com.renvaria.coveaccess.heartrate;

import java.util.ArrayList;
import java.util.List;

/**
 * Days of heart rate data to store.
 */
public class SaveHeartRateReq {

    private ArrayList<HeartRateData> heartRateDataList;

    public void setHeartRateDataList(ArrayList<HeartRateData> heartRateDataList) {
        this.heartRateDataList = heartRateDataList;
    }
}
