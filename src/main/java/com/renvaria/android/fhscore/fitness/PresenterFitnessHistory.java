/*
 * Turns stored walk history into bar-chart entries and x-axis labels for a day, week or month
 * view, and builds the header text for a tapped bar. Each select*View method observes a LiveData
 * from WalkRepository with the given LifecycleOwner. On every emission it rebuilds the full entry
 * and label lists and hands both to the view through onDataLoaded. Every BarEntry carries a
 * WalkData tagged "Day", "Week" or "Month", and loadSelectedDAteRange reads that tag back to
 * decide how to render dwmValue. The lists stay aligned by position: bar i has x value i and its
 * caption is labels.get(i).
 */
package com.renvaria.android.fhscore.fitness;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;

import com.renvaria.covedb.ProviderDummyData;
import com.renvaria.covedb.walk.DailyWalkData;
import com.renvaria.covedb.walk.model.StepsDataModelMonthWiseCommon;
import com.renvaria.covedb.walk.model.StepsDataModelWeekWiseCommon;
import com.renvaria.covedb.walk.repository.WalkRepository;
import com.renvaria.utils.utility.AppUtils;
import com.github.mikephil.charting.data.BarEntry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Holds its collaborators for the life of the screen: view receives every result, and
 * lifecycleOwner bounds each observation, so updates stop once that owner is destroyed.
 */
public class PresenterFitnessHistory {
    Context context;
    ContractFragmentFitnessHistory view;
    LifecycleOwner lifecycleOwner;
    WalkRepository walkRepository;
    private LiveData currentLiveData;

    public PresenterFitnessHistory(Context context, ContractFragmentFitnessHistory view, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.view = view;
        this.lifecycleOwner = lifecycleOwner;
        walkRepository = WalkRepository.getInstance(context);

    }

    private void switchTo(LiveData liveData) {
        if (currentLiveData != null) {
            currentLiveData.removeObservers(lifecycleOwner);
        }
        currentLiveData = liveData;
    }

