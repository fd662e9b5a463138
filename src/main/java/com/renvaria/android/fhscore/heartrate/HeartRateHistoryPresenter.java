/*
 * Loads day-, week- and month-level heart-rate history from HeartRateRepository and turns each
 * list into candle entries plus x-axis labels for a HeartRateHistoryView. Each loader registers an
 * observer under lifecycleOwner and rebuilds the whole chart on every emission. Every entry
 * carries a HeartRateData record with type "Day", "Week" or "Month" and its raw period value.
 * formatDateRange reads those two fields back to push a readable label for a chosen entry to the
 * view.
 */
package com.renvaria.android.fhscore.heartrate;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;

import com.renvaria.covedb.heartrate.DailyHeartRateData;
import com.renvaria.covedb.heartrate.HeartRateRepository;
import com.renvaria.covedb.heartrate.MonthlyHeartRateData;
import com.renvaria.covedb.heartrate.WeeklyHeartRateData;
import com.github.mikephil.charting.data.CandleEntry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class HeartRateHistoryPresenter
{
    Context context;
    HeartRateHistoryView view;
    LifecycleOwner lifecycleOwner;
    /**
     * Fetched once in the constructor and reused by all three loaders.
     */
    HeartRateRepository heartRateRepository;
    LiveData historyData;
    public HeartRateHistoryPresenter(Context context, HeartRateHistoryView view, LifecycleOwner lifecycleOwner)
    {
        this.context=context;
        this.view=view;
        this.lifecycleOwner=lifecycleOwner;
        heartRateRepository=HeartRateRepository.getInstance(context);
    }

    /**
     * Each call replaces the previously loaded history's observers with one on the day-wise history, and each emission replaces the
     * chart data in the view.
     */
    public void loadDayWiseHistory()
    {
        if(historyData!=null) historyData.removeObservers(lifecycleOwner);
        historyData=heartRateRepository.getDayWiseHeartRateHistory();
        historyData.observe(lifecycleOwner, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                bindDayWiseList((List<DailyHeartRateData>) o);
            }

            public void bindDayWiseList(@Nullable List<DailyHeartRateData> dailyHeartRateDataList)
            {
                ArrayList<CandleEntry> candleEntryArrayList=new ArrayList<>();
                // Position counter, advanced only when a date parses, so candles sit at contiguous
                // x values and line up index for index with arrDate.
                int count=0;
                ArrayList<String> arrDate=new ArrayList<>();
                SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat format1=new SimpleDateFormat("dd/MM");
                for(DailyHeartRateData dailyHeartRateData :dailyHeartRateDataList)
                {
                    try {
                        // Dates are stored as yyyy-MM-dd and shown on the axis as dd/MM; a record
                        // whose date fails to parse is logged and left out of both lists.
                        Date date=format.parse(dailyHeartRateData.getDate());
                        arrDate.add(format1.format(date));
                        // Min is passed as the candle's open and max as its close, with both
                        // shadows zero, the same layout as the hourly chart in
                        // HeartRateDayPresenter.
                        CandleEntry candleEntry=new CandleEntry(count, 0, 0, dailyHeartRateData.getMin_heart_rate(), dailyHeartRateData.getMax_heart_rate());
                        HeartRateData heartRateData=new HeartRateData();
                        heartRateData.setMaxHr(dailyHeartRateData.getMax_heart_rate());
                        heartRateData.setMinHr(dailyHeartRateData.getMin_heart_rate());
                        heartRateData.setAvgHr(dailyHeartRateData.getAvg_heart_rate());
                        heartRateData.setType("Day");
                        heartRateData.setDwmValue(dailyHeartRateData.getDate());
                        // Attaching the HeartRateData lets a selected candle be mapped back to its
                        // period and figures, which formatDateRange then turns into a label.
                        candleEntry.setData(heartRateData);
                        count++;
                        candleEntryArrayList.add(candleEntry);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                view.onCandleChartDataLoaded(candleEntryArrayList, arrDate);
            }
        });
    }

    public void loadWeekWiseHistory()
    {
        if(historyData!=null) historyData.removeObservers(lifecycleOwner);
        historyData=heartRateRepository.getWeekWiseHeartRateHistory();
        historyData.observe(lifecycleOwner, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                bindWeekWiseList((List<WeeklyHeartRateData>) o);
            }

            public void bindWeekWiseList(@Nullable List<WeeklyHeartRateData> weeklyHeartRateDataList)
            {
                ArrayList<CandleEntry> candleEntryArrayList=new ArrayList<>();
                ArrayList<String> arrDate=new ArrayList<>();
                // Week entries use the list index as x and the raw week string as the axis label,
                // with no parsing, so every record is kept; the month loader below works the same
                // way.
                for(int i=0;i<weeklyHeartRateDataList.size();i++)
                {
                    arrDate.add(weeklyHeartRateDataList.get(i).getWeek());
                    CandleEntry candleEntry=new CandleEntry(i, 0, 0, weeklyHeartRateDataList.get(i).getMin_heart_rate(), weeklyHeartRateDataList.get(i).getMax_heart_rate());
                    HeartRateData heartRateData=new HeartRateData();
                    heartRateData.setMaxHr(weeklyHeartRateDataList.get(i).getMax_heart_rate());
                    heartRateData.setMinHr(weeklyHeartRateDataList.get(i).getMin_heart_rate());
                    heartRateData.setAvgHr(weeklyHeartRateDataList.get(i).getAvg_heart_rate());
                    heartRateData.setType("Week");
                    heartRateData.setDwmValue(weeklyHeartRateDataList.get(i).getWeek());
                    candleEntry.setData(heartRateData);
                    candleEntryArrayList.add(candleEntry);
                }
                view.onCandleChartDataLoaded(candleEntryArrayList, arrDate);
            }
        });
    }

    public void loadMonthWiseHistory()
    {
        if(historyData!=null) historyData.removeObservers(lifecycleOwner);
        historyData=heartRateRepository.getMonthWiseHeartRateHistory();
        historyData.observe(lifecycleOwner, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                bindMonthWiseList((List<MonthlyHeartRateData>) o);
            }

            public void bindMonthWiseList(@Nullable List<MonthlyHeartRateData> dailyHeartRateDataList)
            {
                ArrayList<CandleEntry> candleEntryArrayList=new ArrayList<>();
                ArrayList<String> arrDate=new ArrayList<>();
                for(int i=0;i<dailyHeartRateDataList.size();i++)
                {
                    arrDate.add(dailyHeartRateDataList.get(i).getMonth());
                    CandleEntry candleEntry=new CandleEntry(i, 0, 0, dailyHeartRateDataList.get(i).getMin_heart_rate(), dailyHeartRateDataList.get(i).getMax_heart_rate());
                    HeartRateData heartRateData=new HeartRateData();
                    heartRateData.setMaxHr(dailyHeartRateDataList.get(i).getMax_heart_rate());
                    heartRateData.setMinHr(dailyHeartRateDataList.get(i).getMin_heart_rate());
                    heartRateData.setAvgHr(dailyHeartRateDataList.get(i).getAvg_heart_rate());
                    heartRateData.setType("Month");
                    heartRateData.setDwmValue(dailyHeartRateDataList.get(i).getMonth());
                    candleEntry.setData(heartRateData);
                    candleEntryArrayList.add(candleEntry);
                }
                view.onCandleChartDataLoaded(candleEntryArrayList, arrDate);
            }
        });
    }

    /**
     * Builds a label from the type and dwmValue of a selected entry and always hands it to the
     * view, as an empty string when the type matches none of the three cases.
     */
    public void formatDateRange(HeartRateData heartRateData)
    {
        String dateLabel="";
        // The Day branch matches HeartRateDayPresenter.formatDateLabel: dd MMMM yyyy, overridden
        // by Today or Yesterday when the key equals the current or previous day.
        if(heartRateData.getType().equalsIgnoreCase("Day"))
        {
            SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat format1=new SimpleDateFormat("dd MMMM yyyy");
            Calendar cal=Calendar.getInstance();
            try {
                Date date=format.parse(heartRateData.getDwmValue());
                dateLabel= format1.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if(format.format(cal.getTime()).equalsIgnoreCase(heartRateData.getDwmValue()))
                dateLabel="Today";
            cal.add(Calendar.DAY_OF_MONTH, -1);
            if(format.format(cal.getTime()).equalsIgnoreCase(heartRateData.getDwmValue()))
                dateLabel="Yesterday";
        }
        else if(heartRateData.getType().equalsIgnoreCase("Week"))
        {
            Date d1 = new Date();
            Calendar cal = Calendar.getInstance();
            // dwmValue must hold a week number in digits for parseInt. Setting WEEK_OF_YEAR in the
            // current year keeps today's weekday, so the next step walks back to the locale's
            // first day of the week.
            cal.set(Calendar.WEEK_OF_YEAR, Integer.parseInt(heartRateData.getDwmValue()));
            // For example, with Sunday as first day (1) and a Wednesday (4), 4 - 1 = 3 days are
            // subtracted to reach the Sunday that starts the week.
            cal.add(Calendar.DAY_OF_MONTH, -((cal.get(Calendar.DAY_OF_WEEK) -cal.getFirstDayOfWeek()+7)%7));
            Date weekStartDate = cal.getTime();
            cal.add(Calendar.DATE,6);// last day of the week
            Date weekEndDate = cal.getTime();
            SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
            // The label has two lines: the week number, then the start and end dates as
            // yyyy-MM-dd.
            dateLabel="Week "+heartRateData.getDwmValue()+"\n"+format.format(weekStartDate)+" - "+format.format(weekEndDate);
        }
        else if(heartRateData.getType().equalsIgnoreCase("Month"))
        {
            SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM");
            SimpleDateFormat simpleDateFormat1=new SimpleDateFormat("MMMM yyyy");
            Calendar cal=Calendar.getInstance();
            cal.set(Calendar.DAY_OF_MONTH, 1);
            // dwmValue is a month number from 1 to 12, reduced by one because Calendar.MONTH
            // counts from zero; the year stays the current one, and the label is formatted as MMMM
            // yyyy.
            cal.set(Calendar.MONTH, (Integer.parseInt(heartRateData.getDwmValue())-1));
            try {
                dateLabel=simpleDateFormat1.format(cal.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        view.displaySelectedDateRange(dateLabel);
    }
}
