/*
 * Callback the fragment implements to receive a loaded list of timeline entries.
 */
package com.renvaria.fastlane.dashboard;

import com.renvaria.covedb.timeline.TimeLineData;

import java.util.List;

public interface ContractFastlaneHomeFragment {

    void onFastlaneDataReceived(List<TimeLineData>  timeLines);

}
