/*
 * Syncs a paired fitness band's step and sleep records into local repositories and drives several
 * server fetches for the dashboard screen. connectBand opens the BLE link. Each successful connect
 * or reconnect calls setAncs(false), sets the band clock and then starts DataSyncAsyncTask. That
 * task works out how many past days to pull and walks from the oldest day to today, first asking
 * for a daily total and then for 96 quarter-hour detail records that saveSyncedData folds into 24
 * hourly rows. Connection changes and the end of a sync are posted on the event bus, while the
 * view shows a progress dialog for the run. The other public methods start the leaderboard
 * service, register the push token, store referral invite text and page back through the server
 * timeline.
 */
package com.renvaria.android.fhscore.dashboard.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.dashboard.presenter.contractor.ContractDashBoardActivity;
import com.renvaria.android.fhscore.dashboard.ui.DataSyncFromBandCompleted;
import com.renvaria.android.fhscore.fitness.FitnessSyncService;
import com.renvaria.android.fhscore.timeline.SyncTimeLine;
import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.CoveOnboarding;
import com.renvaria.coveaccess.CoveSocial;
import com.renvaria.coveaccess.appreferal.AppReferralModelRes;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.coveaccess.onboarding.model.FCMRegistrationReq;
import com.renvaria.coveaccess.onboarding.model.FCMRegistrationRes;
import com.renvaria.coveaccess.timeline.TimeLineManager;
import com.renvaria.coveaccess.timeline.model.FetchTimeLineDataReq;
import com.renvaria.coveaccess.timeline.model.FetchTimeLineDataRes;
import com.renvaria.coveaccess.timeline.model.TimeLineData;
import com.renvaria.coveaccess.timeline.model.TimelineCardType;
import com.renvaria.covedb.deviceinfo.DeviceInfoRepository;
import com.renvaria.covedb.deviceinfo.EntityDeviceInfo;
import com.renvaria.covedb.sleep.DailySleepData;
import com.renvaria.covedb.sleep.HourlySleepData;
import com.renvaria.covedb.sleep.repository.SleepRepository;
import com.renvaria.covedb.timeline.TimeLineRepository;
import com.renvaria.covedb.walk.DailyWalkData;
import com.renvaria.covedb.walk.HourlyWalkData;
import com.renvaria.covedb.walk.repository.WalkRepository;
import com.renvaria.fastlane.FastLaneUtils;
import com.renvaria.leaderboard.services.LeaderBoardApiIntentService;
import com.renvaria.utils.CoveEventBusManager;
import com.renvaria.utils.utility.AppUtils;
import com.example.covepreferences.FitnessSocialManager;
import com.example.covepreferences.SessionManager;
import com.example.covepreferences.UserDataManager;
import com.example.covepreferences.data.AppReferalData;
import com.jalribex.cuptime.blesdk.BaseBleOperation;
import com.jalribex.cuptime.blesdk.BluetoothAPIManager;
import com.jalribex.cuptime.blesdk.BraceletBleOperation;
import com.jalribex.cuptime.blesdk.ConnectionState;
import com.jalribex.cuptime.blesdk.Tools;
import com.jalribex.cuptime.blesdk.databean.BaseDataBean;
import com.jalribex.cuptime.blesdk.databean.SleepData;
import com.jalribex.cuptime.blesdk.databean.SportData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

/**
 * Presenter for ContractDashBoardActivity; the view is called back only to show and dismiss the
 * sync progress dialog.
 */
class PresenterDashboardActivity {
    Context context;
    /**
     * Most recent sync task. A new instance is made for each run because an AsyncTask can execute
     * only once, and startDataSync checks this task's status to avoid overlapping runs.
     */
    DataSyncAsyncTask dataSyncTask;
    /**
     * Bound to the context's main looper; the BLE callbacks post ConnectionState events through
     * it, so each event bus post is made on the main thread.
     */
    Handler mainHandler;
    ContractDashBoardActivity view;
    /**
     * Set when a fetched timeline page contains a FITNESS card; it is shared by the chained
     * fetchTimeLineData calls and reset at the start of each one.
     */
    boolean fitnessTimelineFound;
    private SessionManager sessionManager;

