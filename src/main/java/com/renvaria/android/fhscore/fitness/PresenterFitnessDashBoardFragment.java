/*
 * Loads one day's walking data for a dashboard. A yyyy-MM-dd date string goes to WalkRepository,
 * and its hourly and daily LiveData are observed under the lifecycle owner and forwarded to the
 * view contract. Hourly records become bar entries with 12-hour labels, while the daily record is
 * passed through unchanged, possibly null. Each load registers fresh observers, which keep
 * delivering changes until the owner is destroyed. Helpers also give the view the last five day
 * numbers and turn a day record into a caption.
 */
package com.renvaria.android.fhscore.fitness;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;

import com.renvaria.covedb.ProviderDummyData;
import com.renvaria.covedb.walk.DailyWalkData;
import com.renvaria.covedb.walk.HourlyWalkData;
import com.renvaria.covedb.walk.repository.WalkRepository;
import com.renvaria.utils.utility.AppUtils;
import com.github.mikephil.charting.data.BarEntry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PresenterFitnessDashBoardFragment {


    Context context;
    ContractFitnessDashBoard view;
    LifecycleOwner lifecycleOwner;
    private LiveData hourlyLiveData;
    private Observer hourlyObserver;
    private LiveData dailyLiveData;
    private Observer dailyObserver;
    /**
     * Overwritten by each loadDayN call; the loaders use only the formatted date string.
     */
    Calendar calendar;


    public PresenterFitnessDashBoardFragment(Context context, LifecycleOwner lifecycleOwner, ContractFitnessDashBoard view) {
        this.context = context;
        calendar = Calendar.getInstance();
        this.view = view;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Index 0 is today and index 4 is four days ago, each a two-digit day of month, so the 3rd
     * becomes "03". The view's five slots match loadDay1Data through loadDay5Data.
     */
    public void setLastFiveDatesForViews() {
        Calendar calendar1 = Calendar.getInstance();
        String[] dates = new String[5];
        for (int i = 0; i < 5; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, -i);
            String date = String.format("%02d", calendar.get(Calendar.DATE));
            dates[i] = date;
        }

        view.setFiveDatesInView(dates);
    }

    /**
     * Day 1 is today; loadDay2Data to loadDay5Data each step back one more day, to four days ago,
     * formatted as yyyy-MM-dd in the device time zone.
     */
    public void loadDay1Data() {
        SimpleDateFormat formatDateTime = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();
        String dateinString = formatDateTime.format(calendar.getTime());
        loadHourlyData(dateinString);
        loadDailyData(dateinString);
    }

    /**
     * Expects the same yyyy-MM-dd form the other loaders pass to the repository.
     */
    public void loadDataForSelectedDate(String date) {
        loadHourlyData(date);
        loadDailyData(date);

    }

    public void loadDay2Data() {
        SimpleDateFormat formatDateTime = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        String dateinString = formatDateTime.format(calendar.getTime());
        loadHourlyData(dateinString);
        loadDailyData(dateinString);
    }

    public void loadDay3Data() {
        SimpleDateFormat formatDateTime = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -2);
        String dateinString = formatDateTime.format(calendar.getTime());
        loadHourlyData(dateinString);
        loadDailyData(dateinString);
    }

    public void loadDay4Data() {
        SimpleDateFormat formatDateTime = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -3);
        String dateinString = formatDateTime.format(calendar.getTime());
        loadHourlyData(dateinString);
        loadDailyData(dateinString);
    }

    public void loadDay5Data() {
        SimpleDateFormat formatDateTime = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -4);
        String dateinString = formatDateTime.format(calendar.getTime());
        loadHourlyData(dateinString);
        loadDailyData(dateinString);
    }

    private void loadHourlyData(String currentDate) {
        WalkRepository walkRepository = WalkRepository.getInstance(context);
        LiveData<List<HourlyWalkData>> listLiveData = walkRepository.getHourlyWalkDataForDate(currentDate, false, ProviderDummyData.macAddress);
        // The previous day's observer is replaced, so only the chosen day reaches the view.
        if (hourlyLiveData != null) {
            hourlyLiveData.removeObserver(hourlyObserver);
        }
        hourlyLiveData = listLiveData;
        listLiveData.observe(lifecycleOwner, hourlyObserver = new Observer() {
            @Override
            public void onChanged(@Nullable Object hourlyWalkDataList) {
                handleHourlyData((List<HourlyWalkData>) hourlyWalkDataList);
            }

            public void handleHourlyData(@Nullable List<HourlyWalkData> hourlyWalkDataList) {
                if (!AppUtils.isEmpty(hourlyWalkDataList)) {
                    ArrayList<BarEntry> entries = new ArrayList<>();
                    ArrayList<String> labels = new ArrayList<>();
                    Calendar calendar = null;
                    // Each entry's x is the record's position in the list, so a skipped record
                    // leaves a gap in x.
                    for (int i = 0; i < hourlyWalkDataList.size(); i++) {
                        HourlyWalkData hourlyWalkData = hourlyWalkDataList.get(i);
                        // Records with no colon in the end time are skipped and get no label.
                        if (hourlyWalkData.getEndTime().contains(":")) {
                            try {
                                // The hour is the text before the first colon. For "14:30" the
                                // hour is 14, Calendar.HOUR gives 2 and AM_PM gives 1, so the
                                // label is "2 pm"; noon and midnight read as 0, giving "0 pm" and
                                // "0 am".
                                int hour = Integer.parseInt(hourlyWalkData.getEndTime().split(":")[0]);
                                entries.add(new BarEntry(i, hourlyWalkData.getIntervelValue()));
                                calendar = Calendar.getInstance();
                                calendar.set(Calendar.HOUR_OF_DAY, hour);
                                calendar.get(Calendar.HOUR);
                                labels.add(String.valueOf(calendar.get(Calendar.HOUR)) + (calendar.get(Calendar.AM_PM) == 0 ? " am" : " pm"));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                // The loop continues after this null update, and the collected
                                // entries are still sent afterwards, so the view ends with the
                                // remaining records.
                                view.updateHourlyLevelData(null, null);
                            }
                        }
                    }
                    view.updateHourlyLevelData(entries, labels);
                } else {
                    // A null or empty result reaches the view as two nulls, not empty lists.
                    view.updateHourlyLevelData(null, null);
                }
            }
        });
    }

    private void loadDailyData(String currentDate) {
        WalkRepository walkRepository = WalkRepository.getInstance(context);
        LiveData<DailyWalkData> dailyWalkDataForDay = walkRepository.getDailyWalkDataForDate(currentDate, ProviderDummyData.macAddress);
        DailyWalkData dailyWalkData = dailyWalkDataForDay.getValue();
        // Every change, including a missing record, is forwarded as is, so updateDailyLevelData
        // must accept null.
        if (dailyLiveData != null) {
            dailyLiveData.removeObserver(dailyObserver);
        }
        dailyLiveData = dailyWalkDataForDay;
        dailyWalkDataForDay.observe(lifecycleOwner, dailyObserver = new Observer() {
            @Override
            public void onChanged(@Nullable Object dailyWalkData) {
                handleDailyData((DailyWalkData) dailyWalkData);
            }

            public void handleDailyData(@Nullable DailyWalkData dailyWalkData) {
                view.updateDailyLevelData(dailyWalkData);
            }
        });
    }

    /**
     * Returns a Calendar in the default time zone set to the given instant.
     */
    public static Calendar toCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }


    /**
     * Only records whose type is "Day", ignoring case, get a caption; any other type returns an
     * empty string.
     */
    public String loadSelectedDAteRange(WalkData walkData) {
        String formatedDate="";
        if (walkData.getType().equalsIgnoreCase("Day")) {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMMM yyyy");
            Calendar calendar = Calendar.getInstance();
            try {
                // A yyyy-MM-dd string becomes day, full month name and year. If parsing fails the
                // caption stays empty, but the checks below can still replace it.
                formatedDate = sdf1.format(sdf.parse(walkData.getDwmValue()));

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A value matching today's or yesterday's date, compared as yyyy-MM-dd text, is
            // replaced with "Today" or "Yesterday".
            if (sdf.format(calendar.getTime()).equalsIgnoreCase(walkData.getDwmValue()))
                formatedDate = "Today";

            calendar.add(Calendar.DATE, -1);
            if (sdf.format(calendar.getTime()).equalsIgnoreCase(walkData.getDwmValue()))
                formatedDate = "Yesterday";
        }
return formatedDate;
    }


}
