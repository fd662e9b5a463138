package com.renvaria.coveaccess.fitnessbuddies.model.common;

/**
 * A buddy's goal progress.
 */
public class BuddiesGoal {

}
