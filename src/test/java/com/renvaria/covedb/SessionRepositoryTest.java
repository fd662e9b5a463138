/*
 * Stores one run with its heart-rate, location and activity rows through the session repository,
 * then reads each back by session id. It also checks the totals for the run's date. Inserts are
 * awaited with awaitAsyncTasks before any read, and LiveData is made to run inline so read returns
 * at once. Last, the test sets a fitness session id on the run and expects the un-uploaded list to
 * be empty.
 */
package com.renvaria.covedb;

import static com.renvaria.covedb.RoomTestSupport.awaitAsyncTasks;
import static com.renvaria.covedb.RoomTestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renvaria.covedb.virtualrun.activitysession.EntityHeartRate;
import com.renvaria.covedb.virtualrun.activitysession.EntityLocation;
import com.renvaria.covedb.virtualrun.activitysession.EntitySession;
import com.renvaria.covedb.virtualrun.activitysession.EntitySessionActivity;
import com.renvaria.covedb.virtualrun.activitysession.model.LocationCodedValues;
import com.renvaria.covedb.virtualrun.activitysession.model.TotalSessionData;
import com.renvaria.covedb.virtualrun.activitysession.repository.SessionRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SessionRepositoryTest {

    @Test
    public void runIsStoredWithItsRowsAndMarkedUploaded() throws Exception {
        RoomTestSupport.runLiveDataInline();
        SessionRepository repository = SessionRepository.getInstance(RuntimeEnvironment.getApplication());
        EntitySession session = new EntitySession();
        session.setSession_id("run-1");
        session.setDate("2019-03-05");
        session.setTotalDuration(900);
        session.setTotalCalories(120.5);
        session.setTotalDistance(2.6);
        session.setTotal_walk_steps(300);
        session.setRace_join_id("race-3");
        // The child rows below are linked to the session only by carrying the same id, "run-1".
        repository.insertSessionData(session);
        EntityHeartRate rate = new EntityHeartRate();
        rate.setSes_id("run-1");
        rate.setN_minute(4);
        // A list of coded values is stored in one entity and must come back as the same list.
        rate.setCodedValues(Arrays.asList(120, 124));
        repository.insertHeartRateDataList(Collections.singletonList(rate));
        EntityLocation location = new EntityLocation();
        location.setSes_id("run-1");
        location.setTime_stamp("1551780000");
        // getLogs returns a list that the test appends to directly, so the entity must create it
        // before any log is added.
        location.getLogs().add(new LocationCodedValues(12.9, 77.6, 900));
        repository.insertLocationData(location);
        EntitySessionActivity activity = new EntitySessionActivity();
        activity.setSes_id("run-1");
        activity.setPace_coded_value(Arrays.asList("6.5", "6.1"));
        repository.insertSessionActivityData(activity);
        // The inserts are queued as async tasks. Reading before they finish could miss rows, so
        // the test waits for every earlier task.
        awaitAsyncTasks();

        EntitySession stored = read(repository.getSessionBy("run-1"));
        assertEquals(Integer.valueOf(300), stored.getTotal_walk_steps());
        assertEquals("race-3", stored.getRace_join_id());
        assertEquals(Arrays.asList(120, 124), read(repository.getHeartRateBy("run-1")).get(0).getCodedValues());
        EntityLocation storedLocation = read(repository.getLocationBy("run-1")).get(0);
        assertEquals("1551780000", storedLocation.getTime_stamp());
        assertEquals(1, storedLocation.getLogs().size());
        EntitySessionActivity storedActivity = read(repository.getSessionActivityteBy("run-1")).get(0);
        // Only the coded pace list was set. The per-km pace stays null, while the list keeps its
        // order.
        assertNull(storedActivity.getPacePerKm());
        assertEquals(Arrays.asList("6.5", "6.1"), storedActivity.getPace_coded_value());
        // Only one run exists for this date, so the totals match that run: 900 duration, 120.5
        // calories and 2.6 distance.
        TotalSessionData total = read(repository.getTotalSessionDAtaFor("2019-03-05"));
        assertEquals(900, total.duration);
        assertEquals(120.5, total.calories, 0.001);
        assertEquals(2.6, total.distance, 0.001);

        // The new fitness session id is the first argument and the session id the second.
        repository.updateFitnessSessionIdBySessionId("fit-9", "run-1");
        assertEquals("fit-9", read(repository.getSessionBy("run-1")).getFitnessSessionId());
        List<EntitySession> pending = read(repository.getUnUploadedSession());
        // After the fitness id is set, no session is reported as un-uploaded.
        assertTrue(pending.isEmpty());
    }
}
