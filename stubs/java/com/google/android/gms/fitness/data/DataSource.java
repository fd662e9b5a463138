/*
 * Stand-in for com.google.android.gms.fitness.data.DataSource (play-services-fitness, not served):
 * Google Fit is an outside service. Where a data set's points come from: their data type and kind.
 */
package com.google.android.gms.fitness.data;

public class DataSource {

    public static final int TYPE_RAW = 0;

    final DataType dataType;
    final int type;

    private DataSource(DataType dataType, int type) {
        this.dataType = dataType;
        this.type = type;
    }

    public static class Builder {
        private DataType dataType;
        private int type;

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public DataSource build() {
            return new DataSource(dataType, type);
        }
    }
}
