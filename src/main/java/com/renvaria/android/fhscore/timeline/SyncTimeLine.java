/*
 * Builds timeline cards for daily sleep and step totals in the local timeline table, then uploads
 * cards that have no server log id yet. syncAndCreateTimeLineEnteries reads the full sleep and
 * walk histories once each, through observers that remove themselves after one delivery. When the
 * timeline has no last fitness date every stored day is carded. Otherwise only days from that date
 * on are carded, and extra step-growth and goal rules apply to live cards. insertWalkEntry and
 * insertSleepEntry build the rows and pick their timestamps. Each sync call restarts a one-minute
 * timer on a main-thread Handler, which runs uploadCardsToServer; that method sends each fitness
 * or sleep card and writes the returned log id back, matched by timestamp.
 */
package com.renvaria.android.fhscore.timeline;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.coveaccess.timeline.TimeLineManager;
import com.renvaria.coveaccess.timeline.model.TimeLineSleepData;
import com.renvaria.coveaccess.timeline.model.TimeLineSleepReq;
import com.renvaria.coveaccess.timeline.model.TimeLineSleepRes;
import com.renvaria.coveaccess.timeline.model.TimeLineStepsData;
import com.renvaria.coveaccess.timeline.model.TimeLineStepsReq;
import com.renvaria.coveaccess.timeline.model.TimeLineStepsRes;
import com.renvaria.covedb.ProviderDummyData;
import com.renvaria.covedb.sleep.DailySleepDataAlias;
import com.renvaria.covedb.sleep.repository.SleepRepository;
import com.renvaria.covedb.timeline.TimeLineData;
import com.renvaria.covedb.timeline.TimeLineDataType;
import com.renvaria.covedb.timeline.TimeLineRepository;
import com.renvaria.covedb.timeline.model.Sleep;
import com.renvaria.covedb.walk.DailyWalkData;
import com.renvaria.covedb.walk.repository.WalkRepository;
import com.renvaria.fastlane.FastLaneUtils;
import com.renvaria.utils.utility.AppUtils;
import com.example.covepreferences.UserDataManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class SyncTimeLine {

    /**
     * Shared instance handed out by getInstance; the constructor is public, so other instances can
     * still be made directly.
     */
    private static SyncTimeLine instance;
    private Context context;
    private TimeLineRepository timelineRepository;
    private WalkRepository walkRepository;
    private SleepRepository sleepRepository;
    private static String TAG = SyncTimeLine.class.getSimpleName();
    /**
     * Threshold in steps: insertWalkEntry drops any day under it. The last-date branch also uses
     * it as the step growth needed before another card for the same day.
     */
    private static int minStepsForCard = 2000;

    /**
     * Bound to the main looper, so the delayed upload runs on the main thread, where
     * observeForever may be called.
     */
    Handler handler;

    public SyncTimeLine(Context context) {
        // Only the application context is kept, so no activity is held by this long-lived object.
        this.context = context.getApplicationContext();
        timelineRepository = TimeLineRepository.getInstance(context);
        walkRepository = WalkRepository.getInstance(context);
        sleepRepository = SleepRepository.getInstance(context);
        handler = new Handler(context.getMainLooper());
    }


    /**
     * Lazy singleton with no locking; the first caller's application context is kept, and later contexts are
     * ignored.
     */
    public static SyncTimeLine getInstance(Context context) {
        if (instance == null) {
            instance = new SyncTimeLine(context);
        }

        return instance;
    }

    public String getLastDateofTimeLineSync() {
        // An empty result selects the full backfill path in the sync below; any other value must
        // parse as yyyy-MM-dd there.
        return timelineRepository.getLastLoggedDateInTimeLineDataForFitness();
    }

    /**
     * Observers are registered without a lifecycle owner and removed after their first delivery,
     * so no screen is kept; this must be called on the main thread.
     */
    public synchronized void syncAndCreateTimeLineEnteries(Context context) {

        // SYNC sleep and walk DATA
        LiveData<List<DailySleepDataAlias>> sleepLiveData = sleepRepository.getCompleteSleepData(ProviderDummyData.macAddress);
        LiveData<List<DailyWalkData>> completeWalkData = walkRepository.getCompleteDailyWalkData(false, ProviderDummyData.macAddress);


        // With no previous fitness card, every stored sleep and walk day is carded.
        if (AppUtils.isEmpty(getLastDateofTimeLineSync())) {

            sleepLiveData.observeForever(new Observer<List<DailySleepDataAlias>>() {
                @Override
                public void onChanged(@Nullable List<DailySleepDataAlias> dailySleepDataList) {
                    applySleepDataToTimeline(dailySleepDataList);
                }

                public void applySleepDataToTimeline(@Nullable List<DailySleepDataAlias> dailySleepDataList) {
                    if (!AppUtils.isEmpty(dailySleepDataList)) {
                        for (int i = 0; i < dailySleepDataList.size(); i++) {
                            // Today's sleep record is passed false and earlier days true.
                            // insertSleepEntry stamps both the same way, at 09:00 on the record's
                            // date.
                            if (dailySleepDataList.get(i).getDate().equalsIgnoreCase(AppUtils.formatDate(new Date(), "yyyy-MM-dd"))) {
                                insertSleepEntry(dailySleepDataList.get(i), false);
                            } else {
                                insertSleepEntry(dailySleepDataList.get(i), true);
                            }
                        }
                    }
                    // Removing the observer after its first delivery makes this a single read, so
                    // later table changes do not create more cards.
                    sleepLiveData.removeObserver(this);

                }
            });

            completeWalkData.observeForever(new Observer<List<DailyWalkData>>() {
                @Override
                public void onChanged(@Nullable List<DailyWalkData> dailyWalkDataList) {

                    applyWalkDataToTimeline(dailyWalkDataList);

                }

                public void applyWalkDataToTimeline(@Nullable List<DailyWalkData> dailyWalkDataList) {
                    if (!AppUtils.isEmpty(dailyWalkDataList)) {
                        for (int i = 0; i < dailyWalkDataList.size(); i++) {
                            // Today's walk gets a card stamped with the current time. Past days
                            // are stamped 23:59 on their own date.
                            if (dailyWalkDataList.get(i).getmDate().equalsIgnoreCase(AppUtils.formatDate(new Date(), "yyyy-MM-dd"))) {
                                insertWalkEntry(dailyWalkDataList.get(i), false);
                            } else {
                                insertWalkEntry(dailyWalkDataList.get(i), true);
                            }


                        }
                    }
                    completeWalkData.removeObserver(this);
                }
            });

        } else {
            // One formatter is shared by both observers below; both run on the main thread, so
            // they never use it at the same moment.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            sleepLiveData.observeForever(new Observer<List<DailySleepDataAlias>>() {
                @Override
                public void onChanged(@Nullable List<DailySleepDataAlias> dailySleepDataList) {

                    applySleepDataWithLastDate(dailySleepDataList);

                }

                public void applySleepDataWithLastDate(@Nullable List<DailySleepDataAlias> dailySleepDataList) {
                    if (!AppUtils.isEmpty(dailySleepDataList)) {
                        for (int i = 0; i < dailySleepDataList.size(); i++) {
                            try {
                                // The comparison uses midnight of each date and includes the last
                                // date itself, so that day can be carded again. Example: with last
                                // date D, records D-1, D and D+1 give cards only for D and D+1.
                                if (sdf.parse(getLastDateofTimeLineSync()).getTime() <= sdf.parse(dailySleepDataList.get(i).getDate()).getTime()) {
                                    // The stamp choice depends on whether the last sync date is
                                    // today, not on the record's own date.
                                    if (getLastDateofTimeLineSync().equalsIgnoreCase(AppUtils.formatDate(new Date(), "yyyy-MM-dd"))) {
                                        insertSleepEntry(dailySleepDataList.get(i), false);
                                    } else {
                                        insertSleepEntry(dailySleepDataList.get(i), true);
                                    }
                                }
                            } catch (ParseException pe) {
                                pe.printStackTrace();
                            }
                        }
                    }
                    sleepLiveData.removeObserver(this);

                }
            });


            completeWalkData.observeForever(new Observer<List<DailyWalkData>>() {
                @Override
                public void onChanged(@Nullable List<DailyWalkData> dailyWalkDataList) {

                    applyWalkDataWithLastDate(dailyWalkDataList);

                }

                public void applyWalkDataWithLastDate(@Nullable List<DailyWalkData> dailyWalkDataList) {
                    if (!AppUtils.isEmpty(dailyWalkDataList)) {
                        for (int i = 0; i < dailyWalkDataList.size(); i++) {
                            try {
                                if (sdf.parse(getLastDateofTimeLineSync()).getTime() <= sdf.parse(dailyWalkDataList.get(i).getmDate()).getTime()) {

                                    // The live-card rules apply when the last sync date is today
                                    // or the record is today; any other day in range gets a 23:59
                                    // card below.
                                    if (getLastDateofTimeLineSync().equalsIgnoreCase(AppUtils.formatDate(new Date(), "yyyy-MM-dd")) || dailyWalkDataList.get(i).getmDate().equalsIgnoreCase(AppUtils.formatDate(new Date(), "yyyy-MM-dd"))) {

                                        // Latest fitness card already stored for the record's
                                        // date. The rules below decide whether the day's progress
                                        // justifies another card.
                                        TimeLineData lastWalkTimeLineDataFor = timelineRepository.getLastWalkTimeLineDataFor(dailyWalkDataList.get(i).getmDate());

                                        if (lastWalkTimeLineDataFor != null) {
                                            // The daily step goal comes from the user's saved goal
                                            // settings, not from the stored card.
                                            int dailyGoalSteps = UserDataManager.getInstance(SyncTimeLine.this.context).getGoalSttingsData().getSteps();
                                            // The delta is only taken when fitness data is
                                            // attached; without it a card is inserted below.
                                            int deltasteps = lastWalkTimeLineDataFor.getFitnessData() != null ? dailyWalkDataList.get(i).getValue() - lastWalkTimeLineDataFor.getFitnessData().getStepsValue() : 0;

                                            // Example: last card at 3000 steps and now 5200 gives
                                            // a delta of 2200, which is at least 2000, so a new
                                            // card is added. Now 4500 gives 1500 and falls through
                                            // to the goal check.
                                            if (lastWalkTimeLineDataFor.getFitnessData() != null && deltasteps >= minStepsForCard) {
                                                insertWalkEntry(dailyWalkDataList.get(i), false);
                                            } else {
                                                if (lastWalkTimeLineDataFor.getFitnessData() != null) {
                                                    if (dailyWalkDataList.get(i).getValue() > dailyGoalSteps) {

                                                        // One more card marks crossing the goal. Example:
                                                        // goal 8000, last card 7000 with target 8000, now
                                                        // 8500: the delta is only 1500, yet a card is added.
                                                        // Once a card at or above its target exists, this
                                                        // path adds no more.
                                                        if (lastWalkTimeLineDataFor.getFitnessData().getStepsValue() < (lastWalkTimeLineDataFor.getFitnessData().getStepstarget())) {
                                                            insertWalkEntry(dailyWalkDataList.get(i), false);
                                                        }

                                                    }
                                                } else {
                                                    // A stored card without fitness data cannot be
                                                    // compared, so a fresh card is added, subject to the
                                                    // threshold in insertWalkEntry.
                                                    insertWalkEntry(dailyWalkDataList.get(i), false);
                                                }
                                            }


                                        } else {
                                            // With no card yet for the day, more than 2000 steps
                                            // are needed here. insertWalkEntry itself accepts
                                            // exactly 2000, but this check does not pass that
                                            // value.
                                            if (dailyWalkDataList.get(i).getValue() > minStepsForCard) {
                                                insertWalkEntry(dailyWalkDataList.get(i), false);

                                            }
                                        }


                                    } else {
                                        // A past day in range gets its end-of-day card stamped
                                        // 23:59.
                                        insertWalkEntry(dailyWalkDataList.get(i), true);

                                    }


                                }
                            } catch (ParseException pe) {
                                pe.printStackTrace();
                            }
                        }
                    }
                    completeWalkData.removeObserver(this);
                }
            });

        }


        // Upload the cards to the server after a minute, replacing any pending upload
        handler.removeCallbacksAndMessages(null);
        // Clearing first means repeated syncs within a minute push the upload back, so it runs 60
        // seconds after the last call.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                uploadCardsToServer();
            }
        }, 60000);

    }


    /**
     * The flag selects the timestamp: true gives 23:59:00 on the record's date, and false gives
     * the current time.
     */
    private void insertWalkEntry(DailyWalkData dailyWalkData, boolean appendendMidnightTimeStamp) {
        // Example: 1999 steps returns at once and inserts nothing; 2000 passes.
        if (dailyWalkData.getValue() < minStepsForCard) return;  // no card creation below minStepsForCard
        if (appendendMidnightTimeStamp) {

            SimpleDateFormat sdfOnlyDate = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdfWithTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            try {
                // Parsed in the device's default time zone. A date that fails to parse is only
                // logged, and no row is inserted.
                long value = sdfWithTime.parse(dailyWalkData.getmDate() + " 23:59:00").getTime();
                TimeLineData timeLineData = new TimeLineData(value, dailyWalkData.getmDate(), TimeLineDataType.FITNESS.toString());
                com.renvaria.covedb.timeline.model.Fitness fitness = new com.renvaria.covedb.timeline.model.Fitness();
                fitness.setStepsValue(dailyWalkData.getValue());
                fitness.setStepstarget(dailyWalkData.getStepsTarget());
                fitness.setDistance(dailyWalkData.getMeters());
                fitness.setCalories(dailyWalkData.getCalories());
                timeLineData.setFitnessData(fitness);
                timelineRepository.insertTimeLineData(timeLineData);
            } catch (ParseException pe) {
                pe.printStackTrace();
            }

        } else {
            long eventTime = System.currentTimeMillis();
            // Drops the milliseconds, so 1234567 becomes 1234000. The timestamp later locates the
            // row when updateLogIdFor stores the server's log id.
            eventTime = eventTime - eventTime % 1000;

            // insert in the local DB
            TimeLineData timeLineData = new TimeLineData(eventTime, dailyWalkData.getmDate(), TimeLineDataType.FITNESS.toString());
            com.renvaria.covedb.timeline.model.Fitness fitness = new com.renvaria.covedb.timeline.model.Fitness();
            fitness.setStepsValue(dailyWalkData.getValue());
            fitness.setStepstarget(dailyWalkData.getStepsTarget());
            fitness.setDistance(dailyWalkData.getMeters());
            fitness.setCalories(dailyWalkData.getCalories());
            timeLineData.setFitnessData(fitness);

            timelineRepository.insertTimeLineData(timeLineData);
        }

    }

    /**
     * Both flag branches build the same row stamped 09:00 on the record's date. A row is inserted
     * only when that moment has passed and last night's sleep is nonzero, so today's card waits
     * for a sync after 09:00.
     */
    private void insertSleepEntry(DailySleepDataAlias dailySleepDataAlias, boolean appendendMidnightTimeStamp) {


        SimpleDateFormat sdfWithTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (appendendMidnightTimeStamp) {
            SimpleDateFormat sdfOnlyDate = new SimpleDateFormat("yyyy-MM-dd");

            try {
                long value = sdfWithTime.parse(dailySleepDataAlias.getDate() + " 09:00:00").getTime();
                // The 09:00 check keeps cards from appearing ahead of their own timestamp.
                if (System.currentTimeMillis() >= value && dailySleepDataAlias.getLastNightSleep() != 0) {
                    TimeLineData timeLineData = new TimeLineData(value, dailySleepDataAlias.getDate(), TimeLineDataType.SLEEP.toString());
                    Sleep sleepData = new Sleep();
                    sleepData.setSleeptarget(dailySleepDataAlias.getTarget());
                    sleepData.setAwake(dailySleepDataAlias.getLastNightawake());
                    sleepData.setDeepSleep(dailySleepDataAlias.getLastNightDeepSleep());
                    sleepData.setLightSleep(dailySleepDataAlias.getLastNightLightSleep());
                    sleepData.setSleepValue(dailySleepDataAlias.getLastNightSleep());
                    timeLineData.setSleepData(sleepData);
                    timelineRepository.insertTimeLineData(timeLineData);
                }
            } catch (ParseException pe) {
                pe.printStackTrace();
            }


        } else {
            try {
                long value = sdfWithTime.parse(dailySleepDataAlias.getDate() + " 09:00:00").getTime();
                if (System.currentTimeMillis() >= value && dailySleepDataAlias.getLastNightSleep() != 0) {
                    TimeLineData timeLineData = new TimeLineData(value, dailySleepDataAlias.getDate(), TimeLineDataType.SLEEP.toString());
                    Sleep sleepData = new Sleep();
                    sleepData.setSleeptarget(dailySleepDataAlias.getTarget());
                    sleepData.setAwake(dailySleepDataAlias.getLastNightawake());
                    sleepData.setDeepSleep(dailySleepDataAlias.getLastNightDeepSleep());
                    sleepData.setLightSleep(dailySleepDataAlias.getLastNightLightSleep());
                    sleepData.setSleepValue(dailySleepDataAlias.getLastNightSleep());
                    timeLineData.setSleepData(sleepData);
                    timelineRepository.insertTimeLineData(timeLineData);
                }
            } catch (ParseException pe) {
                pe.printStackTrace();
            }

        }


    }


    /**
     * Sends every stored card that still lacks a log id, reading the table once. Fitness and sleep
     * cards are posted separately, and check-in cards are skipped.
     */
    public void uploadCardsToServer() {
        // fetch records from DB and upload to server
        TimeLineRepository timeLineRepository = TimeLineRepository.getInstance(context);

        LiveData<List<TimeLineData>> allTimeLineEntriesNoLogId = timeLineRepository.getAllTimeLineEntriesNoLogId();

        allTimeLineEntriesNoLogId.observeForever(new Observer<List<TimeLineData>>() {
            @Override
            public void onChanged(@Nullable List<TimeLineData> timeLineDataList) {
                uploadTimelineEntries(timeLineDataList);
            }

            public void uploadTimelineEntries(@Nullable List<TimeLineData> timeLineDataList) {
                if (!AppUtils.isEmpty(timeLineDataList)) {
                    for (TimeLineData timeLineData : timeLineDataList) {
                        // The row's type string picks the request type, compared without case
                        // against the enum names used when the rows were inserted.
                        if (timeLineData.getTimeline_data_type().equalsIgnoreCase(TimeLineDataType.FITNESS.toString())) {
                            TimeLineStepsData timelineStepsData = FastLaneUtils.getTimeLineStepsDataFromTimeLinePojo(timeLineData);
                            TimeLineManager.logStepsTimeLineEntry(new TimeLineStepsReq(timelineStepsData), new CoveApiListener() {
                                @Override
                                public void onSuccess(Object o) {
                                    handleStepsResponse((TimeLineStepsRes) o);
                                }

                                public void handleStepsResponse(TimeLineStepsRes timeLineStepsRes) {
                                    if (timeLineStepsRes != null) {
                                        TimeLineStepsData timeLineStepsData = timeLineStepsRes.getTimeLineStepsData();
                                        if (timeLineStepsData != null) {
                                            Timber.d("Steps LogId" + timeLineStepsData.getLogId());
                                            // The log id is stored on the row whose timestamp the
                                            // server echoed back. A card with no usable response
                                            // keeps no log id and is sent again on the next upload
                                            // run.
                                            TimeLineRepository.getInstance(context).updateLogIdFor(timeLineStepsData.getTimeStamp(), timeLineStepsData.getLogId());
                                        }
                                    }
                                }

                                @Override
                                public void onError(Object o) {
                                    handleStepsError((CoveApiErrorModel) o);
                                }

                                // Errors are dropped, so the card keeps no log id and is retried
                                // on the next upload run.
                                public void handleStepsError(CoveApiErrorModel coveApiErrorModel) {
                                }
                            });

                        } else if (timeLineData.getTimeline_data_type().equalsIgnoreCase(TimeLineDataType.SLEEP.toString())) {

                            TimeLineSleepData timeLineSleepData = FastLaneUtils.getTimeLineSleepDataFromTimeLinePojo(timeLineData);
                            TimeLineManager.logSleepTimeLineEntry(new TimeLineSleepReq(timeLineSleepData), new CoveApiListener() {

                                @Override
                                public void onSuccess(Object o) {
                                    handleSleepResponse((TimeLineSleepRes) o);
                                }

                                public void handleSleepResponse(TimeLineSleepRes timeLineSleepRes) {
                                    if (timeLineSleepRes != null) {
                                        TimeLineSleepData timeLineSleepData = timeLineSleepRes.getTimeLineSleepData();
                                        if (timeLineSleepData != null) {
                                            Timber.d("Sleep Card LogId " + timeLineSleepData.getLogId());
                                            // Like the steps case, the sleep card's row is found
                                            // by the timestamp the server returned.
                                            TimeLineRepository.getInstance(context).updateLogIdFor(timeLineSleepData.getTimeStamp(), timeLineSleepData.getLogId());
                                        }
                                    }
                                }

                                @Override
                                public void onError(Object o) {
                                    handleSleepError((CoveApiErrorModel) o);
                                }

                                public void handleSleepError(CoveApiErrorModel coveApiErrorModel) {
                                }
                            });


                        } else if (timeLineData.getTimeline_data_type().equalsIgnoreCase(TimeLineDataType.CHECKIN.toString())) {
                            // check-in entries are not uploaded
                        }
                    }

                }
                // One-shot, as the reads above: each log id written back would deliver the cards
                // still waiting for theirs, and they would be uploaded again.
                allTimeLineEntriesNoLogId.removeObserver(this);
            }
        });


    }


}