    public PresenterDashboardActivity(Context context, ContractDashBoardActivity view) {
        this.context = context;
        this.sessionManager = SessionManager.getInstance(context);
        // Created here so startDataSync can read a status (PENDING, not RUNNING) before the first
        // sync without a null check.
        dataSyncTask = new DataSyncAsyncTask();
        mainHandler = new Handler(context.getMainLooper());
        this.view = view;
    }


    /**
     * Expects at least 96 entries in time order, four per hour; with fewer, get() throws
     * IndexOutOfBoundsException. The walk and sleep rows for each hour are built from the same
     * four entries, and the daily sleep row sums all 24 hours.
     */
    public void saveSyncedData(List<DetailedDataModel> detailedData) {

        // Read once, so every hourly row of this day carries the same device address.
        String macAddress = sessionManager.getConnectedDeviceMacAddress();
        List<HourlyWalkData> hourlyWalkDataList = new ArrayList<>();
        List<HourlySleepData> hourlySleepDataList = new ArrayList<>();
        DailyWalkData dailyWalkData = new DailyWalkData();
        DailySleepData dailySleepData = new DailySleepData();
        int index = 0;
        int hour = 0;
        // index moves by 4 per hour, so hour h covers entries 4h to 4h+3 and hour 23 ends at entry
        // 95.
        while (hour < 24)  //There are of total 96 blocks of each for data got in 24 hours Hence 24 iterations.
        {
            HourlyWalkData hourlyWalkData = buildHourlyWalkData(detailedData, macAddress, index);
            hourlyWalkDataList.add(hourlyWalkData);

            // The daily walk totals add up hourly steps, calories and distance, while date and
            // address are overwritten each hour with the values of the same day.
            dailyWalkData.setValue(dailyWalkData.getValue() + hourlyWalkData.getIntervelValue());
            dailyWalkData.setMac_address(hourlyWalkData.getMac_address());
            dailyWalkData.setmDate(hourlyWalkData.getmDate());
            dailyWalkData.setCalories(dailyWalkData.getCalories() + hourlyWalkData.getCalories());
            dailyWalkData.setMeters(dailyWalkData.getMeters() + hourlyWalkData.getDistance());
            // Without goal settings the steps target falls back to 10000.
            if (UserDataManager.getInstance(context).getGoalSttingsData() != null)
                dailyWalkData.setStepsTarget(UserDataManager.getInstance(context).getGoalSttingsData().getSteps());
            else
                dailyWalkData.setStepsTarget(10000);

            HourlySleepData hourlySleepData = buildHourlySleepData(detailedData, macAddress, index);
            hourlySleepDataList.add(hourlySleepData);

            // The daily sleep totals add up each hour's sleep minutes, awake time, deep and light
            // sleep.
            dailySleepData.setValue(dailySleepData.getValue() + hourlySleepData.getIntervalValue());
            dailySleepData.setAwakeTime(dailySleepData.getAwakeTime() + hourlySleepData.getAwake());
            dailySleepData.setDeepSleep(dailySleepData.getDeepSleep() + hourlySleepData.getDeepSleep());
            dailySleepData.setLightSleep(dailySleepData.getLightSleep() + hourlySleepData.getLigthSleep());
            dailySleepData.setDate(hourlySleepData.getDate());
            dailySleepData.setMac_address(hourlySleepData.getMac_address());
            // Goal sleep hours are stored as minutes, e.g. 7 hours gives 420; without goal
            // settings the target is 480, eight hours.
            if (UserDataManager.getInstance(context).getGoalSttingsData() != null)
                dailySleepData.setSleepTarget(UserDataManager.getInstance(context).getGoalSttingsData().getSleep_hours() * 60);
            else dailySleepData.setSleepTarget(480);
            index += 4;
            hour++;
        }
        // The hourly walk rows and both sleep tables are written once, after all 24 hours have
        // been built.
        WalkRepository.getInstance(context).insertHourlyStepsData(hourlyWalkDataList);
        SleepRepository.getInstance(context).insertDailySleepData(dailySleepData);
        SleepRepository.getInstance(context).insertHourlySleepData(hourlySleepDataList);
    }

