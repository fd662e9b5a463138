/*
 * Stand-in for com.google.android.gms.fitness.data.Field (play-services-fitness, not served):
 * Google Fit is an outside service. The fields of a data point that the app fills.
 */
package com.google.android.gms.fitness.data;

public final class Field {

    public static final Field FIELD_STEPS = new Field("steps");
    public static final Field FIELD_CALORIES = new Field("calories");
    public static final Field FIELD_DISTANCE = new Field("distance");

    private final String name;

    private Field(String name) {
        this.name = name;
    }
}
