/*
 * Shows heart-rate history as a candlestick chart with day, week and month tabs, and lists the
 * max, min and average for one selected record. Picking a tab sets the indicator and period flags
 * and asks HeartRateHistoryPresenter for that period's data. The presenter answers through
 * onCandleChartDataLoaded, whose entries carry HeartRateData payloads, and through
 * displaySelectedDateRange. The first entry is shown first and a tapped candle replaces it. The
 * share button sends the shown record and the chosen period to ActivityHeartSharePopup.
 */
package com.renvaria.android.fhscore.heartrate;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvaria.android.fhscore.R;
import com.renvaria.utils.utility.AppUtils;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentHeartRateHistory extends Fragment implements HeartRateHistoryView {
    HeartRateHistoryPresenter presenter;
    HeartRateData heartRateData;
    /**
     * Exactly one of these three flags is true; it picks the data_duration extra when sharing, and
     * the day flag starts as true.
     */
    private boolean isDaySelected = true;
    private boolean isWeekSelected;
    private boolean isMonthSelected;

    @BindView(R.id.max_heart_rate_value)
    TextView mTextViewMaxHr;
    @BindView(R.id.min_heart_rate_value)
    TextView mTextViewMinHr;
    @BindView(R.id.avg_heart_rate_value)
    TextView mTextViewAvgHr;
    @BindView(R.id.daily_status)
    View dailyStatusView;
    @BindView(R.id.weekly_status)
    View weeklyStatusView;
    @BindView(R.id.monthly_status)
    View monthlyStatusView;
    @BindView(R.id.tv_dwm_info)
    TextView mTextViewDWMInfo;
    @BindView(R.id.no_data_tv)
    TextView mTextViewNoData;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.back_arrow)
    ImageView back_arrow;
    @BindView(R.id.candlestickchart)
    CandleStickChart candlestickchart;


    public FragmentHeartRateHistory() {
        // Required empty public constructor
    }


    public static FragmentHeartRateHistory newInstance() {
        FragmentHeartRateHistory fragment = new FragmentHeartRateHistory();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fragment_heart_rate_history, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The presenter must exist before the synthetic click below, because the tab handlers call
        // it.
        presenter = new HeartRateHistoryPresenter(getActivity(), this,this);
        ((View) dailyStatusView.getParent()).performClick();
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // heartRateData is null until a chart load with at least one entry has been shown.
                if (heartRateData != null) {
                    Intent i = new Intent(getActivity(), ActivityHeartSharePopup.class);
                    i.putExtra("fitness_data", heartRateData);
                    if (isDaySelected) i.putExtra("data_duration", "daily");
                    else if (isWeekSelected) i.putExtra("data_duration", "weekly");
                    else if (isMonthSelected) i.putExtra("data_duration", "monthly");
                    startActivity(i);
                } else {
                    Toast.makeText(getActivity(), "No Data", Toast.LENGTH_LONG).show();
                }
            }
        });

        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops this fragment off the host's back stack.
                getFragmentManager().popBackStack();
            }
        });

        setupChart();
    }

    private void setupChart() {
        candlestickchart.getDescription().setEnabled(false);
        candlestickchart.setDrawGridBackground(false);
        candlestickchart.setDrawBorders(false);
        // The chart draws value labels only when fewer than 24 values are visible; values are also
        // turned off on the data below.
        candlestickchart.setMaxVisibleValueCount(24);
        candlestickchart.setPinchZoom(false);

        candlestickchart.setAutoScaleMinMaxEnabled(false);


        candlestickchart.setScaleEnabled(false);

        YAxis rightAxis = candlestickchart.getAxisRight();
        rightAxis.setEnabled(false);


        XAxis xAxis = candlestickchart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

    }

    @OnClick(R.id.days_layout)
    public void onDayViewSelected() {
        dailyStatusView.setVisibility(View.VISIBLE);
        weeklyStatusView.setVisibility(View.INVISIBLE);
        monthlyStatusView.setVisibility(View.INVISIBLE);
        // The presenter is asked for the period before the flags change; only the share button
        // reads the flags.
        presenter.loadDayWiseHistory();
        isDaySelected = true;
        isWeekSelected = false;
        isMonthSelected = false;
    }

    @OnClick(R.id.weeks_layout)
    public void onWeekViewSelected() {
        dailyStatusView.setVisibility(View.INVISIBLE);
        weeklyStatusView.setVisibility(View.VISIBLE);
        monthlyStatusView.setVisibility(View.INVISIBLE);
        presenter.loadWeekWiseHistory();
        isDaySelected = false;
        isWeekSelected = true;
        isMonthSelected = false;
    }

    @OnClick(R.id.months_layout)
    public void onMonthViewSelected() {
        dailyStatusView.setVisibility(View.INVISIBLE);
        weeklyStatusView.setVisibility(View.INVISIBLE);
        monthlyStatusView.setVisibility(View.VISIBLE);
        presenter.loadMonthWiseHistory();
        isDaySelected = false;
        isWeekSelected = false;
        isMonthSelected = true;
    }

    private void showHeartRateData(HeartRateData heartRateData) {
        // The range text reaches the screen through displaySelectedDateRange.
        presenter.formatDateRange(heartRateData);
        mTextViewMaxHr.setText(String.valueOf(heartRateData.getMaxHr()));
        mTextViewMinHr.setText(String.valueOf(heartRateData.getMinHr()));
        mTextViewAvgHr.setText(String.valueOf(heartRateData.getAvgHr()));
        // Cached so the share button sends the record that is currently shown.
        this.heartRateData = heartRateData;
    }

    @Override
    public void displaySelectedDateRange(String dateRange) {
        mTextViewDWMInfo.setText(dateRange);
    }

    @Override
    public void onCandleChartDataLoaded(List<CandleEntry> yvalues, final ArrayList<String> values) {

        // An empty result shows the no-data text, hides the chart and clears the last shown record.
        if (AppUtils.isEmpty(yvalues)) {
            mTextViewNoData.setVisibility(View.VISIBLE);
            candlestickchart.setVisibility(View.GONE);
            heartRateData = null;
            mTextViewMaxHr.setText("0");
            mTextViewMinHr.setText("0");
            mTextViewAvgHr.setText("0");
            mTextViewDWMInfo.setText("");
            return;
        } else {
            mTextViewNoData.setVisibility(View.GONE);
            candlestickchart.setVisibility(View.VISIBLE);
        }

        CandleDataSet set1 = new CandleDataSet(yvalues, "Heart Rate");

        set1.setColor(getResources().getColor(R.color.heart_rate_color));
        set1.setShadowColor(getResources().getColor(android.R.color.transparent));
        set1.setShadowWidth(1f);
        set1.setDrawIcons(false);
        set1.setIncreasingColor(getResources().getColor(R.color.heart_rate_color));
        set1.setIncreasingPaintStyle(Paint.Style.FILL);
        set1.setNeutralColor(Color.BLUE);
        set1.setValueTextColor(Color.RED);

        set1.setBarSpace(0.45f);
        set1.setHighlightLineWidth(0f);


        XAxis xAxis = candlestickchart.getXAxis();

        // Both variables refer to the same XAxis object, so their settings combine.
        XAxis xAxis2 = candlestickchart.getXAxis();
        xAxis2.setGranularity(1f);
        xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis2.setDrawGridLines(false);
        xAxis2.setAxisLineWidth(2f);

        xAxis.setTextColor(getResources().getColor(R.color.core_text_color_blue));
        YAxis yAxis = candlestickchart.getAxisLeft();
        yAxis.setTextColor(getResources().getColor(R.color.core_text_color_blue));
        yAxis.setDrawGridLines(false);

        // A fixed 0–280 scale keeps the height of candles comparable across periods, since
        // auto-scaling is turned off in setupChart.
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(280f);


        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // One label for each category, not forced; with granularity 1, each whole x value maps to
        // an index into values.
        xAxis.setLabelCount(values.size(), false);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // With five labels, x value 2.0 shows values.get(2), and 5.0 falls outside the
                // list and shows an empty string.
                if (value < values.size()) return values.get((int) value);
                else return "";
            }
        });

        CandleData data = new CandleData(set1);
        data.setValueTextColor(Color.WHITE);
        data.setDrawValues(false);
        candlestickchart.setData(data);
        // The list is known to be non-empty here; each entry's data must be a HeartRateData, or
        // the cast fails.
        showHeartRateData((HeartRateData)yvalues.get(0).getData());
        candlestickchart.invalidate();
        candlestickchart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Relies on the same payload rule as the first entry: selecting a candle shows its
                // record's values and date range.
                HeartRateData data=(HeartRateData)e.getData();
                showHeartRateData(data);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }
}
