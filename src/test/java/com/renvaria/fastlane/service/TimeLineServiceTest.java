/*
 * Drives the timeline foreground service with check-ins posted on the shared event bus, then
 * checks what it stores locally and what the server lists for today. The test first posts a forced
 * check-in and waits until the repository's last card carries a server log id. It then posts two
 * unforced check-ins at different distances from that card. The near one must leave the stored
 * card unchanged, and the far one must add a second card on the server.
 */
package com.renvaria.fastlane.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.renvaria.coveaccess.timeline.TimeLineManager;
import com.renvaria.coveaccess.timeline.model.FetchTimeLineDataReq;
import com.renvaria.coveaccess.timeline.model.FetchTimeLineDataRes;
import com.renvaria.coveaccess.timeline.model.TimeLineData;
import com.renvaria.covedb.timeline.TimeLineRepository;
import com.renvaria.fastlane.FastlaneTestBase;
import com.renvaria.fastlane.model.UserCheckIn;
import com.renvaria.utils.CoveEventBusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.LocalDate;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimeLineServiceTest extends FastlaneTestBase {

    /**
     * Builds a check-in for today's date at a fixed longitude, so only the latitude moves the
     * point between calls. The force flag decides whether the service may treat a nearby point as
     * the same place.
     */
    private static UserCheckIn checkIn(long timestamp, double latitude, boolean force) {
        UserCheckIn checkIn = new UserCheckIn();
        checkIn.setDate(LocalDate.now().toString());
        checkIn.setTimeStamp(timestamp);
        checkIn.setLatitude(latitude);
        checkIn.setLongitude(77.5946);
        checkIn.setForceCheckIn(force);
        return checkIn;
    }

    /**
     * Reads today's timeline from the server through TimeLineManager, with request arguments 0 and
     * 20. The test uses it twice: to match the stored card's log id, and to count the cards.
     */
    private List<TimeLineData> today() throws Exception {
        Result<FetchTimeLineDataRes> page = new Result<>();
        TimeLineManager.getTimeLineDataFromServer(new FetchTimeLineDataReq(0, 20), page);
        return ok(page).getTimeLineDataList();
    }

    @Test
    public void checkInBecomesAStoredCardLoggedOnTheServer() throws Exception {
        // startCommand is needed so the service's start path runs; the notification check confirms
        // it moved into the foreground before any check-in is posted.
        TimeLineService service = Robolectric.buildService(TimeLineService.class).create().startCommand(0, 1).get();
        assertNotNull(Shadows.shadowOf(service).getLastForegroundNotification());
        // Truncated to a whole second, for example 1700000001234 becomes 1700000001000, because
        // the stored card's timestamp is compared with it exactly.
        final long now = System.currentTimeMillis() / 1000 * 1000;
        CoveEventBusManager.getInstance().getEventBus().post(checkIn(now, 12.9716, true));
        // A stored card alone is not enough to continue: the wait also requires a log id, which
        // the server-side comparison below depends on.
        waitFor(() -> TimeLineRepository.getInstance(app).getLastCheckIn() != null
                && TimeLineRepository.getInstance(app).getLastCheckIn().getLogId() != null);
        com.renvaria.covedb.timeline.TimeLineData card = TimeLineRepository.getInstance(app).getLastCheckIn();
        assertEquals(now, card.getTimestamp());
        assertEquals(12.9716, card.getCheckInData().getLatitude(), 1e-9);
        // Entry 0 of today's server list must carry the same log id as the locally stored card.
        assertEquals(card.getLogId(), today().get(0).getLogId());

        // Not forced and 50 m from the last one: the same spot, no new card.
        CoveEventBusManager.getInstance().getEventBus().post(checkIn(now + 60000, 12.97205, false));
        // There is no condition to wait for, because the expected outcome is that nothing changes,
        // so the test just lets pending work settle.
        settle();
        // Latitude moved by 12.97205 − 12.9716 = 0.00045 degrees, roughly 50 m at about 111 km per
        // degree, so the last card keeps the first timestamp.
        assertEquals(now, TimeLineRepository.getInstance(app).getLastCheckIn().getTimestamp());
        // Not forced but a kilometre away: a new card.
        CoveEventBusManager.getInstance().getEventBus().post(checkIn(now + 120000, 12.981, false));
        // Latitude moved by 12.981 − 12.9716 = 0.0094 degrees, roughly 1.04 km, so the server list
        // grows from one card to two and the stored card takes the new timestamp.
        waitFor(() -> today().size() == 2);
        assertEquals(now + 120000, TimeLineRepository.getInstance(app).getLastCheckIn().getTimestamp());
    }
}
