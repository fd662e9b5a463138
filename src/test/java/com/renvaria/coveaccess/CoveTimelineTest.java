/*
 * Tests the timeline calls against the local server. Step, sleep and check-in entries are logged
 * with staggered timestamps, then read back through the today helper, updated and deleted by log
 * id. The second test uploads a small file for a place and downloads it again from the returned
 * URL. It then uploads a file that has no place and checks that the place's list is unchanged.
 */
package com.renvaria.coveaccess;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.renvaria.coveaccess.mediauplaod.MediaUpload;
import com.renvaria.coveaccess.mediauplaod.model.MediaClassType;
import com.renvaria.coveaccess.mediauplaod.model.MediaListBean;
import com.renvaria.coveaccess.mediauplaod.model.MediaUploadReq;
import com.renvaria.coveaccess.mediauplaod.model.MediaUploadRes;
import com.renvaria.coveaccess.timeline.TimeLineManager;
import com.renvaria.coveaccess.timeline.model.DeleteTimeLineEnteryRes;
import com.renvaria.coveaccess.timeline.model.FetchTimeLineDataReq;
import com.renvaria.coveaccess.timeline.model.FetchTimeLineDataRes;
import com.renvaria.coveaccess.timeline.model.GetMediaListForPlaceReq;
import com.renvaria.coveaccess.timeline.model.GetMediaListForPlaceRes;
import com.renvaria.coveaccess.timeline.model.MediaUploadWithPlaceIdReq;
import com.renvaria.coveaccess.timeline.model.TimeLineCheckInData;
import com.renvaria.coveaccess.timeline.model.TimeLineCheckInReq;
import com.renvaria.coveaccess.timeline.model.TimeLineCheckInRes;
import com.renvaria.coveaccess.timeline.model.TimeLineData;
import com.renvaria.coveaccess.timeline.model.TimeLineSleepData;
import com.renvaria.coveaccess.timeline.model.TimeLineSleepReq;
import com.renvaria.coveaccess.timeline.model.TimeLineSleepRes;
import com.renvaria.coveaccess.timeline.model.TimeLineStepsData;
import com.renvaria.coveaccess.timeline.model.TimeLineStepsReq;
import com.renvaria.coveaccess.timeline.model.TimeLineStepsRes;
import com.renvaria.coveaccess.timeline.model.TimelineCardType;
import com.renvaria.coveaccess.timeline.model.UpdateTimeLineCheckInRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoveTimelineTest extends CoveServerTestBase {

    private List<TimeLineData> today() throws InterruptedException {
        Result<FetchTimeLineDataRes> page = new Result<>();
        // Requests one page of entries with the arguments 0 and 20, which is enough for the three
        // entries logged below.
        TimeLineManager.getTimeLineDataFromServer(new FetchTimeLineDataReq(0, 20), page);
        return ok(page).getTimeLineDataList();
    }

    @Test
    public void cardsAreLoggedWithLogIdsChangedAndDeleted() throws Exception {
        signUp("+15550103", "Di");
        // The timestamps are 1000 ms and 500 ms apart, so the order is fixed: check-in newest,
        // then sleep, then steps.
        long now = System.currentTimeMillis();
        TimeLineStepsData steps = new TimeLineStepsData();
        steps.setTimeStamp(String.valueOf(now - 1000));
        steps.setStepsValue(4200);
        Result<TimeLineStepsRes> stepsLogged = new Result<>();
        TimeLineManager.logStepsTimeLineEntry(new TimeLineStepsReq(steps), stepsLogged);
        // The response echoes the logged entry, including the timestamp that was sent.
        assertEquals(String.valueOf(now - 1000), ok(stepsLogged).getTimeLineStepsData().getTimeStamp());
        TimeLineSleepData sleep = new TimeLineSleepData();
        sleep.setTimeStamp(String.valueOf(now - 500));
        Result<TimeLineSleepRes> sleepLogged = new Result<>();
        TimeLineManager.logSleepTimeLineEntry(new TimeLineSleepReq(sleep), sleepLogged);
        ok(sleepLogged);
        TimeLineCheckInData checkIn = new TimeLineCheckInData();
        checkIn.setTimeStamp(String.valueOf(now));
        checkIn.setPlaceName("Cafe");
        Result<TimeLineCheckInRes> checkInLogged = new Result<>();
        TimeLineManager.logCheckInTimeLineEntry(new TimeLineCheckInReq(checkIn), checkInLogged);
        TimeLineCheckInData logged = ok(checkInLogged).getTimeLineCheckInData();
        // The server assigns the log id that the later update and delete calls rely on.
        assertNotNull(logged.getLogId());

        List<TimeLineData> entries = today();
        assertEquals(3, entries.size());
        // Entries come back newest first, so the check-in is at index 0 and the steps entry at
        // index 2.
        assertEquals(TimelineCardType.CHECKIN, entries.get(0).getTimelineCardType());
        assertEquals(TimelineCardType.FITNESS, entries.get(2).getTimelineCardType());
        assertEquals(4200, entries.get(2).getStepsData().getStepsValue());

        // The logged copy is reused because it carries the server's log id, which tells the update
        // which entry to change.
        logged.setPlaceName("Park");
        Result<UpdateTimeLineCheckInRes> changed = new Result<>();
        TimeLineManager.updateCheckInTimeLineEntry(new TimeLineCheckInReq(logged), changed);
        ok(changed);
        assertEquals("Park", today().get(0).getCheckInData().getPlaceName());
        Result<DeleteTimeLineEnteryRes> deleted = new Result<>();
        TimeLineManager.deleteTimeLineEntry(logged.getLogId(), deleted);
        ok(deleted);
        assertEquals(2, today().size());
        Result<DeleteTimeLineEnteryRes> again = new Result<>();
        TimeLineManager.deleteTimeLineEntry(logged.getLogId(), again);
        // Deleting the same log id a second time gives 404.
        assertEquals(404, failed(again).getCode());
    }

    @Test
    public void photosAreStoredForPlacesAndServed() throws Exception {
        signUp("+15550104", "Ed");
        File photo = new File(app.getCacheDir(), "photo.jpg");
        // A three-byte file is enough to check that the bytes survive the upload and the download.
        Files.write(photo.toPath(), new byte[]{9, 8, 7});
        Result<MediaUploadRes> placePhoto = new Result<>();
        TimeLineManager.uploadMediaFileWithPlaceId(new MediaUploadWithPlaceIdReq(MediaClassType.MAP_GEOPLACE_PHOTO, photo, "place-1"), placePhoto);
        MediaListBean stored = ok(placePhoto).getMediaListBean();
        assertEquals("MAP_GEOPLACE_PHOTO", stored.getMediaClass());

        Result<GetMediaListForPlaceRes> media = new Result<>();
        TimeLineManager.getMediaListForPlace(new GetMediaListForPlaceReq("place-1"), media);
        MediaListBean first = ok(media).getMediaListBeanList().get(0);
        assertEquals(stored.getMediaId(), first.getMediaId());
        // The first photo stored for a place gets priority 1.
        assertEquals(1, first.getPriorityX());
        assertArrayEquals(new byte[]{9, 8, 7}, fetch(first.getFileUrl()));

        // The file is overwritten with a single byte so the second upload can be told apart from
        // the first.
        Files.write(photo.toPath(), new byte[]{6});
        Result<MediaUploadRes> userPhoto = new Result<>();
        // This upload carries no place id.
        MediaUpload.uploadMediaFile(new MediaUploadReq(MediaClassType.TML_CHECKIN_USER_PHOTO, photo), userPhoto);
        assertArrayEquals(new byte[]{6}, fetch(ok(userPhoto).getMediaListBean().getFileUrl()));
        Result<GetMediaListForPlaceRes> still = new Result<>();
        TimeLineManager.getMediaListForPlace(new GetMediaListForPlaceReq("place-1"), still);
        // The upload without a place id does not join the place's media list, which still holds
        // one item.
        assertEquals(1, ok(still).getMediaListBeanList().size());
    }
}
