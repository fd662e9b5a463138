/*
 * Carries the buddies' goals reply: the response code plus a list of BuddiesGoal entries, each a
 * user name with target and progress counts.
 */
package com.renvaria.coveaccess.fitnessbuddies.model;

import com.renvaria.coveaccess.fitnessbuddies.model.common.BuddiesGoal;
import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;
import java.util.List;

/**
 * The buddies' goals.
 */
public class GetFitnessBuddiesGoalsResponse extends CoveApiResponseBaseModel {

    private List<BuddiesGoal> buddiesGoals;

    public GetFitnessBuddiesGoalsResponse(int code) {
        super(code);
    }

    public List<BuddiesGoal> getBuddiesGoals() {
        return buddiesGoals;
    }
}
