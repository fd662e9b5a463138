package com.renvaria.coveaccess.fitness.config.models.responsemodel;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;

/**
 * Result of saving the fitness config: only the HTTP code.
 */
public class FitnessConfigResponse extends CoveApiResponseBaseModel {

    public FitnessConfigResponse(int code) {
        super(code);
    }
}
