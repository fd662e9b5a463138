/*
 * Loads one day's heart-rate figures from HeartRateRepository and pushes them to a
 * HeartRateHomeView. Each day entry point first builds a yyyy-MM-dd key: today, yesterday, two to
 * four days ago, or a date the caller passes in. It then calls loadDailyData and loadHourlyData,
 * which each observe repository data under the shared lifecycleOwner. The first calls the view
 * back with max, min and average, and the second with 24 hourly candle entries. loadFiveDateLabels
 * and formatDateLabel only build display text and do not touch the repository.
 */
package com.renvaria.android.fhscore.heartrate;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;

import com.renvaria.covedb.heartrate.DailyHeartRateData;
import com.renvaria.covedb.heartrate.EntityMinuteHeartRateData;
import com.renvaria.covedb.heartrate.HeartRateRepository;
import com.github.mikephil.charting.data.CandleEntry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class HeartRateDayPresenter
{
    /**
     * Set once by the constructor and shared by every load call; lifecycleOwner bounds how long
     * the repository observers stay active.
     */
    Context context;
    HeartRateHomeView view;
    LifecycleOwner lifecycleOwner;
    private LiveData dailyLiveData;
    private Observer dailyObserver;
    private LiveData hourlyLiveData;
    private Observer hourlyObserver;
    public HeartRateDayPresenter(Context context, HeartRateHomeView view, LifecycleOwner lifecycleOwner)
    {
        this.context=context;
        this.view=view;
        this.lifecycleOwner=lifecycleOwner;
    }

    /**
     * Each call replaces the previous observer with a new one on the repository's day-level data
     * for this date, and the view is called back on every emission, not just once.
     */
    public void loadDailyData(final String date)
    {
        if(dailyLiveData!=null) dailyLiveData.removeObserver(dailyObserver);
        dailyLiveData=HeartRateRepository.getInstance(context).getDayLevelHeartRateDataFor(date);
        dailyLiveData.observe(lifecycleOwner, dailyObserver=new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {

                bindDailyData((DailyHeartRateData) o);
            }

            public void bindDailyData(@Nullable  DailyHeartRateData dailyHeartRateData)
            {
                // A missing summary still reaches the view, as zeros for max, min and average, so
                // the view always gets one call for the requested date.
                if(dailyHeartRateData!=null)
                {
                    // Falls back to the requested date when the stored record carries no date of
                    // its own.
                    view.onDailyDataRecieved(dailyHeartRateData.getMax_heart_rate(), dailyHeartRateData.getMin_heart_rate(), dailyHeartRateData.getAvg_heart_rate(),dailyHeartRateData.getDate()==null?date:dailyHeartRateData.getDate());
                }
                else
                {
                    view.onDailyDataRecieved(0, 0, 0, date);
                }
            }
        });
    }

    /**
     * Observes the minute-level records for this date and folds them into one candle per hour of
     * the day.
     */
    public void loadHourlyData(final String date)
    {
        if(hourlyLiveData!=null) hourlyLiveData.removeObserver(hourlyObserver);
        hourlyLiveData=HeartRateRepository.getInstance(context).getHearRateDataFor(date);
        hourlyLiveData.observe(lifecycleOwner, hourlyObserver=new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                bindHourlyData((List<EntityMinuteHeartRateData>)o);
            }

            public void bindHourlyData(@Nullable List<EntityMinuteHeartRateData> entityMinuteHeartRateDataList)
            {
                ArrayList<String> xAxis=new ArrayList<>();
                ArrayList<CandleEntry> candleEntryArrayList=new ArrayList<>();
                boolean[] filled=new boolean[24];

                // Pre-fills hours 0 to 23 with zero candles and matching labels, so the chart
                // always gets 24 positions even for hours with no records.
                for(int i=0;i<24;i++)
                {
                    xAxis.add(String.valueOf(i));
                    candleEntryArrayList.add(new CandleEntry(i, 0, 0, 0 ,0));
                }
                for(EntityMinuteHeartRateData entityMinuteHeartRateData: entityMinuteHeartRateDataList)
                {
                    // The hour is the text before the first colon of start_time; for example
                    // "14:30" splits into "14" and "30", giving hour 14, so slot 14 is replaced.
                    String[] parts = entityMinuteHeartRateData.getStart_time().split(":");
                    if(parts!=null && parts.length>0)
                    {
                        try {
                            int hour = Integer.parseInt(parts[0]);
                            // With MPAndroidChart's CandleEntry(x, shadowHigh, shadowLow, open,
                            // close), min becomes the open and max the close, with both shadows
                            // zero. Records for the same hour are merged, keeping the lowest min
                            // and the highest max seen for that hour.
                            float min=entityMinuteHeartRateData.getMin_heart_rate();
                            float max=entityMinuteHeartRateData.getMax_heart_rate();
                            if(filled[hour])
                            {
                                min=Math.min(min, candleEntryArrayList.get(hour).getOpen());
                                max=Math.max(max, candleEntryArrayList.get(hour).getClose());
                            }
                            filled[hour]=true;
                            candleEntryArrayList.set(hour, new CandleEntry(hour, 0 , 0, min, max));
                        } catch(NumberFormatException nfe) {
                            nfe.printStackTrace();
                        }
                    }
                }
                view.onCandleChartDataLoaded(candleEntryArrayList, xAxis);
            }
        });
    }

    /**
     * Builds two-digit day-of-month labels from today back four days, index 0 being today.
     * Calendar.add rolls across month ends, so on the 2nd the labels run 02, 01, then the last
     * three days of the previous month.
     */
    public void loadFiveDateLabels()
    {
        Calendar calendar=Calendar.getInstance();

        String[] fiveDateLabels=new String[5];
        for(int i=0;i<5;i++)
        {
            Calendar cal= Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, -i);
            int date = cal.get(Calendar.DAY_OF_MONTH);
            fiveDateLabels[i]=String.format("%02d", date);
        }
        view.setFiveDatesInView(fiveDateLabels);
    }

    /**
     * Formats the current time with the yyyy-MM-dd pattern that formatDateLabel parses, then runs
     * both loads for that key. The four methods below take the same steps after first subtracting
     * one to four days.
     */
    public void loadToday()
    {

        String date=new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        loadDailyData(date);
        loadHourlyData(date);
    }

    public void loadYesterday()
    {
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal=Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -1);
        String date=simpleDateFormat.format(cal.getTime());
        loadDailyData(date);
        loadHourlyData(date);
    }

    public void loadTwoDaysAgo()
    {
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal=Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -2);
        String date= simpleDateFormat.format(cal.getTime());
        loadDailyData(date);
        loadHourlyData(date);
    }

    public void loadThreeDaysAgo()
    {
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal=Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -3);
        String date= simpleDateFormat.format(cal.getTime());
        loadDailyData(date);
        loadHourlyData(date);
    }

    public void loadFourDaysAgo()
    {
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal=Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -4);
        String date= simpleDateFormat.format(cal.getTime());
        loadDailyData(date);
        loadHourlyData(date);
    }

    public void loadDate(String date)
    {
        loadDailyData(date);
        loadHourlyData(date);
    }

    /**
     * Only type "Day" produces text. The yyyy-MM-dd value is shown again as dd MMMM yyyy, then
     * replaced by "Today" or "Yesterday" when it equals the current or previous day's key. Any
     * other type returns an empty string, as does a value that fails to parse and is neither today
     * nor yesterday.
     */
    public String formatDateLabel(HeartRateData heartRateData)
    {
        String formatedDateLabel="";
        if(heartRateData.getType().equalsIgnoreCase("Day"))
        {
            SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat format1=new SimpleDateFormat("dd MMMM yyyy");
            Calendar cal=Calendar.getInstance();
            try {
                Date date=format.parse(heartRateData.getDwmValue());
                formatedDateLabel= format1.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if(format.format(cal.getTime()).equalsIgnoreCase(heartRateData.getDwmValue()))
                formatedDateLabel="Today";
            cal.add(Calendar.DAY_OF_MONTH, -1);
            if(format.format(cal.getTime()).equalsIgnoreCase(heartRateData.getDwmValue()))
                formatedDateLabel="Yesterday";
        }
        return formatedDateLabel;
    }
}
