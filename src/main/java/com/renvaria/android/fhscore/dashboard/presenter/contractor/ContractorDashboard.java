/*
 * Declares the callbacks PresenterDashboard uses to hand a view today's walk data and sleep entry;
 * the sleep argument is null when no entry matches.
 */
package com.renvaria.android.fhscore.dashboard.presenter.contractor;

import com.renvaria.covedb.sleep.DailySleepDataAlias;
import com.renvaria.covedb.walk.DailyWalkData;

public interface ContractorDashboard {


    public void updateDailyLevelDataFitness(DailyWalkData fitnessData);

    public void updateDailyLevelDataSleep(DailySleepDataAlias sleepData);

}
