/*
 * Kinds of timeline entry, whose names match the literals the DAO queries test.
 */
package com.renvaria.covedb.timeline;

public enum TimeLineDataType {
    FITNESS,
    SLEEP,
    CHEER,
    BADGES,
    CHECKIN
}