    /**
     * Results arrive asynchronously through the observer rather than as a return value, so nothing
     * reaches the view until the repository's LiveData emits. Each call drops the previous call's observers.
     */
    public void selectDayView() {
        LiveData liveData = walkRepository.getCompleteDailyWalkData(false, ProviderDummyData.macAddress);
        switchTo(liveData);
        liveData.observe(lifecycleOwner, new Observer() {
            @Override
            public void onChanged(@Nullable Object data) {
                // The raw Observer receives Object, so the payload is cast to the list type this
                // query yields.
                buildDayEntries((List<DailyWalkData>) data);
            }

            public void buildDayEntries(@Nullable List<DailyWalkData> list1) {
                ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
                ArrayList<String> labels = new ArrayList<>();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd/MM");
                ArrayList<DailyWalkData> dataSets = new ArrayList<>();
                for (int i = 0; i < list1.size(); i++) {
                    DailyWalkData data = list1.get(i);
                    // The x coordinate is the list index, not a date, so bars follow the
                    // repository's list order and match labels by position.
                    BarEntry barEntry = new BarEntry(i, data.getValue());
                    // Calories pass through AppUtils.getCaloriesValue, while meters become a plain
                    // string. The yyyy-MM-dd date becomes dwmValue, which loadSelectedDAteRange
                    // parses later.
                    barEntry.setData(new WalkData(data.getValue(),
                            AppUtils.getCaloriesValue(data.getCalories()),
                            String.valueOf(data.getMeters()), data.getmDate()).setType("Day"));
                    entries.add(barEntry);
                    try {
                        // Reformats yyyy-MM-dd to dd/MM, so day 7 of month 3 shows as 07/03. A
                        // date that fails to parse adds no label, and from then on labels holds
                        // fewer items than entries.
                        labels.add(dateFormat1.format(dateFormat.parse(data.getmDate())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // Both lists are sent even when the source list is empty, which gives the view an
                // empty chart.
                view.onDataLoaded(entries, labels);
            }
        });
    }

    public void selectWeeklyView() {
        LiveData liveData = walkRepository.getStepsDataWeekWiseCommon(ProviderDummyData.macAddress);
        switchTo(liveData);
        liveData.observe(lifecycleOwner, new Observer() {
            @Override
            public void onChanged(@Nullable Object data) {
                buildWeekEntries((List<StepsDataModelWeekWiseCommon>) data);
            }

            public void buildWeekEntries(@Nullable List<StepsDataModelWeekWiseCommon> list1) {
                ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
                ArrayList<String> labels = new ArrayList<>();
                ArrayList<StepsDataModelWeekWiseCommon> dataSets = new ArrayList<>();

                for (int i = 0; i < list1.size(); i++) {
                    StepsDataModelWeekWiseCommon data = list1.get(i);
                    // Bar height is the week's step count. getWeek supplies both the label and
                    // dwmValue, and loadSelectedDAteRange later reads it with Integer.parseInt, so
                    // it must be a plain integer string.
                    BarEntry barEntry = new BarEntry(i, list1.get(i).getStepCount());
                    barEntry.setData(new WalkData(data.getStepCount(),
                            String.valueOf(data.getCalories()),
                            String.valueOf(data.getDistance()), data.getWeek()).setType("Week"));
                    entries.add(barEntry);
                    labels.add(list1.get(i).getWeek());
                }

                view.onDataLoaded(entries, labels);

            }
        });

    }

    public void selectMonthlyView() {
        LiveData liveData = walkRepository.getStepsDataMonthWiseCommon(ProviderDummyData.macAddress);
        switchTo(liveData);
        liveData.observe(lifecycleOwner, new Observer() {
            @Override
            public void onChanged(@Nullable Object data) {
                buildMonthEntries((List<StepsDataModelMonthWiseCommon>) data);
            }

            public void buildMonthEntries(@Nullable List<StepsDataModelMonthWiseCommon> list1) {
                ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
                ArrayList<String> labels = new ArrayList<>();
                ArrayList<StepsDataModelMonthWiseCommon> dataSets = new ArrayList<>();

                for (int i = 0; i < list1.size(); i++) {
                    StepsDataModelMonthWiseCommon data = list1.get(i);
                    // The month value is both the caption and dwmValue; the header code expects it
                    // in yyyy-MM form.
                    BarEntry barEntry = new BarEntry(i, list1.get(i).getStepCount());
                    barEntry.setData(new WalkData(data.getStepCount(),
                            String.valueOf(data.getCalories()),
                            String.valueOf(data.getDistance()), data.getMonth()).setType("Month"));
                    entries.add(barEntry);
                    labels.add(list1.get(i).getMonth());
                }
                view.onDataLoaded(entries, labels);
            }
        });

    }


    /**
     * Chooses a format from the WalkData type. An unmatched type or a failed parse leaves result
     * as the empty string, and that is still passed to displaySelectedDateRange.
     */
    public void loadSelectedDAteRange(WalkData data) {
        String result = "";

        if (data.getType().equalsIgnoreCase("Day")) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd MMMM yyyy");

            Calendar calendar = Calendar.getInstance();
            try {
                result = dateFormat1.format(dateFormat.parse(data.getDwmValue()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // This check runs after the formatted date is set, so "Today" and "Yesterday" override
            // it. The compare uses yyyy-MM-dd strings, so the time of day plays no part.
            if (dateFormat.format(calendar.getTime()).equalsIgnoreCase(data.getDwmValue())) {
                result = "Today";
            }
            // Calendar handles month and year rollover when it steps back one day.
            calendar.add(Calendar.DATE, -1);
            if (dateFormat.format(calendar.getTime()).equalsIgnoreCase(data.getDwmValue())) {
                result = "Yesterday";
            }

        } else if (data.getType().equalsIgnoreCase("Week")) {
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();

            // Sets the week number within the current year and keeps today's weekday, so the date
            // lands on that weekday inside the chosen week.
            calendar.set(Calendar.WEEK_OF_YEAR, Integer.parseInt(data.getDwmValue()));
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            // Moves back to the locale's first day of the week. With Sunday first (1) and a
            // Wednesday (4), offSetDay is -3; adding 6 then reaches Saturday, which gives a
            // seven-day inclusive range.
            int offSetDay = -((dayOfWeek - calendar.getFirstDayOfWeek() + 7) % 7);
            calendar.add(Calendar.DATE, offSetDay);
            Date dateStart = calendar.getTime();
            calendar.add(Calendar.DATE, 6);
            Date dateEnd = calendar.getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Produces two lines: "Week N", then the start and end dates in yyyy-MM-dd joined by "
            // - ".
            result = "Week "+data.getDwmValue()+"\n"+dateFormat.format(dateStart) + " - " + dateFormat.format(dateEnd);


        } else if (data.getType().equalsIgnoreCase("Month")) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");

            SimpleDateFormat dateFormat1 = new SimpleDateFormat("MMMM yyyy");

            try {
                // Turns yyyy-MM into the full month name plus year, so month 03 renders as "March"
                // followed by the year in the default locale.
                result = dateFormat1.format(dateFormat.parse(data.getDwmValue()));

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        view.displaySelectedDateRange(result);
    }
}
