package com.renvaria.coveaccess.timeline.model;

/**
 * The kinds of timeline card; the names match the local TimeLineDataType.
 */
public enum TimelineCardType {

    FITNESS, SLEEP, CHEER, BADGES, CHECKIN
}
