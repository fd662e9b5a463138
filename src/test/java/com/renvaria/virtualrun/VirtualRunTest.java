/*
 * Runs the virtual-run feature under Robolectric: the track list, the details screen's download
 * through DownloadTrackService and DownloadManager, the video run screen fed by a band whose link
 * state travels on the event bus, and the run summary charts. Each test starts from a fresh Room
 * database: before and after it, the static instance fields of the database and both repositories
 * are cleared. Work is advanced with waitFor, which alternates main-looper time, pending Room
 * tasks and short sleeps until a condition holds. Helpers store the server's first track, read raw
 * columns, and set up a linked band and run screen; endRun closes a run left open.
 */
package com.renvaria.virtualrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.arch.core.executor.ArchTaskExecutor;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.app.Dialog;
import android.app.DownloadManager;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.jalribex.cuptime.blesdk.BluetoothAPIManager;
import com.jalribex.cuptime.blesdk.BraceletBleOperation;
import com.jalribex.cuptime.blesdk.ConnectionState;
import com.renvaria.coveaccess.CoveServerTestBase;
import com.renvaria.coveaccess.CoveVirtualRunApi;
import com.renvaria.coveaccess.model.server.STrackListModel;
import com.renvaria.covedb.CoveAppDatabase;
import com.renvaria.covedb.RoomTestSupport;
import com.renvaria.covedb.virtualrun.activitysession.EntityHeartRate;
import com.renvaria.covedb.virtualrun.activitysession.EntitySession;
import com.renvaria.covedb.virtualrun.activitysession.EntitySessionActivity;
import com.renvaria.covedb.virtualrun.activitysession.repository.SessionRepository;
import com.renvaria.covedb.virtualrun.tracklist.TrackEntity;
import com.renvaria.covedb.virtualrun.tracklist.TrackListRepository;
import com.renvaria.utils.CoveEventBusManager;
import com.renvaria.virtualrun.services.DownloadTrackService;
import com.renvaria.virtualrun.ui.activities.RunSummaryActivity;
import com.renvaria.virtualrun.ui.activities.TrackListActivity;
import com.renvaria.virtualrun.ui.activities.TrackRunDetailsActivity;
import com.renvaria.virtualrun.ui.activities.VirtualRunVideoActivity;
import com.renvaria.virtualrun.util.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import standin.band.StandInBand;

