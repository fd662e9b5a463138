package com.renvaria.coveaccess.fitness.config.models.requestmodel;

/**
 * Height, weight and walking stride length, as the user entered them.
 */
public class FitnessConfigRequest {

    private String height;
    private String weight;
    private String walkingStrideLength;

    public FitnessConfigRequest(String height, String weight, String walkingStrideLength) {
        this.height = height;
        this.weight = weight;
        this.walkingStrideLength = walkingStrideLength;
    }
}
