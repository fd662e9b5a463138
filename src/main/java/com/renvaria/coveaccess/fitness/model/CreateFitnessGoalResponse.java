/*
 * Carries the server's reply to goal creation: the response code and the created goal in a public
 * field.
 */
package com.renvaria.coveaccess.fitness.model;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;

/**
 * The goal the server created.
 */
public class CreateFitnessGoalResponse extends CoveApiResponseBaseModel {

    public FitnessGoalModel fitnessGoal;

    public CreateFitnessGoalResponse(int code) {
        super(code);
    }
}
