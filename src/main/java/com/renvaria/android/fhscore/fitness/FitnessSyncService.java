/*
 * Runs as a foreground service that moves fitness data between the local database and the server,
 * in one of two chained runs chosen by the start intent's action. A sync run reads stored walk
 * rows, then sleep rows, then heart rate rows through one-shot LiveData observers. It builds
 * request models from each daily row plus its hourly or minute rows and uploads each kind before
 * starting the next. A retrieve run downloads three months of walk, sleep and heart rate data in
 * turn, writes it to the repositories and records the device's last sync date. Creating the
 * service also schedules the hourly periodic task, and runs finish by calling stopService.
 */
package com.renvaria.android.fhscore.fitness;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.arch.lifecycle.LifecycleService;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.renvaria.android.fhscore.AppConstants;
import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.SplashActivity;
import com.renvaria.coveaccess.CoveActivityTracker;
import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.fitness.ActivityBaseUnit;
import com.renvaria.coveaccess.fitness.ActivityType;
import com.renvaria.coveaccess.fitness.model.ActivityData;
import com.renvaria.coveaccess.fitness.model.ActivityDataModel;
import com.renvaria.coveaccess.fitness.model.ActivityRes;
import com.renvaria.coveaccess.heartrate.GetHeartRateDataRes;
import com.renvaria.coveaccess.heartrate.HearRateApiManager;
import com.renvaria.coveaccess.heartrate.HeartRateData;
import com.renvaria.coveaccess.heartrate.SaveHeartRateReq;
import com.renvaria.coveaccess.heartrate.SaveHeartRateRes;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.covedb.deviceinfo.DeviceInfoRepository;
import com.renvaria.covedb.deviceinfo.EntityDeviceInfo;
import com.renvaria.covedb.heartrate.DailyHeartRateData;
import com.renvaria.covedb.heartrate.EntityMinuteHeartRateData;
import com.renvaria.covedb.heartrate.HeartRateRepository;
import com.renvaria.covedb.sleep.DailySleepData;
import com.renvaria.covedb.sleep.HourlySleepData;
import com.renvaria.covedb.sleep.repository.SleepRepository;
import com.renvaria.covedb.walk.DailyWalkData;
import com.renvaria.covedb.walk.HourlyWalkData;
import com.renvaria.covedb.walk.repository.WalkRepository;
import com.renvaria.utils.CoveEventBusManager;
import com.renvaria.utils.utility.AppUtils;
import com.example.covepreferences.SessionManager;
import com.example.covepreferences.UserDataManager;
import com.example.covepreferences.data.GoalSettingsData;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.PeriodicTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Extends LifecycleService so the service itself is the LifecycleOwner passed to every
 * LiveData.observe call below; observers still registered when the service is destroyed are
 * dropped by LiveData along with it.
 */
public class FitnessSyncService extends LifecycleService {

    /**
     * Start-intent actions read by onStartCommand; an intent carrying any other action, or none,
     * stops the service at once.
     */
    public static final String ACTION_FITNESS_RETRIVE = "action_fitness_retrive";
    public static final String ACTION_FITNESS_SYNC = "action_fitness_sync";

    /**
     * Per-run flags for the sync run, reset to false by onStartCommand each time a sync starts.
     */
    public boolean isStepsSyncedTried;
    public boolean isSleepSyncedTried;

    /**
     * Retrieve-run counterparts of the flags above, reset when a retrieve starts; the in-progress
     * pair below is set to true at the start of the matching run.
     */
    public boolean isStepsRetriveTried;
    public boolean isSleepRetriveTried;
    private boolean retrieveInProgress = false;
    private boolean syncInProgress = false;

    Handler handler = new Handler();


    /**
     * Builds the ongoing notification and promotes the service to the foreground. Both branches
     * build the same title, text, icon, tap action, color and progress bar; from Android O on, a
     * notification must name a channel, so one is created first.
     */
    private void startForegroundNotification() {
        Intent mediaIntent = new Intent(this, SplashActivity.class);
        // Tapping the notification opens SplashActivity; request code and flags are both 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, mediaIntent, 0);


        Notification notification = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = "fitness_sync_notification_channel";
            // Creating a channel whose id already exists leaves the existing channel unchanged, so
            // repeating this on every onCreate does no harm; low importance posts it without
            // sound.
            NotificationChannel channel = new NotificationChannel(channelId, "Fitness Background Sync", NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);
            notificationManager.createNotificationChannel(channel);
            Notification.Builder builder = new Notification.Builder(this, channelId);
            // setProgress with max 100, progress 0 and indeterminate true shows a moving bar
            // rather than a percentage, since no step here reports real progress.
            notification = builder
                    .setContentTitle("Fitness Sync")
                    .setContentText("Fitness sync in progress...")
                    .setSmallIcon(R.drawable.ic_core_notification_small_icon)
                    .setContentIntent(pendingIntent)
                    .setColor(getColor(R.color.corePrimaryColor))
                    .setProgress(100, 0, true)
                    .build();
        } else {
            // Before O the builder takes no channel, and the color is read through ActivityCompat
            // because Context.getColor only exists from API 23.
            Notification.Builder builder = new Notification.Builder(this);
            notification = builder
                    .setContentTitle("Fitness Sync")
                    .setContentText("Fitness sync in progress...")
                    .setSmallIcon(R.drawable.ic_core_notification_small_icon)
                    .setContentIntent(pendingIntent)
                    .setColor(ActivityCompat.getColor(this, R.color.corePrimaryColor))
                    .setProgress(100, 0, true)
                    .build();
        }

