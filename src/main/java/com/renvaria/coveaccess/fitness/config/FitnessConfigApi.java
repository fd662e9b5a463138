/*
 * Reads and saves the user's fitness config at the server. getFitnessConfigData yields a
 * FitnessSummaryResponse, and saveFitnessConfigData sends a FitnessConfigRequest and yields a
 * FitnessConfigResponse; both pass the service call and listener to CoveApi.enqueue.
 */
package com.renvaria.coveaccess.fitness.config;

import com.renvaria.coveaccess.CoveApi;
import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.fitness.config.models.requestmodel.FitnessConfigRequest;
import com.renvaria.coveaccess.fitness.config.models.responsemodel.FitnessConfigResponse;
import com.renvaria.coveaccess.fitness.config.models.responsemodel.FitnessSummaryResponse;
import com.renvaria.coveaccess.model.CoveApiErrorModel;

/**
 * The user's height, weight and stride length as the server keeps them.
 */
public class FitnessConfigApi {

    public static void getFitnessConfigData(CoveApiListener<FitnessSummaryResponse, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().getFitnessConfig(), listener);
    }

    /**
     * The request is sent as built; its string fields are not checked here.
     */
    public static void saveFitnessConfigData(FitnessConfigRequest req, CoveApiListener<FitnessConfigResponse, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().saveFitnessConfig(req), listener);
    }
}