    /**
     * Sums the four entries starting at index. An entry that is not SportData, such as a sleep
     * block, counts as zero but still adds a 0 to codevalue, so codevalue always holds four
     * values. Example: steps 100, a sleep block, 250 and 50 give codevalue [100, 0, 250, 50] and
     * 400 steps.
     */
    private HourlyWalkData buildHourlyWalkData(List<DetailedDataModel> detailedData, String macAddress, int index) {
        int totalSteps = 0;
        int totalCalories = 0;
        int totalDistance = 0;
        String startTime = "";
        String endTime = "";
        HourlyWalkData hourlyWalkData = new HourlyWalkData();
        ArrayList<Integer> codevalue = new ArrayList<>();
        for (int i = index; i < index + 4; i++) {
            if (detailedData.get(i).getBaseDataBean() instanceof SportData) {
                SportData sportData = (SportData) detailedData.get(i).getBaseDataBean();
                codevalue.add(sportData.getStep());
                totalSteps += sportData.getStep();
                totalCalories += sportData.getCalories();
                totalDistance += sportData.getDistance();
            } else {
                codevalue.add(0);
                totalSteps += 0;
                totalCalories += 0;
                totalDistance += 0;
            }
            // Start time is the part before "-" of the first block's timeBucket string, and end
            // time is the part after "-" of the fourth block's, so the hour runs from the start of
            // block index to the end of block index+3.
            if (i == index) {
                startTime = Tools.timeBucket(detailedData.get(i).getTimeIndex()).split("-")[0];
            } else if (i == index + 3) {
                endTime = Tools.timeBucket(detailedData.get(i).getTimeIndex()).split("-")[1];
            }

        }
        hourlyWalkData.setCodevalue(codevalue);
        hourlyWalkData.setIntervelValue(totalSteps);
        hourlyWalkData.setCalories(totalCalories);
        hourlyWalkData.setDistance(totalDistance);
        hourlyWalkData.setMac_address(macAddress);
        hourlyWalkData.setStartTime(startTime);
        hourlyWalkData.setEndTime(endTime);
        // The date comes from the first block of the hour, and the month is written as stored,
        // padded to two digits.
        String formattedDate = String.format("%d-%02d-%02d",
                detailedData.get(index).getYear(),
                detailedData.get(index).getMonth(),
                detailedData.get(index).getDay());
        hourlyWalkData.setmDate(formattedDate);
        return hourlyWalkData;
    }

