/*
 * Creates and updates fitness goals by passing the request to the matching CoveApiService call,
 * and the outcome, untouched, to the caller's listener through CoveApi.enqueue.
 * CoveApi.initCoveApi must have run first, since getService() returns null until then.
 */
package com.renvaria.coveaccess;

import com.renvaria.coveaccess.fitness.model.CreateFitnessGoalRequest;
import com.renvaria.coveaccess.fitness.model.CreateFitnessGoalResponse;
import com.renvaria.coveaccess.fitness.model.UpdateFitnessGoalRequest;
import com.renvaria.coveaccess.fitness.model.UpdateFitnessGoalResponse;
import com.renvaria.coveaccess.model.CoveApiErrorModel;

/**
 * The user's daily steps and sleep goals.
 */
public class CoveFitness {

    public static void createFitnessGoal(CreateFitnessGoalRequest req, CoveApiListener<CreateFitnessGoalResponse, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().createFitnessGoal(req), listener);
    }

    /**
     * goalId goes into the path, and the request into the body.
     */
    public static void updateFitnessGoal(int goalId, UpdateFitnessGoalRequest req, CoveApiListener<UpdateFitnessGoalResponse, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().updateFitnessGoal(goalId, req), listener);
    }
}
