/*
 * Carries the fetched fitness config: the response code from the base class and a data object with
 * height, weight and stride length.
 */
package com.renvaria.coveaccess.fitness.config.models.responsemodel;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;

/**
 * The stored fitness config of the user.
 */
public class FitnessSummaryResponse extends CoveApiResponseBaseModel {

    private DataBean data;

    public FitnessSummaryResponse(int code) {
        super(code);
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * All three values are strings, so callers must parse them and handle null or non-numeric
         * text.
         */
        private String height;
        private String weight;
        private String walkingStrideLength;

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getWalkingStrideLength() {
            return walkingStrideLength;
        }
    }
}
