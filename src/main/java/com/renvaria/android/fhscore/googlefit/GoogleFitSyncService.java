/*
 * Runs a Google Fit walk sync as a periodic background job. scheduleRepeat registers job id 121,
 * to run hourly whenever any network is available and to survive reboots; cancelAll removes that
 * same id. When the job fires, onStartJob posts one syncWalkData call to the main thread and
 * reports the job as done straight away. A static GoogleFitWalkSync is shared between scheduling
 * and runs, and is created on demand if it is null.
 */
package com.renvaria.android.fhscore.googlefit;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import timber.log.Timber;

public class GoogleFitSyncService extends JobService {

    static String TAG = "GoogleFitSyncService";
    static GoogleFitWalkSync dataManager;

    public static void scheduleRepeat(Context context) {
        try {
            ComponentName serviceName = new ComponentName(context,
                    GoogleFitSyncService.class);
            // 121 identifies this job; cancelAll must use the same id. Scheduling again under that
            // id replaces the existing job instead of adding a second one.
            JobInfo myJobInfo = new JobInfo.Builder(121 , serviceName)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setPersisted(true)
                    .setPeriodic(60 * 60 * 1000)
                    .build();
            JobScheduler scheduler = (JobScheduler) context
                    .getSystemService(Context.JOB_SCHEDULER_SERVICE);
            scheduler.schedule(myJobInfo);
            dataManager = new GoogleFitWalkSync(context);
            Log.v(TAG, "repeating task scheduled");
        } catch (Exception e) {
            Log.e(TAG, "scheduling failed");
            e.printStackTrace();

        }
    }
    @Override
    public boolean onStartJob(JobParameters params) {
        // Posting to the main looper runs the sync on the UI thread, after onStartJob has
        // returned.
        final Handler mHandler = new Handler(getMainLooper()); // initialize with main thread looper

        final Runnable mWorker = new Runnable() {
            @Override
            public void run() {
                if (dataManager != null) {
                    dataManager.syncWalkData();
                }else {
                    // The static field is null when scheduleRepeat did not run in this process, so
                    // the service builds one from itself.
                    dataManager = new GoogleFitWalkSync(GoogleFitSyncService.this);
                    dataManager.syncWalkData();

                    Timber.tag(TAG).d("data manager is null");
                }
            }
        };
        mHandler.post(mWorker);
        // Returning false tells JobScheduler the work is finished; the job is not held open while
        // the posted sync runs.
        return false;
    }

    public static void cancelAll(Context context) {
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancel(121);
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // false means an interrupted run is not retried before its next period.
        return false;
    }
}
