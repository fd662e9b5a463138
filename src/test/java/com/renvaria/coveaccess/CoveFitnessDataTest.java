/*
 * Robolectric tests against the base class's test server for uploading activity days and reading
 * them back. The first test uploads walk days and checks that a steps goal counts the days that
 * reach its target, both on creation and after an update, and that the days earn badge levels. The
 * second test uploads walk and sleep days and reads them back by date range, then saves and reads
 * heart rate by date range. Each test signs up a user of its own before uploading.
 */
package com.renvaria.coveaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.renvaria.coveaccess.fitness.ActivityBaseUnit;
import com.renvaria.coveaccess.fitness.ActivityType;
import com.renvaria.coveaccess.fitness.model.ActivityData;
import com.renvaria.coveaccess.fitness.model.ActivityDataModel;
import com.renvaria.coveaccess.fitness.model.ActivityDataModel.TimeLogBean.LogsBean;
import com.renvaria.coveaccess.fitness.model.ActivityRes;
import com.renvaria.coveaccess.fitness.model.CreateFitnessGoalRequest;
import com.renvaria.coveaccess.fitness.model.CreateFitnessGoalResponse;
import com.renvaria.coveaccess.fitness.model.UpdateFitnessGoalRequest;
import com.renvaria.coveaccess.fitness.model.UpdateFitnessGoalResponse;
import com.renvaria.coveaccess.heartrate.GetHeartRateDataRes;
import com.renvaria.coveaccess.heartrate.HearRateApiManager;
import com.renvaria.coveaccess.heartrate.HeartRateData;
import com.renvaria.coveaccess.heartrate.SaveHeartRateReq;
import com.renvaria.coveaccess.heartrate.SaveHeartRateRes;
import com.renvaria.coveaccess.leaderboard.CoveLeaderboardApi;
import com.renvaria.coveaccess.leaderboard.model.AllBadgesModel;
import com.renvaria.coveaccess.leaderboard.model.MyBadgesModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoveFitnessDataTest extends CoveServerTestBase {

    /**
     * Builds one activity day. WALK days use STEPS as the base unit and every other type uses
     * MINUTES. Each value is a string.
     */
    private static ActivityDataModel day(ActivityType type, String date, String value, List<LogsBean> logs) {
        ActivityDataModel model = new ActivityDataModel();
        model.setActivityType(type);
        model.setActivityBaseUnit(type == ActivityType.WALK ? ActivityBaseUnit.STEPS : ActivityBaseUnit.MINUTES);
        model.setDate(date);
        model.setValue(value);
        model.setTimeLog(new ActivityDataModel.TimeLogBean(logs));
        return model;
    }

    /**
     * Builds one sleep log covering a 60-minute interval with zero awake time. The coded values
     * [1, 2] are checked to come back unchanged.
     */
    private static LogsBean sleepLog(String start, String deep, String light) {
        LogsBean log = new LogsBean();
        log.setStartTime(start);
        log.setIntervalValue("60");
        ActivityDataModel.TimeLogBean.LogsBean.OtherDataBean other = new ActivityDataModel.TimeLogBean.LogsBean.OtherDataBean();
        other.setDeepSleep(deep);
        other.setLightSleep(light);
        other.setAwake("0");
        other.setCodedValues(Arrays.asList(1, 2));
        log.setOtherData(other);
        return log;
    }

    /**
     * Uploads all given days in a single request.
     */
    private void upload(ActivityDataModel... days) throws InterruptedException {
        Result<ActivityRes> saved = new Result<>();
        CoveActivityTracker.saveActivityDataToServer(new ActivityData(Arrays.asList(days)), saved);
        ok(saved);
    }

    @Test
    public void goalsTrackTheDaysThatReachedTheTarget() throws Exception {
        signUp("+15550101", "Ben");
        // Only the 12000-step day reaches the 10000 target of the goal created next, so the goal
        // starts with one day achieved.
        upload(day(ActivityType.WALK, "2026-3-1", "12000", new ArrayList<LogsBean>()),
                day(ActivityType.WALK, "2026-3-2", "8000", new ArrayList<LogsBean>()));
        Result<CreateFitnessGoalResponse> created = new Result<>();
        CoveFitness.createFitnessGoal(new CreateFitnessGoalRequest(ActivityType.WALK, ActivityBaseUnit.STEPS, 1, 10000, "2026-03-01"), created);
        CreateFitnessGoalResponse goal = ok(created);
        assertEquals("STEPS", goal.fitnessGoal.activityBaseUnit);
        assertEquals(1, goal.fitnessGoal.targetAchieved);

        Result<UpdateFitnessGoalResponse> updated = new Result<>();
        // Lowering the target to 7000 counts both the 12000 and the 8000 day, giving 2.
        CoveFitness.updateFitnessGoal(goal.fitnessGoal.goalId, new UpdateFitnessGoalRequest(1, 7000), updated);
        assertEquals(goal.fitnessGoal.goalId, ok(updated).data.goalId);
        assertEquals(2, updated.response.data.targetAchieved);
        Result<UpdateFitnessGoalResponse> unknown = new Result<>();
        // An id 100 past the real goal names no goal, and the server answers 404.
        CoveFitness.updateFitnessGoal(goal.fitnessGoal.goalId + 100, new UpdateFitnessGoalRequest(1, 7000), unknown);
        assertEquals(404, failed(unknown).getCode());

        Result<AllBadgesModel> all = new Result<>();
        CoveLeaderboardApi.getAllBadges(all);
        assertEquals("Walker", ok(all).getData().getBadges().get(0).getBadgeName());
        Result<MyBadgesModel> mine = new Result<>();
        CoveLeaderboardApi.getMyBadges(mine);
        // The level at index 1 was obtained on the 12000-step day, while the level at index 2 was
        // never obtained and has no date.
        List<MyBadgesModel.DataBean.BadgesBean.BadgeLevelsBean> levels = ok(mine).getData().getBadges().get(0).getBadgeLevels();
        assertEquals("2026-3-1", levels.get(1).getObtainedDate());
        assertNull(levels.get(2).getObtainedDate());
    }

    @Test
    public void activitySleepAndHeartRateComeBackByDateRange() throws Exception {
        signUp("+15550102", "Cy");
        upload(day(ActivityType.WALK, "2026-2-28", "500", new ArrayList<LogsBean>()),
                day(ActivityType.SLEEP, "2026-3-1", "420", Arrays.asList(sleepLog("23:00", "30", "20"), sleepLog("00:00", "10", "40"))),
                day(ActivityType.SLEEP, "2026-3-9", "400", new ArrayList<LogsBean>()));

        Result<ActivityData> sleep = new Result<>();
        // Only 2026-3-1 lies in the range from 3-1 to 3-8, so one day returns.
        CoveActivityTracker.getActivityDataFromServer("2026-3-1", "2026-3-8", ActivityType.SLEEP, true, sleep);
        List<ActivityDataModel> days = ok(sleep).data;
        assertEquals(1, days.size());
        // The day's sleep totals are summed from its two logs: 30 + 10 = 40 deep and 20 + 40 = 60
        // light.
        assertEquals("40", days.get(0).getDeepSleep());
        assertEquals("60", days.get(0).getLightSleep());
        assertEquals(Arrays.asList(1, 2), days.get(0).getTimeLog().getLogs().get(1).getOtherData().getCodedValues());
        Result<ActivityData> walk = new Result<>();
        // This range runs from 2-1 to 3-9, so it takes in the walk day of 2-28.
        CoveActivityTracker.getActivityDataFromServer("2026-2-1", "2026-3-9", ActivityType.WALK, true, walk);
        assertEquals("500", ok(walk).data.get(0).getValue());

        HeartRateData.TimeLogBean.LogsBean reading = new HeartRateData.TimeLogBean.LogsBean();
        reading.setStartTime("10:00");
        reading.setMax(120);
        reading.setMin(70);
        HeartRateData.TimeLogBean timeLog = new HeartRateData.TimeLogBean();
        timeLog.setLogs(Arrays.asList(reading));
        ArrayList<HeartRateData> list = new ArrayList<>();
        // Both dates share the same time log and its single reading.
        for (String date : new String[]{"2026-03-01", "2026-03-05"}) {
            HeartRateData hr = new HeartRateData();
            hr.setDate(date);
            hr.setType("HR");
            hr.setTimeLog(timeLog);
            list.add(hr);
        }
        SaveHeartRateReq req = new SaveHeartRateReq();
        req.setHeartRateDataList(list);
        Result<SaveHeartRateRes> saved = new Result<>();
        HearRateApiManager.saveHeartRateData(req, saved);
        ok(saved);
        Result<GetHeartRateDataRes> read = new Result<>();
        // Heart-rate dates are zero-padded. Only 03-05 falls between 03-02 and 03-31.
        HearRateApiManager.getHeartRateDataFromServer("2026-03-02", "2026-03-31", true, read);
        assertEquals(1, ok(read).getHeartRateDataList().size());
        assertEquals("2026-03-05", read.response.getHeartRateDataList().get(0).getDate());
        assertEquals(120, read.response.getHeartRateDataList().get(0).getTimeLog().getLogs().get(0).getMax());
    }
}
