/*
 * Sends each timeline request to the Cove server: every static method builds one call on
 * CoveApi.getService() and hands it, with the caller's listener, to CoveApi.enqueue. The methods
 * keep no state and need no order among themselves. They are void, so results reach the caller
 * only through the listener. Some pass a request object whole, while others unpack it into plain
 * values first.
 */
package com.renvaria.coveaccess.timeline;

import com.renvaria.coveaccess.CoveApi;
import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.mediauplaod.model.MediaUploadRes;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.coveaccess.timeline.model.DeleteTimeLineEnteryRes;
import com.renvaria.coveaccess.timeline.model.FetchTimeLineDataReq;
import com.renvaria.coveaccess.timeline.model.FetchTimeLineDataRes;
import com.renvaria.coveaccess.timeline.model.GetMediaListForPlaceReq;
import com.renvaria.coveaccess.timeline.model.GetMediaListForPlaceRes;
import com.renvaria.coveaccess.timeline.model.MediaUploadWithPlaceIdReq;
import com.renvaria.coveaccess.timeline.model.TimeLineCheckInReq;
import com.renvaria.coveaccess.timeline.model.TimeLineCheckInRes;
import com.renvaria.coveaccess.timeline.model.TimeLineSleepReq;
import com.renvaria.coveaccess.timeline.model.TimeLineSleepRes;
import com.renvaria.coveaccess.timeline.model.TimeLineStepsReq;
import com.renvaria.coveaccess.timeline.model.TimeLineStepsRes;
import com.renvaria.coveaccess.timeline.model.UpdateTimeLineCheckInRes;

/**
 * The timeline: its entries by day, logging steps, sleep and check-in cards (the server gives
 * each a log id), and the photos kept for places.
 */
public class TimeLineManager {

    /**
     * Only daysAgo and count leave the request; for example FetchTimeLineDataReq(0, 20) asks for
     * day 0, today, with a count of 20.
     */
    public static void getTimeLineDataFromServer(FetchTimeLineDataReq req, CoveApiListener<FetchTimeLineDataRes, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().getTimeLineData(req.getDaysAgo(), req.getCount()), listener);
    }

    public static void logStepsTimeLineEntry(TimeLineStepsReq req, CoveApiListener<TimeLineStepsRes, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().logStepsTimeLineEntry(req), listener);
    }

    public static void logSleepTimeLineEntry(TimeLineSleepReq req, CoveApiListener<TimeLineSleepRes, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().logSleepTimeLineEntry(req), listener);
    }

    public static void logCheckInTimeLineEntry(TimeLineCheckInReq req, CoveApiListener<TimeLineCheckInRes, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().logCheckInTimeLineEntry(req), listener);
    }

    /**
     * Takes the same TimeLineCheckInReq as logCheckInTimeLineEntry, but its result is
     * UpdateTimeLineCheckInRes, which carries only the HTTP code, not the card.
     */
    public static void updateCheckInTimeLineEntry(TimeLineCheckInReq req, CoveApiListener<UpdateTimeLineCheckInRes, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().updateCheckInTimeLineEntry(req), listener);
    }

    /**
     * Takes the log id bare; it is the id the server gave when the entry was logged.
     */
    public static void deleteTimeLineEntry(String logId, CoveApiListener<DeleteTimeLineEnteryRes, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().deleteTimeLineEntry(logId), listener);
    }

    public static void getMediaListForPlace(GetMediaListForPlaceReq req, CoveApiListener<GetMediaListForPlaceRes, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().getMediaListForPlace(req.getPlaceId()), listener);
    }

    /**
     * The class type goes as a text part holding its enum constant's name, and the file goes as a
     * part named "file"; a null class type throws NullPointerException here before any call is
     * built.
     */
    public static void uploadMediaFileWithPlaceId(MediaUploadWithPlaceIdReq req, CoveApiListener<MediaUploadRes, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().uploadMediaFileWithPlaceId(req.getPlaceId(),
                CoveApi.textPart(req.getMediaClassType().name()), CoveApi.filePart("file", req.getFile())), listener);
    }
}
