package com.renvaria.coveaccess.fitness.model;

import java.util.List;

/**
 * Days of activity data, sent up and read back per activity type.
 */
public class ActivityData {

    public List<ActivityDataModel> data;

    public ActivityData(List<ActivityDataModel> data) {
        this.data = data;
    }
}
