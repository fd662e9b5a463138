/*
 * Kind of activity that data and goals are kept for: walking or sleep.
 */
package com.renvaria.coveaccess.fitness;

public enum ActivityType {
    WALK,
    SLEEP
}
