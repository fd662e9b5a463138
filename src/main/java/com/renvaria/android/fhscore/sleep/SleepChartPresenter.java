/*
 * Turns stored sleep records into stacked bar entries and axis labels for a day, week or month
 * chart, and formats a readable date range for a tapped bar. Each load method gets a LiveData list
 * for the fixed device address and first detaches the observers from the previously loaded source.
 * It then attaches a lifecycle-bound observer whose callback rebuilds every bar and hands the
 * result to the listener. Each bar carries a SleepData payload tagged "Day", "Week" or "Month".
 * showDateRange reads that tag back to choose a format, so the tags set here and the strings
 * compared there must stay in step.
 */
package com.renvaria.android.fhscore.sleep;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;

import com.renvaria.covedb.ProviderDummyData;
import com.renvaria.covedb.sleep.DailySleepData;
import com.renvaria.covedb.sleep.model.SleepDataModelMonthWiseCommon;
import com.renvaria.covedb.sleep.model.SleepDataModelWeekWiseCommon;
import com.renvaria.covedb.sleep.repository.SleepRepository;
import com.github.mikephil.charting.data.BarEntry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class SleepChartPresenter {
    private SleepChartListener listener;
    private SleepRepository sleepRepository;
    private LifecycleOwner lifecycleOwner;
    private Context context;
    /**
     * The one source whose observers this presenter currently owns. Keeping it lets a new chart
     * load drop the previous source, so an older view cannot push stale bars to the listener.
     */
    private LiveData<?> currentLiveData;

    public SleepChartPresenter(Context context, SleepChartListener listener, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.listener = listener;
        this.lifecycleOwner = lifecycleOwner;
        sleepRepository = SleepRepository.getInstance(context);

    }

    /**
     * Removes every observer tied to lifecycleOwner on the old source, then records the new one.
     * Callers run this before observe(); if the repository handed back the same instance, running
     * it afterwards would also remove the observer just added.
     */
    private void replaceObservedData(LiveData<?> liveData) {
        if (currentLiveData != null) {
            currentLiveData.removeObservers(lifecycleOwner);
        }
        currentLiveData = liveData;
    }


    public void loadDailySleepChart() {


        LiveData<List<DailySleepData>> listLiveData = sleepRepository.getTotalSleepDataFrom(ProviderDummyData.macAddress);
        replaceObservedData(listLiveData);

        // The observer stays attached until another chart is loaded, so every change in the table
        // rebuilds the whole chart and calls the listener again.
        listLiveData.observe(lifecycleOwner, new Observer<List<DailySleepData>>() {
            @Override
            public void onChanged(@Nullable List<DailySleepData> listState) {
                populateDailyChart(listState);
            }

            // The bar x value is the list index i, so bars keep the repository's order. A date
            // that fails to parse is only logged, and no label is added for that bar, so labels
            // can end up shorter than values.
            public void populateDailyChart(@Nullable List<DailySleepData> listState) {
                ArrayList<BarEntry> values = new ArrayList<>();
                ArrayList<String> labels = new ArrayList<>();

                SimpleDateFormat sdfIn = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdfOut = new SimpleDateFormat("dd/MM");
                ArrayList<Integer> labelsColor = new ArrayList<>();


                for (int i = 0; i < listState.size(); i++) {
                    DailySleepData sleepData = listState.get(i);
                    // Light sleep is the bottom segment and deep sleep the top one, matching the
                    // comment below.
                    float val1 = (sleepData.getLightSleep());
                    float val2 = (sleepData.getDeepSleep());

                    BarEntry barEntry;

                    // Stacked bar: light sleep, deep sleep
                    barEntry = new BarEntry(i, new float[]{val1, val2});
                    // The SleepData constructor takes deep, light, awake, date, which is the
                    // reverse of the stack order. For light 120 and deep 60 the bar is [120, 60]
                    // and the payload starts "60", "120". The date stays in its raw "yyyy-MM-dd"
                    // form so showDateRange can parse it again.
                    barEntry.setData(new SleepData(String.valueOf(sleepData.getDeepSleep()), String.valueOf(sleepData.getLightSleep()), String.valueOf(sleepData.getAwakeTime()), sleepData.getDate()).setType("Day"));
                    values.add(barEntry);


                    try {
                        // Converts the stored yyyy-MM-dd date into a short day/month axis label.
                        String date = sdfOut.format(sdfIn.parse(sleepData.getDate()));
                        labels.add(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }


                listener.onDataLoaded(values, labels);
            }
        });
    }


    public void loadWeeklySleepChart() {


        LiveData<List<SleepDataModelWeekWiseCommon>> listLiveData = sleepRepository.getSleepDataWeekWise(ProviderDummyData.macAddress);
        replaceObservedData(listLiveData);
        listLiveData.observe(lifecycleOwner, new Observer<List<SleepDataModelWeekWiseCommon>>() {
            @Override
            public void onChanged(@Nullable List<SleepDataModelWeekWiseCommon> listState) {
                populateWeeklyChart(listState);
            }

            // The week value from the model is used both as the axis label and as the payload
            // value. showDateRange later runs Integer.parseInt on it, so it must be a plain week
            // number.
            public void populateWeeklyChart(@Nullable List<SleepDataModelWeekWiseCommon> listState) {
                ArrayList<BarEntry> values = new ArrayList<>();
                ArrayList<String> labels = new ArrayList<>();

                ArrayList<Integer> labelsColor = new ArrayList<>();


                for (int i = 0; i < listState.size(); i++) {

                    SleepDataModelWeekWiseCommon sleepData = listState.get(i);
                    float val1 = sleepData.getTotalLightSleep();
                    float val2 = sleepData.getTotalDeepSleep();


                    BarEntry barEntry;

                    // Stacked bar: light sleep, deep sleep
                    barEntry = new BarEntry(i, new float[]{val1, val2});

                    // The tag "Week" is what routes a tapped bar into the week-range branch of
                    // showDateRange.
                    barEntry.setData(new SleepData(String.valueOf(sleepData.getTotalDeepSleep()), String.valueOf(sleepData.getTotalLightSleep()), String.valueOf(sleepData.getAwake()), sleepData.getWeek()).setType("Week"));
                    values.add(barEntry);
                    labels.add(listState.get(i).getWeek());


                }


                listener.onDataLoaded(values, labels);
            }
        });
    }

    public void loadMonthlySleepChart() {


        LiveData<List<SleepDataModelMonthWiseCommon>> listLiveData = sleepRepository.getSleepDataMonthWiseCommon(ProviderDummyData.macAddress);
        replaceObservedData(listLiveData);

        listLiveData.observe(lifecycleOwner, new Observer<List<SleepDataModelMonthWiseCommon>>() {
            @Override
            public void onChanged(@Nullable List<SleepDataModelMonthWiseCommon> listState) {
                populateMonthlyChart(listState);
            }

            // The month value is used unchanged as the label and payload. The "Month" branch of
            // showDateRange parses it as "yyyy-MM", and a value in any other form leaves an empty
            // range string.
            public void populateMonthlyChart(@Nullable List<SleepDataModelMonthWiseCommon> listState) {
                ArrayList<BarEntry> values = new ArrayList<>();
                ArrayList<String> labels = new ArrayList<>();

                ArrayList<Integer> labelsColor = new ArrayList<>();


                for (int i = 0; i < listState.size(); i++) {


                    SleepDataModelMonthWiseCommon sleepData = listState.get(i);
                    float val1 = sleepData.getTotalLightSleep();
                    float val2 = sleepData.getTotalDeepSleep();

                    BarEntry barEntry;

                    // Stacked bar: light sleep, deep sleep
                    barEntry = new BarEntry(i, new float[]{val1, val2});
                    // The payload uses the same deep, light, awake order as the daily and weekly
                    // payloads.
                    barEntry.setData(new SleepData(String.valueOf(sleepData.getTotalDeepSleep()), String.valueOf(sleepData.getTotalLightSleep()), String.valueOf(sleepData.getAwake()), sleepData.getMonth()).setType("Month"));
                    values.add(barEntry);
                    labels.add(listState.get(i).getMonth());

                }


                listener.onDataLoaded(values, labels);
            }
        });
    }


    /**
     * Picks a branch from the payload's type tag, compared without case. An unknown tag sends an
     * empty string to the listener.
     */
    public void showDateRange(SleepData sleepData) {

        String strDate = "";
        if (sleepData.getType().equalsIgnoreCase("Day")) {    // days
            SimpleDateFormat sdfIn = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdfOut = new SimpleDateFormat("dd MMMM yyyy");
            Calendar instance = Calendar.getInstance();
            try {
                strDate = sdfOut.format(sdfIn.parse(sleepData.getDwmValue()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // This check runs after the parse, so "Today" replaces the formatted date. The match
            // is an exact string comparison in yyyy-MM-dd form.
            if (sdfIn.format(instance.getTime()).equalsIgnoreCase(sleepData.getDwmValue())) {
                strDate = "Today";
            }

            // Moves the same calendar back one day. A value matching the day before today becomes
            // "Yesterday". Today and yesterday cannot both match, so at most one override applies.
            instance.add(Calendar.DATE, -1);
            if (sdfIn.format(instance.getTime()).equalsIgnoreCase(sleepData.getDwmValue())) {
                strDate = "Yesterday";
            }

        } else if (sleepData.getType().equalsIgnoreCase("Week")) {  // weeks
            Date currentDate = new Date();
            Calendar cal = Calendar.getInstance();
            // Only the week field is set, so the calendar keeps the current year and the current
            // day of the week within that week.
            cal.set(Calendar.WEEK_OF_YEAR, Integer.parseInt(sleepData.getDwmValue()));

            // move back to the first day of this week
            cal.add(Calendar.DATE, -((cal.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek() + 7) % 7));
            Date startDate = cal.getTime();

            // The end is six days after the start, giving an inclusive seven-day range.
            cal.add(Calendar.DATE, 6);
            Date endDate = cal.getTime();


            SimpleDateFormat sdfOut = new SimpleDateFormat("yyyy-MM-dd");

            String start = sdfOut.format(startDate);
            String end = sdfOut.format(endDate);

            // The newline puts the week number and the date range on separate lines.
            strDate = "Week " + sleepData.getDwmValue() + "\n" + start + " - " + end;
        } else if (sleepData.getType().equalsIgnoreCase("Month")) {   // months

            SimpleDateFormat sdfIn = new SimpleDateFormat("yyyy-MM");
            SimpleDateFormat sdfOut = new SimpleDateFormat("MMMM yyyy");
            try {
                // A value that is not "yyyy-MM" is only logged, and the result stays empty.
                strDate = sdfOut.format(sdfIn.parse(sleepData.getDwmValue()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }


        // The listener is called for every type tag, including tags that matched no branch.
        listener.displaySelectedDateRange(strDate);

    }


}
