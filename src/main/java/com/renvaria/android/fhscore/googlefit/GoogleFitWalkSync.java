/*
 * Sends the walk data stored for the connected band to Google Fit: for each stored day its steps,
 * calories and distance, as one data point from the start of that day to its end (or to now, for
 * today). It reads the rows once, then inserts them into the history of the Google account that
 * last signed in; with no such account nothing is sent.
 */
package com.renvaria.android.fhscore.googlefit;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;

import com.example.covepreferences.SessionManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.HistoryClient;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.renvaria.covedb.walk.DailyWalkData;
import com.renvaria.covedb.walk.repository.WalkRepository;
import com.renvaria.utils.utility.AppUtils;

import java.text.ParseException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GoogleFitWalkSync {

    private final Context context;

    public GoogleFitWalkSync(Context context) {
        // The application context outlives any screen, which matters because it is kept for the
        // asynchronous callback and for the Fit client below.
        this.context = context.getApplicationContext();
    }

    public void syncWalkData() {
        final GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        // Fitness history calls need a signed-in account, so without one the sync ends before
        // touching the database.
        if (account == null) {
            return;
        }
        // Rows are looked up for the band whose MAC address the session holds.
        final LiveData<List<DailyWalkData>> days = WalkRepository.getInstance(context)
                .getCompleteDailyWalkData(true, SessionManager.getInstance(context).getConnectedDeviceMacAddress());
        // observeForever needs no lifecycle owner, so delivery does not depend on any screen being
        // started.
        days.observeForever(new Observer<List<DailyWalkData>>() {
            @Override
            public void onChanged(@Nullable List<DailyWalkData> dailyWalkData) {
                // Removing the observer on the first delivery makes this a one-shot read; later
                // database changes do not trigger another upload.
                days.removeObserver(this);
                if (dailyWalkData != null && !dailyWalkData.isEmpty()) {
                    insert(Fitness.getHistoryClient(context, account), dailyWalkData);
                }
            }
        });
    }

    private void insert(HistoryClient history, List<DailyWalkData> dailyWalkData) {
        DataSet steps = dataSet(DataType.TYPE_STEP_COUNT_DELTA);
        DataSet calories = dataSet(DataType.TYPE_CALORIES_EXPENDED);
        DataSet distance = dataSet(DataType.TYPE_DISTANCE_DELTA);
        long now = System.currentTimeMillis();
        for (DailyWalkData day : dailyWalkData) {
            long start;
            try {
                // A date that fails to parse drops just that day; the other days are still sent.
                start = AppUtils.parseDate(day.getmDate(), "yyyy-MM-dd").getTime();
            } catch (ParseException e) {
                continue;
            }
            // The end is capped at now. For today, if the day started 9 hours ago, the point spans
            // those 9 hours instead of a full 24.
            long end = Math.min(start + TimeUnit.DAYS.toMillis(1), now);
            // Each day adds one point to each of the three sets, and all three points share the
            // same interval.
            DataPoint step = steps.createDataPoint().setTimeInterval(start, end, TimeUnit.MILLISECONDS);
            step.getValue(Field.FIELD_STEPS).setInt(day.getValue());
            steps.add(step);
            DataPoint calorie = calories.createDataPoint().setTimeInterval(start, end, TimeUnit.MILLISECONDS);
            calorie.getValue(Field.FIELD_CALORIES).setFloat((float) day.getCalories());
            calories.add(calorie);
            DataPoint meters = distance.createDataPoint().setTimeInterval(start, end, TimeUnit.MILLISECONDS);
            meters.getValue(Field.FIELD_DISTANCE).setFloat(day.getMeters());
            distance.add(meters);
        }
        // The three sets go up as separate inserts into the account's history.
        history.insertData(steps);
        history.insertData(calories);
        history.insertData(distance);
    }

    private DataSet dataSet(DataType dataType) {
        // Each set gets a raw data source of its own type, since a DataSet holds points of a
        // single data type.
        return DataSet.create(new DataSource.Builder().setDataType(dataType).setType(DataSource.TYPE_RAW).build());
    }
}
