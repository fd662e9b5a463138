/*
 * Shows one day's sleep split into deep, light and awake time as hours and minutes, plus a bar
 * chart, and acts as the view that SleepHistoryPresenter reports to. onViewCreated binds the views
 * and puts up a blocking progress dialog. It then creates the presenter and asks it for the five
 * date labels and for the first tab's data. The presenter answers through setFiveDatesInView,
 * updateDailyLevelData and updateHourlyLevelData. The five date tabs and the calendar picker each
 * choose which period the presenter loads, and the tab handlers restyle all five tabs so only the
 * tapped one looks selected. The last day that loaded is kept in sleepData, which the share button
 * passes on.
 */
package com.renvaria.android.fhscore.sleep;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renvaria.android.fhscore.R;
import com.renvaria.covedb.sleep.DailySleepDataAlias;
import com.renvaria.utils.utility.AppUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Used to show the sleep details of current day.
 */
public class FragmentSleepDashboard extends Fragment implements SleepHistoryView {

    /**
     * Created in onViewCreated and used by every tap handler and by the day title, so nothing here
     * may call it before the view exists.
     */
    SleepHistoryPresenter presenter;

    @BindView(R.id.text_deep_sleep_hour)
    TextView mTextViewDeepSleepHour;

    @BindView(R.id.text_light_sleep_hour)
    TextView mTextViewLightSleepHour;

    @BindView(R.id.text_awake_hour)
    TextView mTextViewAwakeSleepHour;

    @BindView(R.id.text_deep_sleep_minutes)
    TextView mTextViewDeepSleepMinutes;

    @BindView(R.id.text_light_sleep_minutes)
    TextView mTextViewLightSleepMinutes;

    @BindView(R.id.text_awake_minutes)
    TextView mTextViewAwakeSleepMinutes;

    /**
     * The five date tabs: their text comes from setFiveDatesInView, and tapping one restyles all
     * five and makes a different presenter load call.
     */
    @BindView(R.id.date1)
    TextView mTextViewDate1;

    @BindView(R.id.date2)
    TextView mTextViewDate2;

    @BindView(R.id.date3)
    TextView mTextViewDate3;

    @BindView(R.id.date4)
    TextView mTextViewDate4;

    @BindView(R.id.date5)
    TextView mTextViewDate5;

    @BindView(R.id.day)
    TextView day;

    @BindView(R.id.calender)
    ImageView mImageViewCalendar;

    @BindView(R.id.share)
    ImageView share;

    @BindView(R.id.back_arrow)
    ImageView back_arrow;

    @BindView(R.id.barchart)
    BarChart barChart;

    @BindView(R.id.history)
    ImageView history;

    /**
     * Returned by ButterKnife.bind and kept so onDestroyView can drop the view references.
     */
    Unbinder unbinder;

    private DatePickerDialog datePickerDialog;
    /**
     * Formats the date picked in the calendar for presenter.loadDataForDate as zero-padded
     * year-month-day; Locale.US keeps the digits ASCII whatever the device locale is.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Shown without a cancel option in onViewCreated and dismissed only inside
     * updateDailyLevelData, on both the data and no-data paths.
     */
    private ProgressDialog progressDialog;

    @BindView(R.id.no_data_tv)
    TextView mTextViewNoData;

    public FragmentSleepDashboard() {
        // Required empty public constructor
    }

