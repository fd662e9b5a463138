/*
 * Names three kinds of session as constants with no extra data.
 */
package com.renvaria.covedb.virtualrun.activitysession;

public enum SessionType {
    DURATION, DISTANCE, MARATHON
}