    /**
     * State 2 adds 15 minutes of deep sleep and state 1 adds 15 minutes of light sleep; any other
     * state, or a block that is not SleepData, adds nothing. Example: states 2, 2, 1 and then a
     * sport block give deep 30, light 15, interval 45 and codevalue [2, 2, 1, 0].
     */
    private HourlySleepData buildHourlySleepData(List<DetailedDataModel> detailedData, String macAddress, int index) {
        int interval_Value = 0;
        int ligth_sleep = 0;
        int deep_sleep = 0;
        String startTime = "";
        String endTime = "";
        HourlySleepData hourlySleepData = new HourlySleepData();
        ArrayList<Integer> codevalue = new ArrayList<>();
        for (int i = index; i < index + 4; i++) {
            if (detailedData.get(i).getBaseDataBean() instanceof SleepData) {
                SleepData sleepData = (SleepData) detailedData.get(i).getBaseDataBean();
                codevalue.add(sleepData.getSleepState());
                if (sleepData.getSleepState() == 2) {
                    deep_sleep += 15;
                } else if (sleepData.getSleepState() == 1) {
                    ligth_sleep += 15;
                }
                // Recomputed after each sleep block, so after the loop it equals light plus deep
                // sleep for the whole hour.
                interval_Value = ligth_sleep + deep_sleep;
            } else {
                codevalue.add(0);
                interval_Value += 0;
                deep_sleep += 0;
                ligth_sleep += 0;
                interval_Value += 0;
            }
            if (i == index) {
                startTime = Tools.timeBucket(detailedData.get(i).getTimeIndex()).split("-")[0];
            } else if (i == index + 3) {
                endTime = Tools.timeBucket(detailedData.get(i).getTimeIndex()).split("-")[1];
            }
        }
        hourlySleepData.setCodevalue(codevalue);
        hourlySleepData.setIntervalValue(interval_Value);
        hourlySleepData.setLigthSleep(ligth_sleep);
        hourlySleepData.setDeepSleep(deep_sleep);
        hourlySleepData.setMac_address(macAddress);
        hourlySleepData.setStartTime(startTime);
        hourlySleepData.setEndTime(endTime);
        // Awake time is always stored as 0 here, so the daily awake total summed from these rows
        // stays 0.
        hourlySleepData.setAwake(0);
        String date = String.format("%d-%02d-%02d", detailedData.get(index).getYear(),
                detailedData.get(index).getMonth(),
                detailedData.get(index).getDay());
        hourlySleepData.setDate(date);
        return hourlySleepData;
    }