        // startForeground needs a non-zero id; stopService later removes this same notification
        // through stopForeground(true).
        startForeground(108, notification);

    }


    /**
     * Runs once per service instance, before the first onStartCommand, so the notification is
     * showing before either run begins its work.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotification();
        // FitnessSyncScheduler repeats the upload hourly; scheduling the same tag again replaces it.
        GcmNetworkManager.getInstance(this).schedule(new PeriodicTask.Builder().setService(FitnessSyncScheduler.class)
                .setTag(AppConstants.TAG_FITNESS_SYNC).setPeriod(3600).setUpdateCurrent(true).build());
    }


    /**
     * Each start picks one run by its action, resets that run's flags and marks it in progress,
     * then calls the run's first step, which carries on through its chain of callbacks.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without an action, names no run to do, so the service stops
        // straight away.
        if (intent != null&&intent.getAction()!=null) {
            String action = intent.getAction();

            switch (action) {
                case ACTION_FITNESS_SYNC:
                    isStepsSyncedTried = false;
                    isSleepSyncedTried = false;
                    syncInProgress = true;
                    syncWalkData();
                    break;

                case ACTION_FITNESS_RETRIVE:
                    isStepsRetriveTried = false;
                    isSleepRetriveTried = false;
                    retrieveInProgress = true;
                    retrieveWalkData();
                    break;
                default:
                    stopService();
                    break;
            }
        }else {
            stopService();
        }

        // Delegating to LifecycleService keeps its own start handling, including the lifecycle
        // events its observers depend on.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Ends a run: stopForeground(true) removes the notification first, then stopSelf asks the
     * system to stop the service; once it is destroyed, every LiveData observer bound to it is
     * removed too.
     */
    private void stopService() {
        stopForeground(true);
        stopSelf();
    }

    /**
     * First step of a sync run. It loads the connected device's daily walk rows once, then opens
     * one hourly query per daily row. Each hourly answer is matched back to its daily row and
     * turned into a WALK model in STEPS with one log per hourly row, and the models are collected
     * in a shared list. When every daily row has answered, the models are uploaded and
     * syncSleepData runs.
     */
    private void syncWalkData() {

        // models and the one-element counter array are declared final so the anonymous observers
        // can share and change them; LiveData calls observers on the main thread, so their adds
        // and counts happen one at a time.
        final List<ActivityDataModel> models = new ArrayList<ActivityDataModel>();
        // Dates whose hourly list came back empty: they add no model but are answered all the same.
        final int[] datesWithoutHours = {0};
        // Read once per call and passed to both the daily query and each hourly query below.
        final String macAddress = SessionManager.getInstance(FitnessSyncService.this).getConnectedDeviceMacAddress();
        LiveData<List<DailyWalkData>> walkLiveData = WalkRepository.getInstance(this).getCompleteDailyWalkData(true, macAddress);

        walkLiveData.observe(FitnessSyncService.this, new Observer<List<DailyWalkData>>() {
            @Override
            public void onChanged(@Nullable List<DailyWalkData> dailyWalkData) {
                // Removing the observer before handling turns this into a one-shot read: a later
                // change to the daily rows cannot start a second round of hourly queries for the
                // same run.
                walkLiveData.removeObserver(this);
                onDailyWalkDataLoaded(dailyWalkData);
            }

            private void onDailyWalkDataLoaded(@Nullable final List<DailyWalkData> dailyWalkData) {
                // When AppUtils.isEmpty reports no daily rows, the walk upload is skipped and the
                // sleep phase starts directly.
                if (!AppUtils.isEmpty(dailyWalkData)) {

                    // One hourly query is opened per daily row. Their answers are not tied to loop
                    // order, so completion is counted in the callbacks rather than detected from
                    // the loop index.
                    for (int iNo = 0; iNo < dailyWalkData.size(); iNo++) {
                        // Observe the data
                        LiveData<List<HourlyWalkData>> liveData = WalkRepository.getInstance(getApplicationContext())
                                .getHourlyWalkDataForDate(dailyWalkData.get(iNo).getmDate(), true, macAddress);

                        // Each observer takes the date's rows once, so a later database change to
                        // them adds no second model to the shared list.
                        liveData.observe(FitnessSyncService.this, new Observer<List<HourlyWalkData>>() {


                            @Override
                            public void onChanged(@Nullable List<HourlyWalkData> hourlyWalkData) {
                                liveData.removeObserver(this);
                                onHourlyWalkDataLoaded(hourlyWalkData);
                            }

                            private void onHourlyWalkDataLoaded(@Nullable List<HourlyWalkData> hourlyWalkData) {


                                // The hourly list is matched to its daily row by the first hourly
                                // row's date, compared ignoring case; the inner loop adds one
                                // model for each daily row carrying that date.
                                if (!AppUtils.isEmpty(hourlyWalkData)) {

                                    for (DailyWalkData walkData : dailyWalkData) {
                                        if (walkData.getmDate().equalsIgnoreCase(hourlyWalkData.get(0).getmDate())) {
                                            // Daily totals (calories, meters and step value) are
                                            // sent as strings, and the day's date fills both date
                                            // and created date.
                                            ActivityDataModel activityDataModel = new ActivityDataModel();
                                            activityDataModel.setActivityType(ActivityType.WALK);
                                            activityDataModel.setActivityBaseUnit(ActivityBaseUnit.STEPS);
                                            activityDataModel.setCalories(String.valueOf(walkData.getCalories()));
                                            activityDataModel.setDate(walkData.getmDate());
                                            activityDataModel.setCreatedDate(walkData.getmDate());
                                            activityDataModel.setMeters(String.valueOf(walkData.getMeters()));
                                            activityDataModel.setValue(String.valueOf(walkData.getValue()));

                                            ActivityDataModel.TimeLogBean walkTimeLog;
                                            List<ActivityDataModel.TimeLogBean.LogsBean> logsBeanList = new ArrayList<ActivityDataModel.TimeLogBean.LogsBean>();


                                            // Log Sessions
                                            for (HourlyWalkData hour : hourlyWalkData) {

                                                // One log entry per hourly row, in the order the
                                                // query returned them, carrying that hour's start,
                                                // end, interval value and calories.
                                                ActivityDataModel.TimeLogBean.LogsBean logsBean = new ActivityDataModel.TimeLogBean.LogsBean();
                                                logsBean.setStartTime(hour.getStartTime());
                                                logsBean.setEndTime(hour.getEndTime());
                                                logsBean.setIntervalValue(String.valueOf(hour.getIntervelValue()));


                                                logsBean.setIntervalCalories(String.valueOf(hour.getCalories()));


                                                ActivityDataModel.TimeLogBean.LogsBean.OtherDataBean otherDataBean = new ActivityDataModel.TimeLogBean.LogsBean.OtherDataBean();
                                                // The hour's coded values go into the log's
                                                // otherData, the only extra field set for walk logs.
                                                otherDataBean.setCodedValues(hour.getCodevalue());

                                                logsBean.setOtherData(otherDataBean);

                                                logsBeanList.add(logsBean);
                                            }

                                            walkTimeLog = new ActivityDataModel.TimeLogBean(logsBeanList);

                                            activityDataModel.setTimeLog(walkTimeLog);

                                            models.add(activityDataModel);


                                            // Upload fires only once every date has answered:
                                            // one model per date with hourly rows, plus the dates
                                            // whose hourly list was empty.
                                            if (models.size() + datesWithoutHours[0] == dailyWalkData.size()) {

                                                // For example, with three daily rows where the
                                                // second has no hourly rows: after the first and
                                                // third answer, models holds 2 and datesWithoutHours
                                                // holds 1, so 2 + 1 equals 3 and the upload runs
                                                // with both models.
                                                ActivityData activityData = new ActivityData(models);
                                                uploadActivityData(activityData);
                                                // syncSleepData is called as soon as
                                                // uploadActivityData returns; it does not wait for
                                                // either upload callback, so sleep sync goes ahead
                                                // whatever the walk upload's outcome.
                                                syncSleepData();


                                            }
                                        }
                                    }
                                } else {
                                    // An empty hourly list adds no model; when it is the last
                                    // date to answer, the models built so far are uploaded and
                                    // the sleep phase starts, once.
                                    datesWithoutHours[0]++;
                                    if (models.size() + datesWithoutHours[0] == dailyWalkData.size()) {
                                        // If every date came back empty there is no model to send,
                                        // so only the sleep phase starts.
                                        if (!models.isEmpty()) {
                                            uploadActivityData(new ActivityData(models));
                                        }
                                        syncSleepData();
                                    }

                                }

                            }


                        });
                    }
                } else {
                    // No data for walk module Try sleep
                    syncSleepData();
                }
            }
        });
    }

    /**
     * Sends one batch of walk or sleep models to the server. The method is synchronized on the
     * service instance, and both result handlers are empty, so neither success nor error changes
     * any state, repeats the call or stops the service; the caller starts the next phase itself.
     */
    private synchronized void uploadActivityData(ActivityData activityData) {
        CoveActivityTracker.saveActivityDataToServer(activityData, new CoveApiListener<ActivityRes, CoveApiErrorModel>() {
            @Override
            public void onSuccess(ActivityRes activityRes) {
                onUploadSucceeded(activityRes);
            }

            @Override
            public void onError(CoveApiErrorModel coveApiErrorModel) {
                onUploadFailed(coveApiErrorModel);
            }

            public void onUploadSucceeded(ActivityRes activityRes) {

            }

            public void onUploadFailed(CoveApiErrorModel error) {

            }
        });
    }


    /**
     * Second step of a sync run, shaped like syncWalkData. It loads daily sleep rows once and
     * opens one hourly query per day. Each answer becomes a SLEEP model in MINUTES whose logs
     * carry deep, light and awake values; once every day has answered, the models are uploaded and
     * heart rate sync starts.
     */
    private void syncSleepData() {

        // Built fresh on each call, like the walk list, so one run never sees models or counts
        // left over from an earlier run.
        final List<ActivityDataModel> dataModels = new ArrayList<>();
        // Dates whose hourly list came back empty, counted as in walk sync.
        final int[] datesWithoutHours = {0};
        final String macAddress = SessionManager.getInstance(this).getConnectedDeviceMacAddress();
        // Observe the data
        LiveData<List<DailySleepData>> liveData = SleepRepository.getInstance(this).getTotalSleepDataFrom(macAddress);

        liveData.observe(FitnessSyncService.this, new Observer<List<DailySleepData>>() {
            @Override
            public void onChanged(@Nullable List<DailySleepData> dailySleepData) {
                liveData.removeObserver(this);
                onSleepDataLoaded(dailySleepData);
            }

            private void onSleepDataLoaded(@Nullable final List<DailySleepData> dailySleepData) {
                if (!AppUtils.isEmpty(dailySleepData)) {

                    for (final DailySleepData data : dailySleepData) {
                        // Observe the data
                        LiveData<List<HourlySleepData>> liveData = SleepRepository.getInstance(FitnessSyncService.this).getCompleteHourlySleepDataForDate(data.getDate(), macAddress);

                        // The liveData used here is the per-day query declared just above, which
                        // shadows the daily one, so each observer removes only itself, from its
                        // own date's query.
                        liveData.observe(FitnessSyncService.this, new Observer<List<HourlySleepData>>() {
                            @Override
                            public void onChanged(@Nullable List<HourlySleepData> hourlyWalkData) {
                                liveData.removeObserver(this);
                                onHourlySleepDataLoaded(hourlyWalkData);
                            }

                            private void onHourlySleepDataLoaded(@Nullable List<HourlySleepData> hourlySleepData) {

                                // As in walk sync, a date with no hourly sleep rows adds no model
                                // but counts as answered.
                                if (!AppUtils.isEmpty(hourlySleepData)) {

                                    for (DailySleepData dailyData : dailySleepData) {
                                        if (dailyData.getDate().equalsIgnoreCase(hourlySleepData.get(0).getDate())) {

                                            ActivityDataModel activityDataModel = new ActivityDataModel();
                                            activityDataModel.setActivityType(ActivityType.SLEEP);
                                            // The model's value is the day's sleep total from the
                                            // daily row; no calories or meters are set for sleep.
                                            activityDataModel.setActivityBaseUnit(ActivityBaseUnit.MINUTES);
                                            activityDataModel.setDate(dailyData.getDate());
                                            activityDataModel.setValue(String.valueOf(dailyData.getValue()));


                                            ActivityDataModel.TimeLogBean timeLogBean;
                                            List<ActivityDataModel.TimeLogBean.LogsBean> logsBeen = new ArrayList<ActivityDataModel.TimeLogBean.LogsBean>();

                                            for (HourlySleepData hourlySleepData1 : hourlySleepData) {
                                                ActivityDataModel.TimeLogBean.LogsBean log = new ActivityDataModel.TimeLogBean.LogsBean();
                                                log.setStartTime(hourlySleepData1.getStartTime());
                                                log.setEndTime(hourlySleepData1.getEndTime());
                                                log.setIntervalValue(String.valueOf(hourlySleepData1.getIntervalValue()));

                                                ActivityDataModel.TimeLogBean.LogsBean.OtherDataBean logsBean = new ActivityDataModel.TimeLogBean.LogsBean.OtherDataBean();
                                                logsBean.setCodedValues(hourlySleepData1.getCodevalue());
                                                // Per-hour deep, light and awake counts go into
                                                // otherData as strings beside the coded values;
                                                // getLigthSleep supplies the lightSleep field.
                                                logsBean.setDeepSleep(String.valueOf(hourlySleepData1.getDeepSleep()));
                                                logsBean.setLightSleep(String.valueOf(hourlySleepData1.getLigthSleep()));
                                                logsBean.setAwake(String.valueOf(hourlySleepData1.getAwake()));
                                                log.setOtherData(logsBean);

                                                logsBeen.add(log);
                                            }
                                            timeLogBean = new ActivityDataModel.TimeLogBean(logsBeen);


                                            activityDataModel.setTimeLog(timeLogBean);

                                            dataModels.add(activityDataModel);

                                            // Same completion rule as walk sync: the heart rate
                                            // phase starts once every daily sleep row has
                                            // answered.
                                            if (dataModels.size() + datesWithoutHours[0] == dailySleepData.size()) {

                                                // For example, with two daily sleep rows that both
                                                // have hourly rows, the second answer brings
                                                // dataModels to 2, and 2 + 0 equals 2, so both go up
                                                // together in one request.
                                                ActivityData activityData = new ActivityData(dataModels);
                                                uploadActivityData(activityData);
                                                // As in walk sync, heart rate sync starts without
                                                // waiting for the upload's callbacks.
                                                syncHeartRateData();
                                            }
                                        }
                                    }

                                } else {
                                    datesWithoutHours[0]++;
                                    if (dataModels.size() + datesWithoutHours[0] == dailySleepData.size()) {
                                        // When every day came back without hourly rows nothing is
                                        // uploaded, but heart rate sync still starts so the run
                                        // reaches its end.
                                        if (!dataModels.isEmpty()) {
                                            uploadActivityData(new ActivityData(dataModels));
                                        }
                                        syncHeartRateData();
                                    }
                                }

                            }


                        });

                    }
                } else {
                    // No daily sleep rows at all: the sleep upload is skipped and heart rate sync
                    // starts directly.
                    syncHeartRateData();
                }
            }
        });

    }

    /**
     * Last step of a sync run. It loads day-wise heart rate summaries once, then each day's minute
     * rows; unlike the walk and sleep queries, these take no device address. Each day with minute
     * rows becomes one HR entry in BPM, holding the day's max and min and one log per minute row.
     * The batch is uploaded once entries exist for as many days as the summary list holds.
     */
    private void syncHeartRateData() {
        final ArrayList<HeartRateData> heartRateDataList = new ArrayList<>();
        // Observe the day wise data
        LiveData<List<DailyHeartRateData>> liveData = HeartRateRepository.getInstance(this).getDayWiseHeartRateHistory();
        liveData.observe(FitnessSyncService.this, new Observer<List<DailyHeartRateData>>() {
            @Override
            public void onChanged(@Nullable List<DailyHeartRateData> dailyHeartRateData) {
                liveData.removeObserver(this);
                onDayWiseHeartRateLoaded(dailyHeartRateData);
            }

            private void onDayWiseHeartRateLoaded(@Nullable final List<DailyHeartRateData> dailyHeartRateData) {
                if (!AppUtils.isEmpty(dailyHeartRateData)) {

                    // One minute-level query per summary day; as with walk and sleep, answers
                    // arrive through separate one-shot observers.
                    for (final DailyHeartRateData data : dailyHeartRateData) {
                        // Observe the min-by-minute data
                        LiveData<List<EntityMinuteHeartRateData>> liveData = HeartRateRepository.getInstance(FitnessSyncService.this).getHearRateDataFor(data.getDate());
                        liveData.observe(FitnessSyncService.this, new Observer<List<EntityMinuteHeartRateData>>() {
                            @Override
                            public void onChanged(@Nullable List<EntityMinuteHeartRateData> o) {
                                liveData.removeObserver(this);
                                onMinuteHeartRateLoaded(o);
                            }

                            public void onMinuteHeartRateLoaded(@Nullable List<EntityMinuteHeartRateData> entityMinuteHeartRateData) {
                                // A day with no minute rows returns here without adding an entry
                                // or bumping any counter, unlike the walk and sleep phases; the
                                // check below compares only entries actually built with the number
                                // of summary days.
                                if (AppUtils.isEmpty(entityMinuteHeartRateData)) {
                                    return;
                                }

                                for (int iNo = 0; iNo < dailyHeartRateData.size(); iNo++) {
                                    // The minute list is matched to its summary by the first
                                    // minute row's date, ignoring case, as in the other phases.
                                    if (dailyHeartRateData.get(iNo).getDate().equalsIgnoreCase(entityMinuteHeartRateData.get(0).getDate())) {
                                        DailyHeartRateData dailyHeartRateData1 = dailyHeartRateData.get(iNo);
                                        HeartRateData heartRateData = new HeartRateData();
                                        heartRateData.setDate(dailyHeartRateData1.getDate());
                                        heartRateData.setType("HR");
                                        heartRateData.setBaseUnit("BPM");
                                        heartRateData.setMax(dailyHeartRateData1.getMax_heart_rate());
                                        heartRateData.setMin(dailyHeartRateData1.getMin_heart_rate());
                                        heartRateData.setTimeLog(buildHeartRateTimeLog(entityMinuteHeartRateData));
                                        heartRateDataList.add(heartRateData);
                                        // For example, with three summary days whose minute
                                        // queries all return rows, the third answer brings
                                        // heartRateDataList to 3, equal to the summary count, and
                                        // the whole list is uploaded in one request.
                                        if (heartRateDataList.size() == dailyHeartRateData.size()) {

                                            uploadHeartRateData(heartRateDataList);

                                        }
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // No summaries: nothing to upload, so the sync run ends here.
                    stopService();
                }
            }
        });
    }

    /**
     * Wraps the list in one save request. Both the success and the error callback call
     * stopService, so on a sync that reaches this point, the request's outcome is what stops the
     * service.
     */
    private void uploadHeartRateData(ArrayList<HeartRateData> heartRateDataList) {

        SaveHeartRateReq saveHeartRateReq = new SaveHeartRateReq();
        saveHeartRateReq.setHeartRateDataList(heartRateDataList);

        HearRateApiManager.saveHeartRateData(saveHeartRateReq, new CoveApiListener<SaveHeartRateRes, CoveApiErrorModel>() {
            @Override
            public void onSuccess(SaveHeartRateRes saveHeartRateRes) {
                onSaveSucceeded(saveHeartRateRes);
            }

            @Override
            public void onError(CoveApiErrorModel coveApiErrorModel) {
                onSaveFailed(coveApiErrorModel);
            }

            public void onSaveSucceeded(SaveHeartRateRes saveHeartRateRes) {
                stopService();
            }

            public void onSaveFailed(CoveApiErrorModel error) {
                stopService();
            }
        });
    }

    /**
     * Maps minute rows to log entries one to one, keeping their order; each entry copies start
     * time, end time, max and min. An empty input gives a time log with an empty list, though the
     * caller here passes only non-empty lists.
     */
    private HeartRateData.TimeLogBean buildHeartRateTimeLog(List<EntityMinuteHeartRateData> minuteHeartRateDataList) {

        // Time Logs
        HeartRateData.TimeLogBean timeLog = new HeartRateData.TimeLogBean();

        ArrayList<HeartRateData.TimeLogBean.LogsBean> heartRateLogList = new ArrayList<HeartRateData.TimeLogBean.LogsBean>();
        for (EntityMinuteHeartRateData minuteHeartRateData : minuteHeartRateDataList) {
            HeartRateData.TimeLogBean.LogsBean logsBean = new HeartRateData.TimeLogBean.LogsBean();
            logsBean.setStartTime(minuteHeartRateData.getStart_time());
            logsBean.setEndTime(minuteHeartRateData.getEnd_time());
            logsBean.setMax(minuteHeartRateData.getMax_heart_rate());
            logsBean.setMin(minuteHeartRateData.getMin_heart_rate());
            heartRateLogList.add(logsBean);
        }
        timeLog.setLogs(heartRateLogList);

        return timeLog;
    }


    /**
     * Second step of a retrieve run. It asks the server for SLEEP data from three months ago
     * through today and writes each day and its hourly logs to SleepRepository. Then it updates
     * the device's last sync date, posts FitnessDataDownloadCompleted and starts heart rate
     * retrieval; those three steps run on every path, error included.
     */
    private void retrieveSleepData() {

        final String macAddress = SessionManager.getInstance(FitnessSyncService.this).getConnectedDeviceMacAddress();
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // Calendar.MONTH is zero-based, hence the +1. The parts are not zero-padded, so month
        // index 2, day 5 gives a string ending in -3-5, unlike the padded dates in
        // retrieveHeartRateData.
        String toDate = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
        // Calendar.add moves the year when needed and clamps the day to the target month's length.
        // For example, month index 1 minus 3 lands on month index 10 of the year before, and day
        // 31 moved into a 30-day month becomes day 30.
        cal.add(Calendar.MONTH, -3);
        String fromDate = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);

        CoveActivityTracker.getActivityDataFromServer(fromDate, toDate, ActivityType.SLEEP, true, new CoveApiListener<ActivityData, CoveApiErrorModel>() {
            @Override
            public void onSuccess(ActivityData activityData) {
                onActivityDataLoaded(activityData);
            }

            @Override
            public void onError(CoveApiErrorModel coveApiErrorModel) {
                onActivityDataFailed(coveApiErrorModel);
            }

            public void onActivityDataLoaded(ActivityData activityData) {
                if (activityData != null) {
                    if (!AppUtils.isEmpty(activityData.data)) {

                        for (ActivityDataModel dataModel : activityData.data) {

                            DailySleepData dailyData = new DailySleepData();
                            dailyData.setMac_address(macAddress);
                            dailyData.setDate(dataModel.getDate());
                            // The server's value, deep sleep and light sleep strings must parse as
                            // decimal integers for Integer.parseInt, which otherwise throws
                            // NumberFormatException.
                            dailyData.setValue(Integer.parseInt(dataModel.getValue()));

                            dailyData.setDeepSleep(Integer.parseInt(dataModel.getDeepSleep()));
                            dailyData.setLightSleep(Integer.parseInt(dataModel.getLightSleep()));

                            // Goal settings are read again for each day. The sleep target is
                            // stored in minutes, goal hours times 60, so a 7-hour goal gives 420,
                            // and with no settings the default is 8 times 60, which is 480.
                            final GoalSettingsData goalSetting = UserDataManager.getInstance(FitnessSyncService.this).getGoalSttingsData();

                            if (goalSetting != null) {
                                dailyData.setSleepTarget(goalSetting.getSleep_hours() * 60);
                            } else {
                                dailyData.setSleepTarget(8 * 60);
                            }

                            // Each daily row is written before its hourly rows; the hourly rows
                            // are written as one list per day, and only when the day has logs.
                            SleepRepository.getInstance(FitnessSyncService.this).insertDailySleepData(dailyData);

                            // Hourly Data
                            List<HourlySleepData> hourlySleepDataList = new ArrayList<HourlySleepData>();

                            if (dataModel.getTimeLog() != null && !AppUtils.isEmpty(dataModel.getTimeLog().getLogs())) {
                                for (ActivityDataModel.TimeLogBean.LogsBean sleepDataModel : dataModel.getTimeLog().getLogs()) {
                                    HourlySleepData hourlyData = new HourlySleepData();
                                    hourlyData.setDate(dataModel.getDate());
                                    hourlyData.setMac_address(macAddress);
                                    hourlyData.setStartTime(sleepDataModel.getStartTime());
                                    hourlyData.setEndTime(sleepDataModel.getEndTime());
                                    hourlyData.setIntervalValue(Integer.parseInt(sleepDataModel.getIntervalValue()));
                                    // Without otherData, the hourly row is stored with none of
                                    // deep, light, awake or coded values set.
                                    if (sleepDataModel.getOtherData() != null) {
                                        hourlyData.setDeepSleep(Integer.parseInt(sleepDataModel.getOtherData().getDeepSleep()));
                                        hourlyData.setLigthSleep(Integer.parseInt(sleepDataModel.getOtherData().getLightSleep()));
                                        hourlyData.setAwake(Integer.parseInt(sleepDataModel.getOtherData().getAwake()));
                                        // The coded values are cast to ArrayList, which holds only
                                        // when the model's list is an ArrayList.
                                        hourlyData.setCodevalue((ArrayList<Integer>) sleepDataModel.getOtherData().getCodedValues());
                                    }
                                    hourlySleepDataList.add(hourlyData);
                                }

                                SleepRepository.getInstance(FitnessSyncService.this).insertHourlySleepData(hourlySleepDataList);

                            }

                        }

                        // This branch alone passes a non-empty response, so the last sync date
                        // becomes the date of the response's last day. It runs after
                        // retrieveWalkData's own update, so the sleep result is what remains
                        // stored.
                        updateDeviceLastSync(activityData);
                        CoveEventBusManager.getInstance().getEventBus().post(new FitnessDataDownloadCompleted());
                        retrieveHeartRateData();
                    } else {
                        // An empty data list, like a null response or a failed request below,
                        // passes null, which deletes the device info record for the connected
                        // address.
                        updateDeviceLastSync(null);
                        CoveEventBusManager.getInstance().getEventBus().post(new FitnessDataDownloadCompleted());
                        retrieveHeartRateData();
                    }

                } else {
                    updateDeviceLastSync(null);
                    CoveEventBusManager.getInstance().getEventBus().post(new FitnessDataDownloadCompleted());
                    retrieveHeartRateData();

                }
            }

            public void onActivityDataFailed(CoveApiErrorModel error) {
                updateDeviceLastSync(null);
                CoveEventBusManager.getInstance().getEventBus().post(new FitnessDataDownloadCompleted());
                retrieveHeartRateData();
            }
        });
    }

    /**
     * Final step of a retrieve run. It downloads three months of heart rate data and turns each
     * day's logs into minute rows tagged with the device address and that day's date. Those rows
     * are inserted as one list per day, and stopService is called; an empty, null or failed
     * response stops the service at once.
     */
    private void retrieveHeartRateData() {

        final String macAddress = SessionManager.getInstance(FitnessSyncService.this).getConnectedDeviceMacAddress();
        // Today
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // Here the month and day are padded to two digits with %02d, so month index 2, day 5 gives
        // a string ending in -03-05.
        String toDate = cal.get(Calendar.YEAR) + "-" + String.format("%02d", (cal.get(Calendar.MONTH) + 1)) + "-" + String.format("%02d", cal.get(Calendar.DAY_OF_MONTH));

        cal.add(Calendar.MONTH, -3);
        String fromDate = cal.get(Calendar.YEAR) + "-" + String.format("%02d", (cal.get(Calendar.MONTH) + 1)) + "-" + String.format("%02d", cal.get(Calendar.DAY_OF_MONTH));

        HearRateApiManager.getHeartRateDataFromServer(fromDate, toDate, true, new CoveApiListener<GetHeartRateDataRes, CoveApiErrorModel>() {
            @Override
            public void onSuccess(GetHeartRateDataRes getHeartRateDataRes) {
                onHeartRateDataLoaded(getHeartRateDataRes);
            }

            @Override
            public void onError(CoveApiErrorModel coveApiErrorModel) {
                onHeartRateDataFailed(coveApiErrorModel);
            }

            public void onHeartRateDataLoaded(GetHeartRateDataRes getHeartRateDataRes) {
                if (getHeartRateDataRes != null && !AppUtils.isEmpty(getHeartRateDataRes.getHeartRateDataList())) {
                    // inserting heart rate data in db.

                    List<HeartRateData> heartRateDataList = getHeartRateDataRes.getHeartRateDataList();
                    for (HeartRateData heartRateData : heartRateDataList) {
                        if (heartRateData.getTimeLog()!=null&&!AppUtils.isEmpty(heartRateData.getTimeLog().getLogs())){
                            List<EntityMinuteHeartRateData> minuteHeartRateDataList = new ArrayList<>();
                            for (HeartRateData.TimeLogBean.LogsBean logsBean : heartRateData.getTimeLog().getLogs()) {
                                EntityMinuteHeartRateData minuteHeartRateData = new EntityMinuteHeartRateData();
                                minuteHeartRateData.setMac_address(macAddress);
                                minuteHeartRateData.setDate(heartRateData.getDate());
                                minuteHeartRateData.setStart_time(logsBean.getStartTime());
                                minuteHeartRateData.setEnd_time(logsBean.getEndTime());
                                minuteHeartRateData.setMax_heart_rate(logsBean.getMax());
                                minuteHeartRateData.setMin_heart_rate(logsBean.getMin());
                                // Coded values are set only when the log has some; otherwise the
                                // minute row is stored without them.
                                if (!AppUtils.isEmpty(logsBean.getCodedValues())) {
                                    minuteHeartRateData.setCodedValues((ArrayList<Integer>) logsBean.getCodedValues());
                                }
                                minuteHeartRateDataList.add(minuteHeartRateData);
                            }

                            // stopService is called after each day's insert, and also for days
                            // without logs. As a plain method call it does not break the loop, so
                            // the remaining days are still inserted.
                            HeartRateRepository.getInstance(FitnessSyncService.this).inserHeartRateDataList(minuteHeartRateDataList);
                            stopService();
                        }else {
                            stopService();
                        }

                    }
                } else {
                    stopService();
                }
            }

            public void onHeartRateDataFailed(CoveApiErrorModel error) {
                stopService();
            }
        });

    }

    /**
     * Keeps the device info record for the connected address in step with downloaded data. Given a
     * response, it loads or creates the record for that address and stores the date of the
     * response's last model as the last sync date; given null, it deletes the record. Callers pass
     * a response only when its data list is non-empty, which the last-element read relies on.
     */
    private void updateDeviceLastSync(ActivityData activityData) {
        if (activityData != null) {

            String macAddress = SessionManager.getInstance(this).getConnectedDeviceMacAddress();
            EntityDeviceInfo entityDeviceInfo = DeviceInfoRepository.getInstance(this).getDeviceInfoBy(macAddress);

            if (entityDeviceInfo == null) {
                entityDeviceInfo = new EntityDeviceInfo();
                entityDeviceInfo.setMacAddress(macAddress);
            }

            // Takes the date of the list's last element in the order the server returned it.
            entityDeviceInfo.setLastSyncDate(activityData.data.get(activityData.data.size() - 1).getDate());
            DeviceInfoRepository.getInstance(this).insertDeviceInfo(entityDeviceInfo);
        } else {
            String macAddress = SessionManager.getInstance(this).getConnectedDeviceMacAddress();
            DeviceInfoRepository.getInstance(this).deleteDeviceInfo(macAddress);
        }
    }

    /**
     * First step of a retrieve run. It requests WALK data for the three months up to today and
     * writes each day, with its steps target and its hourly rows, to WalkRepository. It then
     * updates the last sync date and moves on to sleep retrieval on every path.
     */
    private void retrieveWalkData() {

        final String macAddress = SessionManager.getInstance(FitnessSyncService.this).getConnectedDeviceMacAddress();
        // Today
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        String toDate = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);

        cal.add(Calendar.MONTH, -3);
        String fromDate = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);

        CoveActivityTracker.getActivityDataFromServer(fromDate, toDate, ActivityType.WALK, true, new CoveApiListener<ActivityData, CoveApiErrorModel>() {
            @Override
            public void onSuccess(ActivityData activityData) {
                onWalkActivityLoaded(activityData);
            }

            @Override
            public void onError(CoveApiErrorModel coveApiErrorModel) {
                onWalkActivityFailed(coveApiErrorModel);
            }

            public void onWalkActivityLoaded(ActivityData activityData) {
                if (activityData != null) {
                    if (!AppUtils.isEmpty(activityData.data)) {

                        for (ActivityDataModel dataModel : activityData.data) {

                            // Value and meters must parse as integers and calories as a double, or
                            // the parse calls throw NumberFormatException.
                            DailyWalkData dailyData = new DailyWalkData();
                            dailyData.setmDate(dataModel.getDate());
                            dailyData.setMac_address(macAddress);
                            dailyData.setValue(Integer.parseInt(dataModel.getValue()));
                            dailyData.setCalories(Double.parseDouble(dataModel.getCalories()));
                            dailyData.setMeters(Integer.parseInt(dataModel.getMeters()));

                            final GoalSettingsData goalSetting = UserDataManager.getInstance(FitnessSyncService.this).getGoalSttingsData();

                            // The steps target comes from goal settings when they exist, otherwise
                            // 10000.
                            if (goalSetting != null) {
                                dailyData.setStepsTarget(goalSetting.getSteps());
                            } else {
                                dailyData.setStepsTarget(10000);
                            }

                            WalkRepository.getInstance(FitnessSyncService.this).insertDailyData(dailyData);

                            // Hourly Data
                            List<HourlyWalkData> hourlyWalkDataList = new ArrayList<HourlyWalkData>();

                            if (dataModel.getTimeLog() != null && !AppUtils.isEmpty(dataModel.getTimeLog().getLogs())) {
                                for (ActivityDataModel.TimeLogBean.LogsBean stepsDataModel : dataModel.getTimeLog().getLogs()) {
                                    HourlyWalkData hourlyData = new HourlyWalkData();
                                    hourlyData.setmDate(dataModel.getDate());
                                    hourlyData.setMac_address(macAddress);
                                    hourlyData.setStartTime(stepsDataModel.getStartTime());
                                    hourlyData.setEndTime(stepsDataModel.getEndTime());
                                    hourlyData.setIntervelValue(Integer.parseInt(stepsDataModel.getIntervalValue()));
                                    hourlyData.setCalories(Integer.parseInt(stepsDataModel.getIntervalCalories()));
                                    // Hourly distance is always stored as 0; only the daily row
                                    // carries meters.
                                    hourlyData.setDistance(0);
                                    if (stepsDataModel.getOtherData() != null) {
                                        // As in sleep retrieval, the coded values are cast to
                                        // ArrayList and are set only when otherData is present.
                                        hourlyData.setCodevalue((ArrayList<Integer>) stepsDataModel.getOtherData().getCodedValues());
                                    }
                                    hourlyWalkDataList.add(hourlyData);
                                }
                                WalkRepository.getInstance(FitnessSyncService.this).insertHourlyStepsData(hourlyWalkDataList);

                            }

                        }

                        updateDeviceLastSync(activityData);
                        // Sleep retrieval follows on every walk outcome, so the chain always
                        // reaches its heart rate step and then stopService.
                        retrieveSleepData();
                    } else {
                        updateDeviceLastSync(null);
                        retrieveSleepData();
                    }

                } else {
                    updateDeviceLastSync(null);
                    retrieveSleepData();

                }
            }

            // On error the device info record is left as it was, unlike the empty-response paths
            // that delete it; the sleep step's own update then decides the record's final state.
            public void onWalkActivityFailed(CoveApiErrorModel error) {
                retrieveSleepData();
            }
        });
    }
}
