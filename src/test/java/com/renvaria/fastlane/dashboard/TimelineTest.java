/*
 * Drives the home timeline screen against the test base's server. Locally stored cards and server
 * pages fill one list, and a swipe removes a card on both sides. Tapping the check-in pin either
 * asks for location permission or logs a check-in. A check-in whose place and photos are changed
 * is uploaded and gets a log id. Server state is set up and read through TimeLineManager, and
 * waitFor polls until the asynchronous work lands.
 */
package com.renvaria.fastlane.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.TextView;

import com.renvaria.coveaccess.timeline.TimeLineManager;
import com.renvaria.coveaccess.timeline.model.FetchTimeLineDataReq;
import com.renvaria.coveaccess.timeline.model.FetchTimeLineDataRes;
import com.renvaria.coveaccess.timeline.model.TimeLineData;
import com.renvaria.coveaccess.timeline.model.TimeLineStepsData;
import com.renvaria.coveaccess.timeline.model.TimeLineStepsReq;
import com.renvaria.coveaccess.timeline.model.TimeLineStepsRes;
import com.renvaria.covedb.timeline.TimeLineRepository;
import com.renvaria.covedb.timeline.model.CheckIn;
import com.renvaria.covedb.timeline.model.Sleep;
import com.renvaria.fastlane.FastlaneTestBase;
import com.renvaria.fastlane.R;
import com.renvaria.fastlane.placeselection.ActivityTimeLinePlaceSelection;
import com.renvaria.fastlane.service.TimeLineService;
import com.renvaria.fastlane.sharetimeline.ActivityShareTimeLine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimelineTest extends FastlaneTestBase {

    /**
     * Dropping the milliseconds turns 1700000000123 into 1700000000000, so every timestamp derived
     * from now is a whole second.
     */
    private final long now = System.currentTimeMillis() / 1000 * 1000;

    /**
     * Logs a steps card straight on the server, with the timestamp as a string of epoch
     * milliseconds and an ISO date. Result collects the callback's answer and ok returns the
     * response, as serverDay shows.
     */
    private void logSteps(long timestamp, LocalDate date, int steps) throws Exception {
        TimeLineStepsData data = new TimeLineStepsData();
        data.setTimeStamp(String.valueOf(timestamp));
        data.setDate(date.toString());
        data.setStepsValue(steps);
        Result<TimeLineStepsRes> logged = new Result<>();
        TimeLineManager.logStepsTimeLineEntry(new TimeLineStepsReq(data), logged);
        ok(logged);
    }

    /**
     * Fetches the server's cards for a day offset, 0 being today in these tests.
     */
    private List<TimeLineData> serverDay(int daysAgo) throws Exception {
        Result<FetchTimeLineDataRes> page = new Result<>();
        TimeLineManager.getTimeLineDataFromServer(new FetchTimeLineDataReq(daysAgo, 20), page);
        return ok(page).getTimeLineDataList();
    }

    /**
     * setup creates, starts and resumes the home activity; the timeline fragment is taken from its
     * fragment container.
     */
    private FragmentFastlaneHome openTimeline() {
        ActivityController<ActivityFastlaneHome> controller = Robolectric.buildActivity(ActivityFastlaneHome.class).setup();
        return (FragmentFastlaneHome) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static com.renvaria.covedb.timeline.TimeLineData storedCheckIn(long timestamp) {
        com.renvaria.covedb.timeline.TimeLineData card = new com.renvaria.covedb.timeline.TimeLineData(timestamp, LocalDate.now().toString(), "CHECKIN");
        CheckIn checkIn = new CheckIn();
        checkIn.setLatitude(12.9716);
        checkIn.setLongitude(77.5946);
        card.setCheckInData(checkIn);
        return card;
    }

    @Test
    public void listShowsStoredCardsAndServerPagesAndSwipeDeletesOnBothSides() throws Exception {
        // 9000000 ms is two and a half hours, so the sleep card sorts between today's steps card
        // (1 s old) and yesterday's (86400000 ms old).
        com.renvaria.covedb.timeline.TimeLineData sleepCard = new com.renvaria.covedb.timeline.TimeLineData(now - 9000000, LocalDate.now().toString(), "SLEEP");
        Sleep sleep = new Sleep();
        sleep.setDeepSleep(130);
        sleepCard.setSleepData(sleep);
        // The sleep card is only stored locally, while both steps cards exist only on the server.
        TimeLineRepository.getInstance(app).insertTimeLineData(sleepCard);
        logSteps(now - 1000, LocalDate.now(), 4200);
        logSteps(now - 86400000, LocalDate.now().minusDays(1), 9100);

        final FragmentFastlaneHome fragment = openTimeline();
        // Page 0 (today) comes first; yesterday's card comes with the next page, once the last row shows.
        waitFor(() -> fragment.adapter.getItemCount() == 3);
        RecyclerView list = fragment.mRecyclerViewTimeLine;
        // An explicit measure and a tall layout attach all three rows as children, so getChildAt
        // can reach them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        assertEquals("4200", ((TextView) list.getChildAt(0).findViewById(R.id.timeline_steps)).getText().toString());
        // 130 minutes of deep sleep read as 2h 10m, since 130 = 2 × 60 + 10.
        assertEquals("2h 10m", ((TextView) list.getChildAt(1).findViewById(R.id.deep_sleep_time)).getText().toString());
        assertEquals("9100", ((TextView) list.getChildAt(2).findViewById(R.id.timeline_steps)).getText().toString());
        list.getChildAt(1).findViewById(R.id.share_layout).performClick();
        Intent share = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(ActivityShareTimeLine.class.getName(), share.getComponent().getClassName());
        assertEquals("SLEEP", ((com.renvaria.covedb.timeline.TimeLineData) share.getSerializableExtra("timelinedata")).getTimeline_data_type());

        // A left swipe on today's steps card, through the list's own swipe handler.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        // The swipe helper is the list's first item decoration. Its private mCallback is read by
        // reflection so that onSwiped runs the app's own swipe handling on row 0.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        // The deletion reaches the server asynchronously, so the test polls until today's page is
        // empty and then settles before counting the adapter.
        waitFor(() -> serverDay(0).isEmpty());
        settle();
        // Two rows remain: the local sleep card, and yesterday's steps card, which the server
        // still holds.
        assertEquals(2, fragment.adapter.getItemCount());
        assertEquals(1, serverDay(1).size());
    }

    @Test
    public void checkInWithoutLocationPermissionAsksForIt() {
        FragmentFastlaneHome fragment = openTimeline();
        fragment.animated_img.performClick();
        FragmentActivity activity = fragment.getActivity();
        // No location permission is granted here, so the pin tap is expected to end in a
        // permission request rather than a check-in.
        assertEquals(121, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void pinTappedWithALocationBecomesACheckInCardLoggedOnTheServer() throws Exception {
        // As the start does: the timeline service runs; the device knows where it is.
        Robolectric.buildService(TimeLineService.class).create().startCommand(0, 1);
        // Fine location is granted and a GPS fix timed at now is set as the last known location,
        // so the pin has a position to check in at.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.9716);
        fix.setLongitude(77.5946);
        fix.setAccuracy(10);
        fix.setTime(now);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        FragmentFastlaneHome fragment = openTimeline();
        fragment.animated_img.performClick();
        // The check-in goes on the bus a second after the fix arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The card's presence and its log id are checked separately, because the card can exist
        // locally before the server has given it a log id.
        waitFor(() -> TimeLineRepository.getInstance(app).getLastCheckIn() != null
                && TimeLineRepository.getInstance(app).getLastCheckIn().getLogId() != null);
        com.renvaria.covedb.timeline.TimeLineData card = TimeLineRepository.getInstance(app).getLastCheckIn();
        assertEquals(12.9716, card.getCheckInData().getLatitude(), 1e-9);
        // The local card's log id must equal that of the newest card on today's server page.
        assertEquals(card.getLogId(), serverDay(0).get(0).getLogId());
    }

    @Test
    public void chosenPlaceWithPhotoIsUploadedLoggedAndGetsItsLogId() throws Exception {
        // Write permission lets the chosen photos be copied into the app's media folder, which the
        // last assertion checks.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_1.jpg");
        File second = new File(photo.getParentFile(), "IMG_2.jpg");
        photo.getParentFile().mkdirs();
        for (File file : Arrays.asList(photo, second)) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        com.renvaria.covedb.timeline.TimeLineData card = storedCheckIn(now);
        TimeLineRepository.getInstance(app).insertTimeLineData(card);
        final FragmentFastlaneHome fragment = openTimeline();
        // Only the stored check-in card is expected, since no server cards are logged in this
        // test.
        waitFor(() -> fragment.adapter.getItemCount() == 1);
        RecyclerView list = fragment.mRecyclerViewTimeLine;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        // Tapping change location starts place selection for a result and passes the card as the
        // timelinedata extra.
        list.getChildAt(0).findViewById(R.id.change_checkin_loc).performClick();
        ShadowActivity.IntentForResult change = shadowOf(fragment.getActivity()).getNextStartedActivityForResult();
        assertEquals(ActivityTimeLinePlaceSelection.class.getName(), change.intent.getComponent().getClassName());
        card = (com.renvaria.covedb.timeline.TimeLineData) change.intent.getSerializableExtra("timelinedata");

        // What place selection hands back: the card with its place and two camera photos.
        card.getCheckInData().setPlace_id("p1");
        card.getCheckInData().setPlaceName("Cubbon Cafe");
        card.getCheckInData().setPhotoes(Arrays.asList(photo.getPath(), second.getPath()));
        // Delivers the edited card back to the fragment under request code 101 with RESULT_OK.
        fragment.onActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("timelinedata", card));
        waitFor(() -> TimeLineRepository.getInstance(app).getLastCheckIn().getLogId() != null);

        com.renvaria.covedb.timeline.TimeLineData stored = TimeLineRepository.getInstance(app).getLastCheckIn();
        // The stored card lists both photos as media, the first of class TML_CHECKIN_USER_PHOTO.
        assertEquals("TML_CHECKIN_USER_PHOTO", stored.getCheckInData().getMediaListBeanList().get(0).getMediaClass());
        assertEquals(2, stored.getCheckInData().getMediaListBeanList().size());
        assertEquals(1, serverDay(0).size());
        TimeLineData logged = serverDay(0).get(0);
        assertEquals(stored.getLogId(), logged.getLogId());
        assertEquals("Cubbon Cafe", logged.getCheckInData().getPlaceName());
        assertEquals(2, logged.getCheckInData().getMediaListBeanList().size());
        assertNotNull(logged.getCheckInData().getMediaListBeanList().get(0).getFileUrl());
        // The first photo is expected to be copied into the app's camera-photo media folder.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "PulseBand/media/photos/camera/IMG_1.jpg").exists());
    }
}