    /**
     * No arguments Bundle is set, so the fragment starts with no state; all data arrives later
     * through the presenter callbacks.
     */
    public static FragmentSleepDashboard newInstance() {
        FragmentSleepDashboard fragment = new FragmentSleepDashboard();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_fragment_sleep_dashboard, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first: every later step in this method reads bound fields, which stay
        // null until this returns.
        unbinder = ButterKnife.bind(this, view);

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading...");
        // Not cancelable, so the dialog stays up and blocks input until updateDailyLevelData
        // dismisses it.
        progressDialog.setCancelable(false);

        progressDialog.show();

        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // Receives the host activity and this fragment; results come back through the
        // SleepHistoryView methods below.
        presenter = new SleepHistoryPresenter(getActivity(), this, this);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sleepData is null until a day with data has loaded and is set back to null when
                // a load returns nothing, so the share screen opens only for a day that has
                // figures.
                if (sleepData != null) {
                    Intent intent = new Intent(getActivity(), ActivitySharePopupSleep.class);
                    // The share screen receives the SleepData under "sleep_data" and the string
                    // "daily" under "data_duration".
                    intent.putExtra("sleep_data", sleepData);
                    intent.putExtra("data_duration", "daily");
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "No Data", Toast.LENGTH_LONG).show();
                }
            }
        });

        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivitySleepHome) getActivity()).loadSleepHistoryFragment();
            }
        });

        // The presenter fills the tab labels by calling setFiveDatesInView.
        presenter.showLastFiveDates();

        // Tab 1 starts selected, matching the loadWeekData call at the end of this method, which
        // is the same call onDate1Clicked makes.
        mTextViewDate1.setBackgroundResource(R.drawable.selected_date);
        mTextViewDate1.setTextColor(getResources().getColor(R.color.fitness_data_color));

        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        mImageViewCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's year, month and day.
                Calendar newCalendar = Calendar.getInstance();
                datePickerDialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                Calendar newDate = Calendar.getInstance();
                                // DatePicker reports a zero-based month, which is the convention
                                // Calendar.set expects, so no adjustment is needed; the current
                                // time of day stays in newDate, but the format drops it.
                                newDate.set(year, monthOfYear, dayOfMonth);
                                // A picked date goes straight to the presenter; the tabs keep
                                // whatever styling they had.
                                presenter.loadDataForDate(dateFormat.format(newDate.getTime()));

                            }

                        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis()); // no future dates
                datePickerDialog.show();
            }
        });

        // The first load runs last, after every listener is in place, and matches tab 1 being
        // shown as selected.
        presenter.loadWeekData();
    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and removes the date tab listeners, so no handler may touch views
        // after this.
        unbinder.unbind();
        progressDialog.dismiss();
    }


    /**
     * The record shown most recently, built in updateDailyLevelData and read by the share
     * listener.
     */
    SleepData sleepData;

    /**
     * Each tab handler applies the selected drawable and colour to its own tab, sets the other
     * four to unselected with white text, and then makes exactly one presenter call; tab 1 calls
     * loadWeekData, the same call made on first display.
     */
    @OnClick(R.id.date1)
    public void onDate1Clicked() {
        mTextViewDate1.setBackgroundResource(R.drawable.selected_date);
        mTextViewDate1.setTextColor(getResources().getColor(R.color.fitness_data_color));

        mTextViewDate2.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate2.setTextColor(getResources().getColor(R.color.white));

        mTextViewDate3.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate3.setTextColor(getResources().getColor(R.color.white));

        mTextViewDate4.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate4.setTextColor(getResources().getColor(R.color.white));

        mTextViewDate5.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate5.setTextColor(getResources().getColor(R.color.white));

        presenter.loadWeekData();
    }


    /**
     * Tab 2 selects itself and asks the presenter for month data.
     */
    @OnClick(R.id.date2)
    public void onDate2Clicked() {

        mTextViewDate2.setBackgroundResource(R.drawable.selected_date);
        mTextViewDate2.setTextColor(getResources().getColor(R.color.fitness_data_color));

        mTextViewDate3.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate3.setTextColor(getResources().getColor(R.color.white));

        mTextViewDate4.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate4.setTextColor(getResources().getColor(R.color.white));

        mTextViewDate5.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate5.setTextColor(getResources().getColor(R.color.white));

        mTextViewDate1.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate1.setTextColor(getResources().getColor(R.color.white));

        presenter.loadMonthData();
    }


    /**
     * Tab 3 selects itself and loads via loadDataTwoDaysAgo.
     */
    @OnClick(R.id.date3)
    public void onDate3Clicked() {

        mTextViewDate3.setBackgroundResource(R.drawable.selected_date);
        mTextViewDate3.setTextColor(getResources().getColor(R.color.fitness_data_color));

        mTextViewDate4.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate4.setTextColor(getResources().getColor(R.color.white));

        mTextViewDate5.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate5.setTextColor(getResources().getColor(R.color.white));

        mTextViewDate1.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate1.setTextColor(getResources().getColor(R.color.white));

        mTextViewDate2.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate2.setTextColor(getResources().getColor(R.color.white));

        presenter.loadDataTwoDaysAgo();
    }


    /**
     * Tab 4 selects itself and loads via loadDataThreeDaysAgo.
     */
    @OnClick(R.id.date4)
    public void onDate4Clicked() {


        mTextViewDate4.setBackgroundResource(R.drawable.selected_date);
        mTextViewDate4.setTextColor(getResources().getColor(R.color.fitness_data_color));

        mTextViewDate5.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate5.setTextColor(getResources().getColor(R.color.white));

        mTextViewDate1.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate1.setTextColor(getResources().getColor(R.color.white));

        mTextViewDate2.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate2.setTextColor(getResources().getColor(R.color.white));

        mTextViewDate3.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate3.setTextColor(getResources().getColor(R.color.white));


        presenter.loadDataThreeDaysAgo();
    }

    /**
     * Tab 5 selects itself and loads via loadDataFourDaysAgo.
     */
    @OnClick(R.id.date5)
    public void onDate5Clicked() {
        mTextViewDate5.setBackgroundResource(R.drawable.selected_date);
        mTextViewDate5.setTextColor(getResources().getColor(R.color.fitness_data_color));

        mTextViewDate1.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate1.setTextColor(getResources().getColor(R.color.white));

        mTextViewDate2.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate2.setTextColor(getResources().getColor(R.color.white));

        mTextViewDate3.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate3.setTextColor(getResources().getColor(R.color.white));

        mTextViewDate4.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate4.setTextColor(getResources().getColor(R.color.white));

        presenter.loadDataFourDaysAgo();
    }

    /**
     * dates[0] goes to the first tab, and so on; an array shorter than five throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public void setFiveDatesInView(String[] dates) {
        mTextViewDate1.setText(dates[0]);
        mTextViewDate2.setText(dates[1]);
        mTextViewDate3.setText(dates[2]);
        mTextViewDate4.setText(dates[3]);
        mTextViewDate5.setText(dates[4]);
    }

    /**
     * A null record clears the figures to zero and clears sleepData and the day title; otherwise
     * it shows the record's three totals and remembers it for sharing.
     */
    @Override
    public void updateDailyLevelData(DailySleepDataAlias sleepDataAlias) {

        if(sleepDataAlias != null){

            // The first result of either kind ends the loading dialog.
            progressDialog.dismiss();

            // Each total is passed through covertMinutesToHours; index 0 of the result goes to the
            // hour view and index 1 to the minute view.
            int sleepDeepTime[] = AppUtils.covertMinutesToHours(sleepDataAlias.getLastNightDeepSleep());

            int sleepLightTime[] = AppUtils.covertMinutesToHours(sleepDataAlias.getLastNightLightSleep());

            int sleepAwakeTime[] = AppUtils.covertMinutesToHours(sleepDataAlias.getLastNightawake());

            mTextViewDeepSleepHour.setText(String.valueOf(sleepDeepTime[0]));
            mTextViewDeepSleepMinutes.setText(String.valueOf(sleepDeepTime[1]));

            mTextViewLightSleepHour.setText(String.valueOf(sleepLightTime[0]));
            mTextViewLightSleepMinutes.setText(String.valueOf(sleepLightTime[1]));

            mTextViewAwakeSleepHour.setText(String.valueOf(sleepAwakeTime[0]));
            mTextViewAwakeSleepMinutes.setText(String.valueOf(sleepAwakeTime[1]));

            // SleepData stores the raw minute totals as strings, not the split hours and minutes,
            // together with the record's date, and setType("Day") returns the same object so it
            // can be chained.
            sleepData = new SleepData(String.valueOf(sleepDataAlias.getLastNightDeepSleep()),
                    String.valueOf(sleepDataAlias.getLastNightLightSleep()), String.valueOf(sleepDataAlias.getLastNightawake()), sleepDataAlias.getDate()).setType("Day");

            if (sleepData != null) {
                // The presenter derives the heading text from the stored record.
                day.setText(presenter.getDayTitle(sleepData));
                day.setVisibility(View.VISIBLE);
            } else {
                day.setVisibility(View.GONE);
            }

        }
        else{

            // Zero is sent through the same conversion so the empty display uses the same format
            // as a real record.
            int sleepDeepTime[] = AppUtils.covertMinutesToHours(0);

            int sleepLightTime[] = AppUtils.covertMinutesToHours(0);

            int sleepAwakeTime[] = AppUtils.covertMinutesToHours(0);

            mTextViewDeepSleepHour.setText(String.valueOf(sleepDeepTime[0]));
            mTextViewDeepSleepMinutes.setText(String.valueOf(sleepDeepTime[1]));

            mTextViewLightSleepHour.setText(String.valueOf(sleepLightTime[0]));
            mTextViewLightSleepMinutes.setText(String.valueOf(sleepLightTime[1]));

            mTextViewAwakeSleepHour.setText(String.valueOf(sleepAwakeTime[0]));
            mTextViewAwakeSleepMinutes.setText(String.valueOf(sleepAwakeTime[1]));

            // Clearing it makes the share button show "No Data" until another day loads.
            sleepData = null;
            progressDialog.dismiss();
            day.setText("");

        }

    }


    @Override
    public void updateHourlyLevelData(ArrayList<BarEntry> barEntries, final ArrayList<String> labels) {
        // If either list is empty the chart is hidden and the no-data text is shown instead; the
        // chart is rebuilt only when both lists have items.
        if(AppUtils.isEmpty(barEntries) || AppUtils.isEmpty(labels)){
            mTextViewNoData.setVisibility(View.VISIBLE);
            barChart.setVisibility(View.GONE);
        }else{
            mTextViewNoData.setVisibility(View.GONE);
            barChart.setVisibility(View.VISIBLE);

            setGraphValues(barEntries, labels);

        }
    }

    /**
     * Builds one BarDataSet from the entries, styles the chart and its axes, fits the bar width to
     * the entry count and redraws; labels.get(i) names bar i, so the entries are expected at x = 0
     * to n-1 in label order.
     */
    public void setGraphValues(ArrayList<BarEntry>barEntries,
                               final ArrayList<String> labels) {


        final BarDataSet dataSet = new BarDataSet(barEntries, " ");
        dataSet.setDrawValues(false);
        dataSet.setBarShadowColor(getResources().getColor(R.color.corePrimaryColor));
        dataSet.setValueTextColor(getResources().getColor(R.color.corePrimaryColor));
        // These two colours apply only while the set is empty, because any non-empty set is
        // recoloured below.
        dataSet.setColors(new int[]{getResources().getColor(R.color.light_sleep_color), getResources().getColor(R.color.deep_sleep_color)});
        dataSet.setStackLabels(new String[]{"Light Sleep, Deep Sleep"});
        dataSet.setHighLightColor(getResources().getColor(R.color.corePrimaryColor));

        // The guard matters: with no entries, colorArray.length - 1 would be -1.
        if (dataSet.getEntryCount() > 0) {
            // Every bar gets the unselected colour except the last; with 5 entries, indices 0 to 3
            // are unselected and index 4 is selected.
            int[] colorArray = new int[dataSet.getEntryCount()];

            for (int i = 0; i < colorArray.length; i++) {
                colorArray[i] = getResources().getColor(R.color.sleep_graph_unselected);
            }

            colorArray[colorArray.length - 1] = getResources().getColor(R.color.sleep_graph_selected); // to highlight active bar.

            dataSet.setColors(colorArray);
        }

        BarData data = new BarData(dataSet);
        // IndexAxisValueFormatter turns x value i into labels.get(i) on the axis.
        barChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));


        // Bar width is in x-axis units: 7 entries get 0.06 and 8 or more get 0.1.
        if (dataSet.getEntryCount() < 8) {
            data.setBarWidth(0.06f);
        } else {
            data.setBarWidth(0.1f);
        }
        data.setDrawValues(false);

        // The width is set on data before it is handed to the chart.
        barChart.setData(data);
        barChart.setFitBars(true);
        barChart.setDrawValueAboveBar(false);
        barChart.setDrawGridBackground(false);
        barChart.setScaleEnabled(false);

        Description description = new Description();
        description.setText("");
        barChart.setDescription(description);


        data.setValueTextColor(getResources().getColor(R.color.fitness_chart_colour));
        barChart.getPaint(Chart.PAINT_INFO).setColor(getResources().getColor(R.color.fitness_chart_colour));

        barChart.setBackgroundColor(getResources().getColor(R.color.corePrimaryColor));
        barChart.setDrawBorders(false);

        barChart.setAutoScaleMinMaxEnabled(false);

        YAxis leftAxis = barChart.getAxisLeft();


        // Both y axes are hidden, so only the x axis line and its labels are drawn.
        leftAxis.setEnabled(false);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineWidth(1.5f);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.fitness_chart_colour));

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setGranularityEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineWidth(1.5f);
        xAxis.setAxisLineColor(getResources().getColor(R.color.fitness_chart_colour));


        // Bars are measured up from zero rather than from the smallest value.
        barChart.getAxisLeft().setStartAtZero(true);
        barChart.getAxisRight().setStartAtZero(true);

        barChart.getAxisLeft().setTextColor(getResources().getColor(R.color.fitness_chart_colour));
        barChart.getXAxis().setTextColor(getResources().getColor(R.color.fitness_chart_colour));
        barChart.getLegend().setTextColor(getResources().getColor(R.color.fitness_chart_colour));

        Legend l = barChart.getLegend();
        l.setEnabled(true);
        LegendEntry entry1 = new LegendEntry();
        entry1.formColor = getResources().getColor(R.color.deep_sleep_color);
        entry1.label = "Deep Sleep";
        LegendEntry entry2 = new LegendEntry();
        entry2.formColor = getResources().getColor(R.color.light_sleep_color);
        entry2.label = "Light Sleep";
        // Custom legend entries replace the ones the chart would derive from the data set's
        // colours.
        l.setCustom(new LegendEntry[]{entry1, entry2});

        // The bars grow upward over 2000 ms each time the graph is rebuilt.
        barChart.animateY(2000);

        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                // Only bars above zero react; the casts to int drop any fraction, so a value of
                // 42.7 shows as "42 Minutes".
                if((int) e.getY() > 0) {
                    Toast.makeText(getActivity(), (int) e.getY() + " Minutes", Toast.LENGTH_SHORT).show();
                    int[] colorArray = new int[dataSet.getEntryCount()];

                    for (int i = 0; i < colorArray.length; i++) {
                        colorArray[i] = getResources().getColor(R.color.sleep_graph_unselected);
                    }

                    // e.getX() is used as an array index, which relies on the entries sitting at
                    // whole-number x positions starting at 0.
                    colorArray[(int) e.getX()] = getResources().getColor(R.color.sleep_graph_selected);
                    dataSet.setColors(colorArray);

                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Forces a redraw so the new data and settings appear right away.
        barChart.invalidate();


    }
}
