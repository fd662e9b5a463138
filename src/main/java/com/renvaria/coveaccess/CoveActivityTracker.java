package com.renvaria.coveaccess;

import com.renvaria.coveaccess.fitness.ActivityType;
import com.renvaria.coveaccess.fitness.model.ActivityData;
import com.renvaria.coveaccess.fitness.model.ActivityRes;
import com.renvaria.coveaccess.model.CoveApiErrorModel;

/**
 * Days of walk and sleep data: uploaded from the band's records, read back by date range.
 */
public class CoveActivityTracker {

    public static void saveActivityDataToServer(ActivityData data, CoveApiListener<ActivityRes, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().saveActivityData(data), listener);
    }

    /** Dates are "y-M-d", both ends included; with details each day carries its time log. */
    public static void getActivityDataFromServer(String fromDate, String toDate, ActivityType activityType, boolean details, CoveApiListener<ActivityData, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().getActivityData(fromDate, toDate, activityType.name(), details), listener);
    }
}
