/*
 * Loads the dashboard figures for today. It formats the current date, then observes that day's
 * walk data and the full sleep history from their repositories and passes each result to the
 * contractor. Both lookups use ProviderDummyData.macAddress as the device key. Both observers are
 * bound to the given lifecycle owner, so values arrive only while it is active.
 */
package com.renvaria.android.fhscore.dashboard.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;

import com.renvaria.android.fhscore.dashboard.presenter.contractor.ContractorDashboard;
import com.renvaria.covedb.ProviderDummyData;
import com.renvaria.covedb.sleep.DailySleepDataAlias;
import com.renvaria.covedb.sleep.repository.SleepRepository;
import com.renvaria.covedb.walk.DailyWalkData;
import com.renvaria.covedb.walk.repository.WalkRepository;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class PresenterDashboard {


    Context context;
    Calendar calendar;
    ContractorDashboard contractor;
    LifecycleOwner lifecycleOwner;

    public PresenterDashboard(Context context, LifecycleOwner lifecycleOwner, ContractorDashboard contractorDashboard) {
        this.context = context;
        this.contractor = contractorDashboard;
        calendar = Calendar.getInstance();

        this.lifecycleOwner = lifecycleOwner;
    }


    public void loadDay1Data() {

        // The pattern gives a four-digit year, two-digit month and two-digit day joined by
        // hyphens, the same form the sleep entries are compared against.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The Calendar is fetched again so the date reflects this call, not the moment the
        // presenter was built.
        calendar = Calendar.getInstance();
        String date = format.format(calendar.getTime());

        loadFitnessData(date);
        loadSleepData(date);

    }



    private void loadFitnessData(String date) {

        LiveData<DailyWalkData> dailyWalkDataForDate = WalkRepository.getInstance(context)
                .getDailyWalkDataForDate(date, ProviderDummyData.macAddress);
        DailyWalkData value = dailyWalkDataForDate.getValue();
        // The raw Observer delivers Object, so each value is cast to DailyWalkData, and a null
        // value is passed on unchanged.
        dailyWalkDataForDate.observe(lifecycleOwner, new Observer() {
            @Override
            public void onChanged(@Nullable Object dailyWalkData) {
                updateFitness((DailyWalkData) dailyWalkData);
            }

            public void updateFitness(@Nullable DailyWalkData fitnessData) {
                contractor.updateDailyLevelDataFitness(fitnessData);

            }
        });
    }

    private void loadSleepData(final String date) {

        // The repository is given only the device key, so sleep data for all days arrives and is
        // filtered here.
        SleepRepository.getInstance(context)
                .getCompleteSleepData(ProviderDummyData.macAddress)
                .observe(lifecycleOwner, new Observer() {
            @Override
            public void onChanged(@Nullable Object dailySleepData) {
                updateSleep((List<DailySleepDataAlias>) dailySleepData);
            }

            public void updateSleep(@Nullable List<DailySleepDataAlias> sleepData) {

                // The first entry whose date equals the formatted date, ignoring case, is sent and
                // the method returns. If no entry matches, null is sent instead.
                for (DailySleepDataAlias sleep : sleepData) {

                    if (sleep.getDate().equalsIgnoreCase(date)) {

                        contractor.updateDailyLevelDataSleep(sleep);
                        return;
                    }

                }

                contractor.updateDailyLevelDataSleep(null);
            }
        });
    }


}
