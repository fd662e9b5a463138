/*
 * Stand-in for com.google.android.gms.fitness.data.Value (play-services-fitness, not served):
 * Google Fit is an outside service. One field's value, whole or decimal.
 */
package com.google.android.gms.fitness.data;

public final class Value {

    private float value;

    Value() {
    }

    public void setInt(int value) {
        this.value = value;
    }

    public void setFloat(float value) {
        this.value = value;
    }

    public int asInt() {
        return (int) value;
    }

    public float asFloat() {
        return value;
    }
}
