/*
 * Carries the reply to a goal update: the response code and the updated goal in data.
 */
package com.renvaria.coveaccess.fitness.model;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;

/**
 * The goal as changed.
 */
public class UpdateFitnessGoalResponse extends CoveApiResponseBaseModel {

    public FitnessGoalModel data;

    public UpdateFitnessGoalResponse(int code) {
        super(code);
    }
}