/** The virtual run's jobs against the stand-in Cove server and band, screens launched as the app does. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VirtualRunTest.SnapshotDownloadManager.class)
public class VirtualRunTest extends CoveServerTestBase {

    /**
     * The system's DownloadManager answers a query with a snapshot; Robolectric's cursor reads the
     * request live, so a status set while the service polls could be read two ways in one pass.
     */
    @Implements(DownloadManager.class)
    public static class SnapshotDownloadManager extends ShadowDownloadManager {
        /**
         * Builds a fresh cursor with three columns and at most one row copied from the live one.
         * It comes back empty when no request matches, and the live cursor is closed before
         * returning.
         */
        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            String[] columns = {DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_TOTAL_SIZE_BYTES};
            MatrixCursor snapshot = new MatrixCursor(columns);
            try (Cursor live = super.query(query)) {
                if (live.moveToFirst()) {
                    // The values go in the same order as the columns array. Any other column the
                    // service asks for is absent, so getColumnIndex returns -1 for it.
                    snapshot.addRow(new Object[] {live.getInt(live.getColumnIndex(columns[0])), live.getLong(live.getColumnIndex(columns[1])), live.getLong(live.getColumnIndex(columns[2]))});
                }
            }
            return snapshot;
        }
    }

    @Before
    public void freshDatabase() throws Exception {
        // LiveData as the app has it: computed off the main thread, delivered on it.
        ArchTaskExecutor.getInstance().setDelegate(null);
        // Clearing the singletons here as well as after each test means a test starts fresh even
        // if the previous class left instances behind.
        forgetDatabase();
        // IS_DOWNLOADING is static on the service's companion and outlives a test, so a download
        // left running must not block the next test.
        DownloadTrackService.Companion.setIS_DOWNLOADING(false);
    }

    /** The database singletons keep their first Context: each test opens its own. */
    @After
    public void forgetDatabase() throws Exception {
        // Each of the three classes must declare a static field named "instance"; setting it to
        // null makes the next getInstance build against the current app. A renamed field fails
        // with NoSuchFieldException.
        for (Class<?> c : Arrays.asList(CoveAppDatabase.class, TrackListRepository.class, SessionRepository.class)) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Runs the main looper (and lets other threads work) until the condition holds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 30 s of real time. The condition is checked first, so one that already
        // holds returns without idling. Each pass adds 50 ms of main-looper time, waits for Room's
        // background tasks, then sleeps 10 ms so other threads can move.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            RoomTestSupport.awaitAsyncTasks();
            Thread.sleep(10);
        }
    }

    /** The value a LiveData delivers on the main thread. */
    static <T> T value(LiveData<T> liveData) throws Exception {
        // Slot 0 holds the value and slot 1 a delivered flag, since null is a value LiveData may
        // deliver. The array gives the lambda a holder it can write to.
        Object[] value = {null, false};
        Observer<T> observer = v -> {
            value[0] = v;
            value[1] = true;
        };
        // observeForever needs no lifecycle owner. The observer is removed after the first
        // delivery, so the result is whatever value arrives first, which may be one already held.
        liveData.observeForever(observer);
        waitFor(() -> (Boolean) value[1]);
        liveData.removeObserver(observer);
        @SuppressWarnings("unchecked") T result = (T) value[0];
        return result;
    }

    static String text(View root, int id) {
        // The view at id must be a TextView; any other type fails with ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        // An exact 1000x3000 frame binds holders for the visible positions. A position outside
        // that frame has no holder, so reading its itemView throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The server's first track, stored as the track list stores it. */
    TrackEntity storeFirstTrack() throws Exception {
        // Only the first track of the server's list is stored, with an empty track path, before
        // any screen that reads it opens.
        Result<STrackListModel> list = new Result<>();
        CoveVirtualRunApi.getVirtualRunTrackList(list);
        STrackListModel.DataBean.TracksBean bean = ok(list).data.tracks.get(0);
        TrackEntity track = new TrackEntity();
        track.setTrackId(bean.id);
        track.setTrackName(bean.trackName);
        track.setMediaUrl(bean.mediaUrl);
        track.setMediaImgUrl(bean.mediaImgUrl);
        track.setTrackPath("");
        TrackListRepository.getInstance(app).insertTrackData(track);
        // Waiting here means the insert has finished before a caller opens a screen on it.
        RoomTestSupport.awaitAsyncTasks();
        return track;
    }

    /** A column of a stored track, read straight from the database. */
    String trackColumn(int trackId, String column) {
        // Every value is read as text, so a boolean column gives "1" or "0". A missing row gives
        // null, which waitFor conditions treat as not yet.
        try (android.database.Cursor c = CoveAppDatabase.getAppDatabase(app).query("select " + column + " from tracksdata where trackId = " + trackId, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    TrackEntity storedTrack(int id) throws Exception {
        // The repository's LiveData query is keyed by a string id, and value returns its first
        // delivery.
        return value(TrackListRepository.getInstance(app).getTrackEntityByTrackId(String.valueOf(id)));
    }

    @Test
    public void trackListShowsTheServersTracksKeepsDownloadedOnesAndARowOpensItsDetails() throws Exception {
        // Track 2 is stored locally as downloaded with a path, while the server's list holds track
        // 1. The screen must show both and keep track 2's local state.
        TrackEntity downloaded = new TrackEntity();
        downloaded.setTrackId(2);
        downloaded.setTrackName("Hill climb");
        downloaded.setDownloaded(true);
        downloaded.setTrackPath("/videos/track2.mp4");
        downloaded.setDownloadedDate(new java.util.Date());
        TrackListRepository.getInstance(app).insertTrackData(downloaded);
        RoomTestSupport.awaitAsyncTasks();

        TrackListActivity activity = Robolectric.buildActivity(TrackListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.trackList);
        // Two rows means the server's track was merged in beside the local one rather than
        // replacing it.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // After the list refresh, track 2's path and downloaded flag must still be in the
        // database.
        assertEquals("/videos/track2.mp4", trackColumn(2, "trackPath"));
        assertEquals("1", trackColumn(2, "isDownloaded"));

        // The downloaded track sits at row 0 without the new label. The server's track is row 1
        // and carries the label; clicking it opens details with its id as the string "1".
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.new_label).getVisibility());
        View fresh = row(list, 1);
        assertEquals("Lakeside loop", text(fresh, R.id.trackName));
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.new_label).getVisibility());
        fresh.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrackRunDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("id"));
    }

    /** Starts the details screen's download; returns the request DownloadManager was given. */
    DownloadManager.Request startDownload(TrackRunDetailsActivity activity) throws Exception {
        // The click only has a track to download once the screen has loaded it, which the visible
        // track name shows.
        waitFor(() -> "Lakeside loop".equals(text(activity.getWindow().getDecorView(), R.id.trackName)));
        activity.findViewById(R.id.downloadTrack).performClick();
        // Robolectric records the started service without running it, so the test creates and
        // starts it itself with the same intent.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadTrackService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DownloadTrackService.class, service).create().startCommand(0, 1);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // The service marks the row as downloading and stores the DownloadManager id; that id
        // finds the queued request in the shadow.
        waitFor(() -> "1".equals(trackColumn(1, "isDownloading")));
        return downloads.getRequest(Long.parseLong(trackColumn(1, "downloadId")));
    }

    TrackRunDetailsActivity openDetails() {
        // Both storage permissions are granted before the screen opens, so the details screen is
        // set up with them already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(TrackRunDetailsActivity.class, new Intent(app, TrackRunDetailsActivity.class).putExtra("id", "1")).setup().get();
    }

    @Test
    public void detailsDownloadTheVideoThenPlayOpensTheRunWhileTheBandIsConnected() throws Exception {
        storeFirstTrack();
        TrackRunDetailsActivity activity = openDetails();
        // A second details screen for track 2 stays open while track 1 downloads. Later checks
        // make sure no download dialog is attached to it.
        DownloadManager.Request request = startDownload(activity);
        // Another track's screen, open while this one downloads.
        TrackEntity other = new TrackEntity();
        other.setTrackId(2);
        other.setTrackName("Hill climb");
        other.setMediaUrl("/videos/track2.mp4");
        other.setTrackPath("");
        TrackListRepository.getInstance(app).insertTrackData(other);
        ActivityController<TrackRunDetailsActivity> otherController = Robolectric.buildActivity(TrackRunDetailsActivity.class, new Intent(app, TrackRunDetailsActivity.class).putExtra("id", "2")).setup();
        TrackRunDetailsActivity otherScreen = otherController.get();
        waitFor(() -> otherScreen.getTrackModel() != null);

        // The system's download manager: the file fetched from the server into the asked-for place.
        ShadowDownloadManager.ShadowRequest r = shadowOf(request);
        // The test plays the system download manager: it fetches the request's URI, writes the
        // bytes to the requested destination, then reports full size and success. The snapshot
        // shadow lets the service read those three values together.
        byte[] video = fetch(r.getUri().toString());
        Files.write(new File(r.getDestination().getPath()).toPath(), video);
        r.setTotalSize(video.length);
        r.setBytesSoFar(video.length);
        r.setStatus(DownloadManager.STATUS_SUCCESSFUL);

        // The database flag and the play layout are awaited separately, since the screen updates
        // after the row does.
        waitFor(() -> "1".equals(trackColumn(1, "isDownloaded")));
        waitFor(() -> activity.findViewById(R.id.playLayout).getVisibility() == View.VISIBLE);
        TrackEntity track = storedTrack(1);
        assertTrue(track.isDownloaded());
        // The file at the stored track path must hold exactly the fetched bytes.
        assertTrue(Arrays.equals(video, Files.readAllBytes(new File(track.getTrackPath()).toPath())));
        assertEquals(app.getString(R.string.download_successfull), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title));
        // After success the static downloading flag is clear, so a new download can start.
        assertFalse(DownloadTrackService.Companion.getIS_DOWNLOADING());
        // Each dialog's base context must differ from the second screen, so the completion dialog
        // belongs only to the downloading screen.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertNotSame(otherScreen, ((ContextWrapper) shown.getContext()).getBaseContext());
        }
        // The second screen is torn down so it cannot react to the bus events posted below.
        otherController.pause().stop().destroy();

        activity.findViewById(R.id.playLayout).performClick();
        // With no CONNECTED state on the bus, play starts nothing. Once one is posted, play opens
        // the run screen with the stored path as "track_path".
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        CoveEventBusManager.getInstance().getEventBus().post(new ConnectionState(ConnectionState.State.CONNECTED));
        activity.findViewById(R.id.playLayout).performClick();
        Intent run = shadowOf(activity).getNextStartedActivity();
        assertEquals(VirtualRunVideoActivity.class.getName(), run.getComponent().getClassName());
        assertEquals(track.getTrackPath(), run.getStringExtra("track_path"));
    }

    @Test
    public void aFailedDownloadIsReportedAndEndsItsPoll() throws Exception {
        storeFirstTrack();
        TrackRunDetailsActivity activity = openDetails();
        // Marking the queued request as failed is the only change; the service's poll must notice
        // it on its own.
        shadowOf(startDownload(activity)).setStatus(DownloadManager.STATUS_FAILED);

        // Both the dialog and the cleared static flag are awaited, so the poll has ended before
        // the screen is checked.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !DownloadTrackService.Companion.getIS_DOWNLOADING());
        assertEquals(app.getString(R.string.download_failed), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title));
        // After failure the download button is back, enabled and visible, with the progress hidden
        // and the row's downloading flag reset to "0".
        assertTrue(activity.findViewById(R.id.downloadTrack).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.downloadTrack).getVisibility());
        waitFor(() -> "0".equals(trackColumn(1, "isDownloading")));
        assertEquals(View.GONE, activity.findViewById(R.id.downloadProgressLayout).getVisibility());
    }

    /**
     * band, today and runScreen are set by startRun, changed by the run tests, and read by endRun
     * after each test.
     */
    StandInBand band;
    StandInBand.Day today;
    ActivityController<VirtualRunVideoActivity> runScreen;

    /** A run that a failed test left open is stopped, so that it can't hold the band or the bus. */
    @After
    public void endRun() {
        // A screen the test already destroyed is skipped, so teardown runs only once.
        if (runScreen != null && !runScreen.get().isDestroyed()) runScreen.pause().stop().destroy();
    }

    /** The band linked (its link state on the bus, as the dashboard posts it) and the run screen opened on a video of videoMs. */
    ActivityController<VirtualRunVideoActivity> startRun(int videoMs) throws Exception {
        // The phone has been on an hour: the first pace sample spreads the day's steps over its uptime.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        // The Bluetooth adapter must be enabled before BraceletBleOperation connects to the band.
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        // The band is created with a device name and address; connect below uses the address.
        band = new StandInBand(app, "HR1751", "C4:7C:8D:6A:17:51");
        // The band reports today with 1000 steps, 50 kcal and distance 2.0, stored under key 0 of
        // its days map.
        today = new StandInBand.Day(java.util.Calendar.getInstance());
        today.steps = 1000;
        today.kcal = 50;
        today.distance = 2.0f;
        band.days.put(0, today);
        // The shared static bleOperation is replaced, so app code reaching the band through
        // BluetoothAPIManager uses this connection.
        BluetoothAPIManager.bleOperation = new BraceletBleOperation(app);
        // As the dashboard does: the band's link state goes on the bus.
        BluetoothAPIManager.bleOperation.connect(band.address,
                b -> CoveEventBusManager.getInstance().getEventBus().post(new ConnectionState(ConnectionState.State.CONNECTED)),
                b -> { }, () -> { },
                b -> CoveEventBusManager.getInstance().getEventBus().post(new ConnectionState(ConnectionState.State.DISCONNECTED)));
        // 100 ms of main-looper time lets the connect callback post CONNECTED before the run
        // screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The initial steps and calories match the band's day, so the run counts only what comes
        // after: 1060 steps later gives 60.
        new PreferenceManager(app).setInitialSteps(1000);
        new PreferenceManager(app).setInitialCalories(50f);

        // The video file is 4096 zero bytes; ShadowMediaPlayer is given its duration as videoMs.
        File video = new File(app.getExternalFilesDir(null), "track1.mp4");
        Files.write(video.toPath(), new byte[4096]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(videoMs, 0));
        TrackEntity track = new TrackEntity();
        track.setTrackId(1);
        track.setTrackName("Lakeside loop");
        track.setTrackPath(video.getPath());
        // The run screen gets the video path and the track entity, and setup takes it through to
        // resumed; the controller is kept for endRun.
        runScreen = Robolectric.buildActivity(VirtualRunVideoActivity.class,
                new Intent(app, VirtualRunVideoActivity.class).putExtra("track_path", video.getPath()).putExtra("track_data", track)).setup();
        return runScreen;
    }

    /** The session stored for track 1, and that it has one heart-rate and one activity row. */
    EntitySession savedOnce() throws Exception {
        // Pending Room writes finish first. Then the test expects exactly one session for track 1,
        // with one heart-rate row and one activity row, so a double save fails here.
        RoomTestSupport.awaitAsyncTasks();
        SessionRepository sessions = SessionRepository.getInstance(app);
        List<EntitySession> runs = value(sessions.getAllSessionDataList(1));
        assertEquals(1, runs.size());
        assertEquals(1, value(sessions.getHeartRateBy(runs.get(0).getSession_id())).size());
        assertEquals(1, value(sessions.getSessionActivityteBy(runs.get(0).getSession_id())).size());
        return runs.get(0);
    }

    @Test
    public void theRunPlaysWithTheBandsStepsAndIsSavedOnceWhenTheBandIsLost() throws Exception {
        // 600000 ms is a ten-minute video, long enough that the band is lost before the video
        // ends.
        ActivityController<VirtualRunVideoActivity> controller = startRun(600000);
        VirtualRunVideoActivity activity = controller.get();
        SimpleExoPlayer player = ((SimpleExoPlayerView) activity.findViewById(R.id.player_view)).getPlayer();

        // Steps go from 1000 to 1060 and distance from 2.0 to 2.5. The screen shows the 0.5 change
        // with two decimals as "0.50", and the saved run later holds 60 steps.
        today.steps = 1060;
        today.distance = 2.5f;
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.distanceTV).equals("0.50"));
        waitFor(() -> player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY);
        // The playback speed must be exactly 0.8, with zero tolerance.
        assertEquals(0.8f, player.getPlaybackParameters().speed, 0f);
        // The band's reading shows as "60 bpm", and the saved run's maximum heart rate must be 60.
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.vt_live_hr).equals("60 bpm"));

        // Losing the band posts DISCONNECTED through the connect callback, which opens the
        // device-disconnected dialog. Its "no" button finishes the run screen.
        band.leave();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog lost = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.device_disconnected), text(lost.getWindow().getDecorView(), R.id.title));
        lost.findViewById(R.id.no).performClick();
        assertTrue(activity.isFinishing());
        // The screen is taken through pause, stop and destroy before the check, and exactly one
        // saved session must result.
        controller.pause().stop().destroy();
        EntitySession run = savedOnce();
        assertEquals(60, (int) run.getTotalSteps());
        assertEquals(50.0, run.getTotal_walk_distance(), 0.0);
        assertEquals(60, (int) run.getMaxHr());
    }

    @Test
    public void theRunEndsWithTheVideo() throws Exception {
        // The video lasts 3000 ms, and idling 4 s of main-looper time runs it to its end, which
        // shows the closing dialog.
        ActivityController<VirtualRunVideoActivity> controller = startRun(3000);
        SimpleExoPlayer player = ((SimpleExoPlayerView) controller.get().findViewById(R.id.player_view)).getPlayer();
        waitFor(() -> player.getPlaybackState() == Player.STATE_READY && player.getPlayWhenReady());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.contrz_title), text(done.getWindow().getDecorView(), R.id.title));
        done.findViewById(R.id.no).performClick();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        savedOnce();
    }

    @Test
    public void aRunInTheHistoryOpensItsSummaryWithItsCharts() throws Exception {
        // The stored track is marked downloaded and inserted again, so the details screen treats
        // it as downloaded.
        TrackEntity track = storeFirstTrack();
        track.setDownloaded(true);
        TrackListRepository.getInstance(app).insertTrackData(track);
        SessionRepository sessions = SessionRepository.getInstance(app);
        EntitySession run = new EntitySession();
        run.setSession_id("s1");
        run.setTrackId(1);
        // A run of 600 s must show as "10 : 00", and heart rates 70 and 150 as "70 - 150 BPM".
        run.setSessionStartDate("2026-12-18T07:30:00");
        run.setTotalDuration(600);
        run.setTotal_walk_distance(250.0);
        run.setTotalCalories(120.0);
        run.setTotal_walk_calories(120.0);
        run.setTotalSteps(900);
        run.setMinHr(70);
        run.setMaxHr(150);
        sessions.insertSessionData(run);
        // Two minutes of heart-rate and activity rows. Minute 1's maximum heart rate is 141, which
        // is the close of candle entry 1 in the summary.
        for (int minute = 0; minute < 2; minute++) {
            EntityHeartRate rate = new EntityHeartRate();
            rate.setSes_id("s1");
            rate.setN_minute(minute);
            rate.setMinHr(String.valueOf(70 + minute));
            rate.setMaxHr(String.valueOf(140 + minute));
            sessions.insertHeartRateData(rate);
            EntitySessionActivity activity = new EntitySessionActivity();
            activity.setSes_id("s1");
            activity.setN_minute(minute);
            activity.setWalk_steps_coded_values(Arrays.asList("0", String.valueOf(400 + 100 * minute)));
            activity.setPace_coded_value(Arrays.asList("300"));
            sessions.insertSessionActivityData(activity);
        }
        RoomTestSupport.awaitAsyncTasks();

        TrackRunDetailsActivity details = openDetails();
        RecyclerView history = details.findViewById(R.id.trackHistory);
        waitFor(() -> history.getAdapter() != null);
        // The totals come from the one stored session: the run count, "120" in the distance view
        // and the pace "4'0''".
        assertEquals("1", text(details.getWindow().getDecorView(), R.id.total_runs));
        assertEquals("120", text(details.getWindow().getDecorView(), R.id.total_distance_run));
        assertEquals("4'0''", text(details.getWindow().getDecorView(), R.id.pace));
        // Clicking the history row starts the summary with the session id; the test builds that
        // activity from the captured intent.
        row(history, 0).findViewById(R.id.parent_layout).performClick();
        Intent summaryIntent = shadowOf(details).getNextStartedActivity();
        assertEquals("s1", summaryIntent.getStringExtra("session_id"));

        RunSummaryActivity summary = Robolectric.buildActivity(RunSummaryActivity.class, summaryIntent).setup().get();
        CandleStickChart heartRate = summary.findViewById(R.id.heart_rate_chart);
        BarChart steps = summary.findViewById(R.id.steps_chart);
        // The charts and the distance text fill asynchronously, so all three are awaited together.
        waitFor(() -> heartRate.getData() != null && steps.getData() != null && "2.5Kms".equals(text(summary.getWindow().getDecorView(), R.id.distance)));
        assertEquals("10 : 00", text(summary.getWindow().getDecorView(), R.id.duration));
        assertEquals("70 - 150 BPM", text(summary.getWindow().getDecorView(), R.id.heart_rate_value));
        assertEquals(141f, heartRate.getData().getDataSetByIndex(0).getEntries().get(1).getClose(), 0f);
        assertEquals(100f, steps.getData().getDataSetByIndex(0).getEntries().get(1).getY(), 0f);
        // The pace chart has one entry per minute row, two here.
        assertEquals(2, ((LineChart) summary.findViewById(R.id.pace_chart)).getData().getEntryCount());
    }
}
