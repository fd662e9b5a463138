/*
 * Stand-in for com.google.android.gms.fitness.data.DataType (play-services-fitness, not served):
 * Google Fit is an outside service. The data types the app names, each with the scope group
 * ("activity" or "location") that its OAuth scope belongs to.
 */
package com.google.android.gms.fitness.data;

public final class DataType {

    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", "activity");
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended", "activity");
    public static final DataType AGGREGATE_CALORIES_EXPENDED = TYPE_CALORIES_EXPENDED;
    public static final DataType TYPE_ACTIVITY_SAMPLES = new DataType("com.google.activity.samples", "activity");
    public static final DataType TYPE_DISTANCE_DELTA = new DataType("com.google.distance.delta", "location");
    public static final DataType AGGREGATE_DISTANCE_DELTA = TYPE_DISTANCE_DELTA;
    public static final DataType TYPE_DISTANCE_CUMULATIVE = new DataType("com.google.distance.cumulative", "location");
    public static final DataType TYPE_LOCATION_SAMPLE = new DataType("com.google.location.sample", "location");
    public static final DataType TYPE_LOCATION_TRACK = new DataType("com.google.location.track", "location");

    private final String name;
    public final String scopeGroup;

    private DataType(String name, String scopeGroup) {
        this.name = name;
        this.scopeGroup = scopeGroup;
    }
}