    /**
     * Connects to the band
     */
    public void connectBand() {
        // One connect call registers four callbacks: the first connect result, a later reconnect
        // result, a reconnect time-out and a disconnect. Each of these outcomes except a failed
        // reconnect posts a ConnectionState event.
        BluetoothAPIManager.bleOperation.connect(sessionManager.getConnectedDeviceMacAddress(),
                new BaseBleOperation.ResultNotifyCallback() {

                    //Called when the connect operation is done; true means the app is connected to the paired device
                    @Override
                    public void onResultNotify(boolean b) {
                        if (b) {
                            // The clock is set only after setAncs(false) succeeds. The sync then
                            // starts as soon as the time command answers, whatever its result, so
                            // a failed time set still leads to a sync.
                            BluetoothAPIManager.bleOperation.setAncs(false, new BaseBleOperation.ResultNotifyCallback() {
                                @Override
                                public void onResultNotify(boolean b) {
                                    if (b) {
                                        //setting the device time, then starting the data sync
                                        BluetoothAPIManager.bleOperation.command_setDeviceTime(Calendar.getInstance(), new BaseBleOperation.ResultNotifyCallback() {
                                            @Override
                                            public void onResultNotify(boolean b) {
                                                startDataSync();
                                            }
                                        });
                                    }
                                }
                            });
                            // CONNECTED is posted as soon as the link is up, without waiting for
                            // setAncs or the sync.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    CoveEventBusManager.getInstance().getEventBus().post(new ConnectionState(ConnectionState.State.CONNECTED));
                                }
                            });
                            Timber.d("connected");
                        } else {
                            // A failed first connect is reported as DISCONNECTED.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    CoveEventBusManager.getInstance().getEventBus().post(new ConnectionState(ConnectionState.State.DISCONNECTED));
                                }
                            });
                        }
                    }
                }, new BaseBleOperation.ResultNotifyCallback() {
                    //Called when the app reconnects after the connection with the band is lost; true means it has reconnected.
                    @Override
                    public void onResultNotify(boolean b) {
                        // A reconnect repeats the connect sequence, so each reconnect can start a
                        // new sync; startDataSync skips the request while a task is RUNNING.
                        if (b) {
                            //setting ancs again to false
                            BluetoothAPIManager.bleOperation.setAncs(false, new BaseBleOperation.ResultNotifyCallback() {
                                @Override
                                public void onResultNotify(boolean b) {
                                    if (b) {
                                        //setting the device time, then starting the data sync
                                        BluetoothAPIManager.bleOperation.command_setDeviceTime(Calendar.getInstance(), new BaseBleOperation.ResultNotifyCallback() {
                                            @Override
                                            public void onResultNotify(boolean b) {
                                                startDataSync();
                                            }
                                        });
                                    }
                                }
                            });
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    CoveEventBusManager.getInstance().getEventBus().post(new ConnectionState(ConnectionState.State.CONNECTED));
                                }
                            });
                            Timber.d("Reconnected");
                        }
                    }


                }, new BaseBleOperation.ReconnectingTimeOutCallback() {
                    //Called when reconnecting to the band times out.
                    @Override
                    public void ReconnectingTimeOutNotify() {
                        // A reconnect time-out is reported as DISCONNECTED, the same as a
                        // disconnect below.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                CoveEventBusManager.getInstance().getEventBus().post(new ConnectionState(ConnectionState.State.DISCONNECTED));
                            }
                        });
                    }
                }, new BaseBleOperation.ResultNotifyCallback() {
                    //Called when the band is disconnected.
                    @Override
                    public void onResultNotify(boolean b) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                CoveEventBusManager.getInstance().getEventBus().post(new ConnectionState(ConnectionState.State.DISCONNECTED));
                            }
                        });
                    }
                });

    }

    /**
     * Skips the request while the previous task is RUNNING. Otherwise it shows the progress dialog
     * and starts a fresh task, because an AsyncTask instance cannot be executed twice.
     */
    private void startDataSync() {
        if (dataSyncTask.getStatus() != AsyncTask.Status.RUNNING) {
            view.showProgressDialog(context.getString(R.string.syncing_data));
            dataSyncTask = new DataSyncAsyncTask();
            dataSyncTask.execute();
        }
    }

    /**
     * Runs the day loop. doInBackground picks the start offset, then requestDailyTotals and
     * requestDetailedData call each other once per day until offset 0, where the sync is finished.
     * After doInBackground, the work runs in band callbacks and main-thread runnables rather than
     * in the task.
     */
    public class DataSyncAsyncTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {

            EntityDeviceInfo connectedDeviceInfo = DeviceInfoRepository.getInstance(context).getDeviceInfoBy(sessionManager.getConnectedDeviceMacAddress());

            // Without a stored device record, or when the stored date cannot be parsed, the sync
            // reaches back 10 days.
            int numberOfDays = 10;

            if (connectedDeviceInfo != null) {

                String lastSyncDate = connectedDeviceInfo.getLastSyncDate();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                try {
                    int diff = AppUtils.findDateDifference(sdf.parse(lastSyncDate), new Date());
                    // A difference above 10 keeps the default of 10. For example, a difference of
                    // 3 gives offsets 3, 2, 1 and 0, four days in all, and the last synced day is
                    // fetched again.
                    if (diff <= 10) {
                        numberOfDays = diff;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Returns as soon as the first request is scheduled; the rest of the sync happens in
            // callbacks.
            requestDailyTotals(numberOfDays);
            return null;
        }

        /**
         * Waits 2000 ms on the main looper before asking the band for the totals of the day
         * dayOffset days back. It then chains to the detail request for the same day whether or
         * not the totals arrived.
         */
        private void requestDailyTotals(final int dayOffset) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The band day argument is dayOffset, the number of days before today.
                    BluetoothAPIManager.bleOperation.command_getTotalDataOnday(dayOffset, new BraceletBleOperation.GetTotalDataOnDayCallback() {
                        @Override
                        public void onGetDetailData(boolean b, int year, int month, int day, int step, int calories, float distance, int hrValue, int bo2, int respiratoryRate) {
                            if (b) {
                                DailyWalkData dailyWalkData = new DailyWalkData();

                                String macAddress = sessionManager.getConnectedDeviceMacAddress();

                                // The band's month is shifted by one before formatting, so month 0
                                // with day 7 is written as -01-07 after the year.
                                dailyWalkData.setmDate(String.format("%d-%02d-%02d", year, month + 1, day));

                                dailyWalkData.setValue(step);
                                dailyWalkData.setMac_address(macAddress);

                                // Calories are stored as given. The distance below is rounded to
                                // whole meters, e.g. 1.2345 km becomes 1235.
                                dailyWalkData.setCalories(calories);
                                // The band's distance is in kilometres; meters are stored.
                                dailyWalkData.setMeters(Math.round(distance * 1000));
                                if (UserDataManager.getInstance(context).getGoalSttingsData() != null)
                                    dailyWalkData.setStepsTarget(UserDataManager.getInstance(context).getGoalSttingsData().getSteps());
                                else
                                    dailyWalkData.setStepsTarget(10000);
                                // Writes one daily walk row for that day.
                                WalkRepository.getInstance(context).insertDailyData(dailyWalkData);
                            }

                            // Called on both branches, so a failed totals request does not stop
                            // the day loop.
                            requestDetailedData(dayOffset);
                        }
                    });
                }
            }, 2000);

        }

        /**
         * Collects the day's detail records into a fresh list; once the 96th record arrives, the
         * day is saved and the loop moves on. A false callback ends the day without saving the
         * records collected so far.
         */
        private void requestDetailedData(final int dayOffset) {
            final ArrayList<DetailedDataModel> detailedData = new ArrayList<>();
            BluetoothAPIManager.bleOperation.command_getDetailDataOnDay(dayOffset, new BraceletBleOperation.GetDetailDataOnDayCallback() {
                @Override
                public void onGetDetailData(boolean b, int year, int month, int day, int timeIndex, boolean isSportinfo, BaseDataBean baseDataBean) {
                    if (b) {
                        DetailedDataModel detailedDataModel = new DetailedDataModel();
                        detailedDataModel.setYear(year);
                        detailedDataModel.setMonth(month);
                        detailedDataModel.setDay(day);
                        detailedDataModel.setSportData(isSportinfo);
                        detailedDataModel.setBaseDataBean(baseDataBean);
                        detailedDataModel.setTimeIndex(timeIndex);
                        detailedData.add(detailedDataModel);
                        // The save fires when the list reaches exactly 96 records, four per hour
                        // over 24 hours, which matches what saveSyncedData reads.
                        if (detailedData.size() == 96) {
                            saveSyncedData(detailedData);
                            String macAddress = sessionManager.getConnectedDeviceMacAddress();
                            EntityDeviceInfo connectedDeviceInfo = DeviceInfoRepository.getInstance(context).getDeviceInfoBy(macAddress);
                            // A missing device record is created here, so doInBackground finds a
                            // stored date on the next run.
                            if (connectedDeviceInfo == null) {
                                connectedDeviceInfo = new EntityDeviceInfo();
                            }
                            connectedDeviceInfo.setMacAddress(macAddress);
                            connectedDeviceInfo.setActive(true);
                            Calendar cal = Calendar.getInstance();
                            // The last sync date is the synced day, not today: dayOffset 2 stores
                            // the date two days back.
                            cal.add(Calendar.DATE, -dayOffset);
                            connectedDeviceInfo.setLastSyncDate(AppUtils.formatDate(cal.getTime(), "yyyy-MM-dd"));
                            try {
                                // The sync time is taken from the yyyy-MM-dd string just stored,
                                // not from the clock, so it carries no time of day beyond that
                                // date.
                                connectedDeviceInfo.setLasySyncTime(AppUtils.parseDate(connectedDeviceInfo.getLastSyncDate(), "yyyy-MM-dd").getTime());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            DeviceInfoRepository.getInstance(context).insertDeviceInfo(connectedDeviceInfo);
                            // Moves one day closer to today; at offset 0 the whole run ends.
                            if (dayOffset > 0) {
                                requestDailyTotals(dayOffset - 1);
                            } else {
                                // Builds timeline entries from the synced data, then announces the
                                // end of the sync and dismisses the dialog opened by
                                // startDataSync.
                                SyncTimeLine.getInstance(context).syncAndCreateTimeLineEnteries(context);

                                CoveEventBusManager.getInstance().getEventBus().post(new DataSyncFromBandCompleted());
                                view.dismissProgressDialog();

                                // Users not flagged by isExistingUserFirstTime get
                                // action_fitness_sync, and flagged users get
                                // action_fitness_retrive. startForegroundService is used from API
                                // 26, and older versions use startService.
                                if (!SessionManager.getInstance(context).isExistingUserFirstTime()) {
                                    Intent intent = new Intent(context, FitnessSyncService.class);
                                    intent.setAction("action_fitness_sync");
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        context.startForegroundService(intent);
                                    } else {
                                        context.startService(intent);
                                    }
                                } else {
                                    Intent intent = new Intent(context, FitnessSyncService.class);
                                    intent.setAction("action_fitness_retrive");
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        context.startForegroundService(intent);
                                    } else {
                                        context.startService(intent);
                                    }
                                }
                            }
                        }
                    } else {
                        // After a failed record the day is still stored as synced and the loop
                        // advances, running the same end-of-day steps as the success path. A band
                        // that cannot return detail data therefore does not stall the sync.
                        String macAddress = sessionManager.getConnectedDeviceMacAddress();
                        EntityDeviceInfo connectedDeviceInfo = DeviceInfoRepository.getInstance(context).getDeviceInfoBy(macAddress);
                        if (connectedDeviceInfo == null) {
                            connectedDeviceInfo = new EntityDeviceInfo();
                        }
                        connectedDeviceInfo.setMacAddress(macAddress);
                        connectedDeviceInfo.setActive(true);
                        Calendar cal = Calendar.getInstance();
                        cal.add(Calendar.DATE, -dayOffset);
                        connectedDeviceInfo.setLastSyncDate(AppUtils.formatDate(cal.getTime(), "yyyy-MM-dd"));
                        try {
                            connectedDeviceInfo.setLasySyncTime(AppUtils.parseDate(connectedDeviceInfo.getLastSyncDate(), "yyyy-MM-dd").getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        DeviceInfoRepository.getInstance(context).insertDeviceInfo(connectedDeviceInfo);
                        if (dayOffset > 0) {
                            requestDailyTotals(dayOffset - 1);
                        } else {
                            SyncTimeLine.getInstance(context).syncAndCreateTimeLineEnteries(context);

                            CoveEventBusManager.getInstance().getEventBus().post(new DataSyncFromBandCompleted());
                            view.dismissProgressDialog();

                            if (!SessionManager.getInstance(context).isExistingUserFirstTime()) {
                                Intent intent = new Intent(context, FitnessSyncService.class);
                                intent.setAction("action_fitness_sync");
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    context.startForegroundService(intent);
                                } else {
                                    context.startService(intent);
                                }
                            } else {
                                Intent intent = new Intent(context, FitnessSyncService.class);
                                intent.setAction("action_fitness_retrive");
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    context.startForegroundService(intent);
                                } else {
                                    context.startService(intent);
                                }
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Starts the leaderboard IntentService with no extras.
     */
    public void startLeaderBoardService() {
        Intent intent = new Intent(context, LeaderBoardApiIntentService.class);
        context.startService(intent);
    }


    public void registerFcmToken() {
        String token = sessionManager.getRegistrationToken();

        // With no stored token there is nothing to register, so no request is sent.
        if (AppUtils.isEmpty(token)) {
            return;
        }

        // The registration request carries the user id as a string, next to the token.
        int userId = sessionManager.getUserDetails().getUserId();
        CoveOnboarding.sendUserRegistrationTokenToServer(new FCMRegistrationReq(token, String.valueOf(userId)), new CoveApiListener<FCMRegistrationRes, CoveApiErrorModel>() {
            @Override
            public void onSuccess(FCMRegistrationRes O) {
                handleSuccess(O);
            }

            @Override
            public void onError(CoveApiErrorModel O) {
                handleError(O);
            }

            private void handleSuccess(FCMRegistrationRes response) {

            }

            private void handleError(CoveApiErrorModel errorModel) {

            }
        });

    }


    public void fetchAppReferralLinks() {
        CoveSocial.getAppReferalLinks(new CoveApiListener<AppReferralModelRes, CoveApiErrorModel>() {
            @Override
            public void onSuccess(AppReferralModelRes O) {
                handleReferralResponse(O);
            }

            @Override
            public void onError(CoveApiErrorModel O) {
                handleError(O);
            }

            private void handleReferralResponse(AppReferralModelRes appReferralModelRes) {

                // A null response or a null data section leaves the stored referral data
                // unchanged.
                if (appReferralModelRes == null || appReferralModelRes.getData() == null) {
                    return;
                }

                for (AppReferralModelRes.DataBean.ReferralTemplatesBean bean : appReferralModelRes.getData().getReferralTemplates()) {
                    // Only FITNESS_BUDDY_INVITE templates are used, matched without regard to
                    // case; their invite text and link are saved through FitnessSocialManager.
                    if (bean.getInviteType().equalsIgnoreCase("FITNESS_BUDDY_INVITE")) {

                        AppReferalData appReferalData = new AppReferalData();
                        appReferalData.setInviteText(bean.getInviteText());
                        appReferalData.setInviteeLink(bean.getInviteLink());
                        FitnessSocialManager.getInstance(context).saveFitnessBuddiesAppReferalData(appReferalData);
                    }
                }

            }

            private void handleError(CoveApiErrorModel coveApiErrorModel) {

            }
        });


    }


    /**
     * Pages back through the server timeline, 20 entries per request for the given day offset,
     * storing each non-null entry. When a page holds no FITNESS card, the next day back is
     * requested. The calls go on until a page contains a fitness card or comes back empty, and an
     * error stops them.
     */
    public void fetchTimeLineData(int daysAgo) {


        // Reset before each request because the flag is a field shared by the chained calls.
        fitnessTimelineFound = false;

        int count = 20;
        FetchTimeLineDataReq fetchTimeLineDataReq = new FetchTimeLineDataReq(daysAgo, count);
        TimeLineManager.getTimeLineDataFromServer(fetchTimeLineDataReq, new CoveApiListener<FetchTimeLineDataRes, CoveApiErrorModel>() {
            @Override
            public void onSuccess(FetchTimeLineDataRes o) {
                handleTimeLineResponse(o);
            }

            @Override
            public void onError(CoveApiErrorModel o) {
                handleError(o);
            }

            private void handleTimeLineResponse(FetchTimeLineDataRes o) {

                // An empty or missing list ends the paging without a further request.
                if (!AppUtils.isEmpty(o.getTimeLineDataList())) {
                    for (TimeLineData data : o.getTimeLineDataList()) {
                        if (data != null) {
                            TimeLineRepository.getInstance(context).insertTimeLineData(FastLaneUtils.getTimeLinePojoFrom(data));
                            if (data.getTimelineCardType() == TimelineCardType.FITNESS) {
                                fitnessTimelineFound = true;
                            }
                        }
                    }

                    if (!fitnessTimelineFound) {
                        // For example, daysAgo 0 returning only non-fitness cards leads to a
                        // request for daysAgo 1.
                        fetchTimeLineData(daysAgo + 1);
                    }
                }

            }

            private void handleError(CoveApiErrorModel coveApiErrorModel) {

            }
        });


    }


}
