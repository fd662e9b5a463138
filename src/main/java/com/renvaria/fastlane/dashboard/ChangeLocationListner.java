/*
 * Callback for changing a timeline entry's check-in location, given the entry and its position.
 */
package com.renvaria.fastlane.dashboard;

import com.renvaria.covedb.timeline.TimeLineData;

public interface ChangeLocationListner {
    void onChangeCheckInLocation(TimeLineData timeLineData, int position);
}
