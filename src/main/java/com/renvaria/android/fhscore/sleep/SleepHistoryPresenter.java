/*
 * Loads sleep data for one calendar day at a time and pushes it into a SleepHistoryView. Every
 * public loader turns a day offset into a yyyy-MM-dd string, then calls two methods.
 * loadHourlyData observes stacked light/deep bars for the noon-to-noon window ending that day.
 * loadDailyData observes the full daily list and picks the entry for that date. Results arrive
 * through observers registered with lifecycleOwner, so the view is updated whenever the repository
 * data changes, not only once. showLastFiveDates and getDayTitle are separate helpers for day
 * labels.
 */
package com.renvaria.android.fhscore.sleep;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;

import com.renvaria.covedb.ProviderDummyData;
import com.renvaria.covedb.sleep.DailySleepDataAlias;
import com.renvaria.covedb.sleep.model.SleepDataModelForLastNight;
import com.renvaria.covedb.sleep.repository.SleepRepository;
import com.renvaria.utils.utility.AppUtils;
import com.github.mikephil.charting.data.BarEntry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class SleepHistoryPresenter {

    Context context;
    /**
     * Reset to now by each loader before its day offset is applied, so offsets never add up across
     * calls.
     */
    Calendar calendar;
    SleepHistoryView view;
    LifecycleOwner lifecycleOwner;
    private LiveData hourlyLiveData;
    private Observer hourlyObserver;
    private LiveData dailyLiveData;
    private Observer dailyObserver;

    public SleepHistoryPresenter(Context context, LifecycleOwner lifecycleOwner, SleepHistoryView view) {
        this.context = context;
        calendar = Calendar.getInstance();
        this.view = view;
        this.lifecycleOwner = lifecycleOwner;
    }


    /**
     * Builds two-digit day-of-month labels, from index 0 for today back to index 4 for four days
     * ago. Each index uses a fresh Calendar, so month boundaries roll over: on the 2nd the labels
     * are 02, 01, then the last three days of the previous month.
     */
    public void showLastFiveDates() {

        Calendar calendar = Calendar.getInstance();
        String[] dates = new String[5];
        for (int i = 0; i < 5; i++) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -i);

            dates[i] = String.format("%02d", cal.get(Calendar.DAY_OF_MONTH));
        }

        view.setFiveDatesInView(dates);


    }


    /**
     * Requests the current date, the same as loadDataForDate with today's string.
     */
    public void loadWeekData() {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();
        String currentDateStr = simpleDateFormat.format(calendar.getTime());
        loadHourlyData(currentDateStr);
        loadDailyData(currentDateStr);

    }


    /**
     * Requests yesterday's date.
     */
    public void loadMonthData() {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();

        calendar.add(Calendar.DATE, -1);
        String currentDateStr = simpleDateFormat.format(calendar.getTime());
        loadHourlyData(currentDateStr);
        loadDailyData(currentDateStr);
    }

    /**
     * Expects yyyy-MM-dd. The hourly query parses this string to find its start day, and the daily
     * lookup compares it with each entry's date text.
     */
    public void loadDataForDate(String dateStr) {
        loadHourlyData(dateStr);
        loadDailyData(dateStr);
    }

    /**
     * The two-, three- and four-day loaders differ only in how many days they subtract from today.
     */
    public void loadDataTwoDaysAgo() {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();

        calendar.add(Calendar.DATE, -2);
        String currentDateStr = simpleDateFormat.format(calendar.getTime());

        loadHourlyData(currentDateStr);
        loadDailyData(currentDateStr);
    }
    public void loadDataThreeDaysAgo() {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();

        calendar.add(Calendar.DATE, -3);
        String currentDateStr = simpleDateFormat.format(calendar.getTime());

        loadHourlyData(currentDateStr);
        loadDailyData(currentDateStr);
    }

    public void loadDataFourDaysAgo() {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();

        calendar.add(Calendar.DATE, -4);
        String currentDateStr = simpleDateFormat.format(calendar.getTime());

        loadHourlyData(currentDateStr);
        loadDailyData(currentDateStr);
    }

    /**
     * Queries the window from noon of the previous day to noon of dateString: for day D the bounds
     * are D-1 12:00:00 and D 12:00:00. If dateString does not parse, startDateString stays empty
     * and the start bound becomes just " 12:00:00".
     */
    private void loadHourlyData(String dateString) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        String startDateString = "";
        try {
            Date date = simpleDateFormat.parse(dateString);
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(date);
            startCal.add(Calendar.DAY_OF_MONTH, -1);
            startDateString = simpleDateFormat.format(startCal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Each call replaces the previous observer with a new one registered with lifecycleOwner,
        // and its results reach view every time the query's data changes.
        if (hourlyLiveData != null) {
            hourlyLiveData.removeObserver(hourlyObserver);
        }
        hourlyLiveData = SleepRepository.getInstance(context).getLastNightSleepData(startDateString + " " + "12:00:00", dateString + " 12:00:00", ProviderDummyData.macAddress);
        hourlyLiveData.observe(lifecycleOwner, hourlyObserver = new Observer() {
            @Override
            public void onChanged(@Nullable Object sleepData) {

                onSleepDataChanged((List<SleepDataModelForLastNight>) sleepData);
            }

            public void onSleepDataChanged(@Nullable final List<SleepDataModelForLastNight> stepModelList) {
                if (!AppUtils.isEmpty(stepModelList)) {
                    ArrayList<BarEntry> sleepDataList = new ArrayList<>();
                    ArrayList<String> timeLabelList = new ArrayList<>();


                    // Rows whose end time has no ':' are skipped, but x stays the row index i, so
                    // each bar keeps its position from the full list.
                    for (int i = 0; i < stepModelList.size(); i++) {
                        SleepDataModelForLastNight sleepOneHourData = stepModelList.get(i);

                        if (sleepOneHourData.getEndTime().contains(":")) {
                            try {
                                // Only the hour before the first ':' is used. For example, an end
                                // time of 13:00 sets HOUR_OF_DAY to 13, HOUR reads 1 and AM_PM is
                                // PM, giving the label "1 pm".
                                int endTime = Integer.parseInt(sleepOneHourData.getEndTime().split(":")[0]);
                                // Stack order is light sleep first, then deep sleep.
                                sleepDataList.add(new BarEntry(i, new float[]{sleepOneHourData.getLigthSleep(), sleepOneHourData.getDeepSleep()}));
                                Calendar cal = Calendar.getInstance();
                                cal.set(Calendar.HOUR_OF_DAY, endTime);
                                int hourmetric = cal.get(Calendar.HOUR);
                                // 12-hour clock reports noon and midnight as 0
                                timeLabelList.add((hourmetric == 0 ? 12 : hourmetric) + (cal.get(Calendar.AM_PM) == 0 ? " am" : " pm"));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                // A bad hour sends a null update at once, but the loop continues,
                                // so the final call below still delivers the rows that parsed.
                                view.updateHourlyLevelData(null, null);
                            }

                        }

                    }
                    view.updateHourlyLevelData(sleepDataList, timeLabelList);
                } else {

                    // Null arguments tell the view there is no hourly data for the window.
                    view.updateHourlyLevelData(null, null);

                }

            }
        });

    }

    /**
     * Loads every daily summary for the device and forwards the first one whose date equals
     * dateString, ignoring case. Later duplicates are never reached, and no match sends null.
     */
    private void loadDailyData(final String dateString) {

        if (dailyLiveData != null) {
            dailyLiveData.removeObserver(dailyObserver);
        }
        dailyLiveData = SleepRepository.getInstance(context).getCompleteSleepData(ProviderDummyData.macAddress);
        dailyLiveData.observe(lifecycleOwner, dailyObserver = new Observer() {
            @Override
            public void onChanged(@Nullable Object sleepData) {

                onSleepDataChanged((List<DailySleepDataAlias>) sleepData);
            }

            public void onSleepDataChanged(@Nullable final List<DailySleepDataAlias> sleepDataAliasList) {


                for (DailySleepDataAlias dailySleepDataAlias : sleepDataAliasList) {
                    if (dailySleepDataAlias.getDate().equalsIgnoreCase(dateString)) {
                        view.updateDailyLevelData(dailySleepDataAlias);
                        return;
                    }
                }


                view.updateDailyLevelData(null);

            }
        });
    }


    /**
     * Returns a heading only when the type is Day. dwmValue is parsed as yyyy-MM-dd and shown as
     * dd MMMM yyyy, or as Today or Yesterday when it equals the current or previous date. Any
     * other type gives an empty string, as does an unparseable date that is neither today nor
     * yesterday.
     */
    public String getDayTitle(SleepData sleepData) {
        String day = "";
        if (sleepData.getType().equalsIgnoreCase("Day")) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd MMMM yyyy");

            Calendar calendar = Calendar.getInstance();

            try {
                Date date = simpleDateFormat.parse(sleepData.getDwmValue());
                day = simpleDateFormat2.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Today is checked before the calendar moves back one day, so the second comparison
            // tests yesterday.
            if (simpleDateFormat.format(calendar.getTime()).equalsIgnoreCase(sleepData.getDwmValue())) {
                day = "Today";
            }

            calendar.add(Calendar.DAY_OF_MONTH, -1);

            if (simpleDateFormat.format(calendar.getTime()).equalsIgnoreCase(sleepData.getDwmValue())) {
                day = "Yesterday";
            }
        }
        return day;
    }

}
